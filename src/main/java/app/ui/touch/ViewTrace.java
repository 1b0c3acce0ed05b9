/*
 * Pooled record of a view at a start time, holding a label and a SparseIntArray that maps time
 * elapsed since that start to integer keys; traces chain through next. recycle clears one node and
 * returns its successor, so a whole chain is released by looping t = t.recycle() until null.
 */
package app.ui.touch;

import android.support.v4.util.Pools;
import android.util.SparseIntArray;
import android.view.View;

public class ViewTrace {
    private static Pools.Pool<ViewTrace> pool = new Pools.SimplePool<ViewTrace>(8);

    View view = null;
    long time = 0;
    SparseIntArray offsets;
    CharSequence label;
    public ViewTrace next;

    private ViewTrace(){
        offsets = new SparseIntArray(16);
    }

    public SparseIntArray getOffsets(){
        return offsets;
    }

    public long getTime(){
        return time;
    }

    public View getView(){
        return view;
    }

    public CharSequence getLabel(){
        return label;
    }

    public ViewTrace recycle(){
        ViewTrace n = next;
        next = null;
        view = null;
        label = null;
        time = 0;
        offsets.clear();
        pool.release(this);
        return n;
    }

    public void addOffset(long time, int key, CharSequence patch){
        label = patch;
        // The difference is cast to int, which isWithinRange checks first. With a start of 1000, a
        // time of 1250 stores the key at 250. A second key at the same offset replaces the first,
        // and label keeps only the latest patch.
        offsets.put((int)(time - this.time), key);
    }

    public boolean isWithinRange(long time){
        return time - this.time < Integer.MAX_VALUE;
    }

    public static ViewTrace obtain(View v, long time){
        ViewTrace t = pool.acquire();
        if(t == null)t = new ViewTrace();
        t.view = v;
        t.time = time;
        return t;
    }
}
