/*
 * Process-wide holder for a single DiskCache. init stores the context, directory and size and
 * builds the cache. getCache rebuilds it lazily from those same stored values when it is missing.
 */
package app.storage.cache;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public class CacheManager {
    private static CacheManager instance;

    public static CacheManager getInstance(){
        if(instance == null){
            synchronized(CacheManager.class){
                if(instance == null)instance = new CacheManager();
            }
        }
        return instance;
    }

    private Context context;
    private File directory;
    private int maxSize;
    private DiskCache cache;

    public void init(Context context, File dir, int size) throws IOException{
        this.context = context;
        this.directory = dir;
        this.maxSize = size;

        cache = new DiskCache(context, dir,size);
    }

    public DiskCache getCache(){
        // If construction throws IOException, the trace is printed and null is returned, so
        // callers must null-check the result.
        if(cache == null)
            try{
                cache = new DiskCache(context,directory,maxSize);
            }catch(IOException e){
                e.printStackTrace();
            }
        return cache;
    }
}
