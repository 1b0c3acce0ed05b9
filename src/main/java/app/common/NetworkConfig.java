/*
 * Supplies the OkHttp settings that the NetConfig contract asks for: read and connect timeouts of
 * 30 * 1000, logging off and no NetHandler. It also provides a ContextCookieJar over the context,
 * a CacheInterceptor plus a HeaderInterceptor, and a disk response cache. HeaderInterceptor reads
 * its header values through this object's context.
 */
package app.common;

import android.content.Context;

import com.dorlavio.remotecontroller.data.request.ContextCookieJar;
import com.velvalix.frame.netutil.CacheInterceptor;
import com.velvalix.frame.netutil.NetConfig;
import com.velvalix.frame.netutil.NetHandler;

import java.io.File;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.CookieJar;

class NetworkConfig implements NetConfig {
    final AppConfig owner;
    final Context context;

    NetworkConfig(AppConfig owner, Context context) {
        this.owner = owner;
        this.context = context;
    }
	
    @Override
    public long getReadTimeout() {
        return 30 * 1000;
    }
	
    @Override
    public long getConnectTimeout() {
        return 30 * 1000;
    }
	
    @Override
    public boolean isLogEnabled() {
        return false;
    }
	
    @Override
    public Context getContext() {
        return context;
    }
	
    @Override
    public CookieJar getCookieJar() {
        // A new cookie jar object is returned on each call.
        return new ContextCookieJar(context);
    }
    
    @Override
    public NetHandler getHandler() {
        return null;
    }
	
    @Override
    public Interceptor[] getInterceptors() {
        return new Interceptor[]{new CacheInterceptor(context, 0, 604800), new HeaderInterceptor(this)};
		
    }
	
    @Override
    public void configureBuilder(OkHttpClient.Builder builder) {
        // getExternalCacheDir returns null when external storage is unavailable, so the internal
        // cache dir is used instead. The cache is capped at 104,857,600 bytes.
        File baseDir = context.getExternalCacheDir();
        File cacheDir = new File(baseDir != null ? baseDir : context.getCacheDir(), "responses");
        builder.cache(new Cache(cacheDir, 100 * 1024 * 1024));
    }
}
