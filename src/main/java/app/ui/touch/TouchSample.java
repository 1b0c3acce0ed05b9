/*
 * Pooled snapshot of one touch gesture. obtain records the down pointer, time and coordinates,
 * update records the final pointer, time and position, and isTap compares the two. TouchTracker
 * fills moved, view and the velocities directly through package access. recycle resets every field
 * before returning the sample to the pool.
 */
package app.ui.touch;

import android.support.v4.util.Pools;
import android.view.MotionEvent;
import android.view.View;

public class TouchSample {
    /**
     * At most eight released samples are kept; when the pool is empty, obtain allocates a new one.
     */
    private static Pools.Pool<TouchSample> pool = new Pools.SimplePool<TouchSample>(8);

    View view = null;
    boolean moved = false;
    boolean cancelled = false;
    int pointerId = -1;
    int lastPointerId;

    long eventTime;
    long downTime;

    float x, downX, y, downY, velocityX, velocityY;

    public long getDownTime(){
        return downTime;
    }

    public float getDownX(){
        return downX;
    }

    public float getDownY(){
        return downY;
    }

    public View getView(){
        return view;
    }

    public long getEventTime(){
        return eventTime;
    }

    public float getX(){
        return x;
    }

    public float getY(){
        return y;
    }

    public float getVelocityX(){
        return velocityX;
    }

    public float getVelocityY(){
        return velocityY;
    }

    public boolean isMoved(){
        return moved;
    }

    public void recycle(){
        view = null;
        cancelled = false;
        moved = false;
        pointerId = lastPointerId = -1;
        eventTime = downTime = 0;
        x = downX = 0.0f;
        y = downY = 0.0f;
        velocityX = velocityY = 0.0f;

        pool.release(this);
    }

    public void update(MotionEvent ev, boolean cancelled){
        int idx = ev.getActionIndex();
        if(idx != -1){
            lastPointerId = ev.getPointerId(idx);
            // Uses System.currentTimeMillis rather than the event's own timestamp, matching how
            // downTime is set in obtain.
            eventTime = System.currentTimeMillis();
            x = ev.getX(idx);
            y = ev.getY(idx);
        }

        this.cancelled = cancelled;
    }

    /**
     * Requires no cancel, both pointer ids and both times to be set, and a drift below slop on
     * each axis. With slop 8 and a down at (100,100), an up at (105,103) is a tap, but an up at
     * (108,100) is not, because 8 is not below 8. A slop of 0 never gives a tap.
     */
    public boolean isTap(float touchSlop){
        return !cancelled && pointerId != -1 &&
                lastPointerId != -1 &&
                downTime != 0 && eventTime != 0 &&
                (Math.abs(downX - x) < touchSlop) &&
                (Math.abs(downY - y) < touchSlop);
    }

    public static TouchSample obtain(MotionEvent first){
        TouchSample s = pool.acquire();
        if(s == null)s = new TouchSample();

        int idx = (first == null ? -1 : first.getActionIndex());
        if(idx != -1){
            s.pointerId = first.getPointerId(idx);
            s.downTime = System.currentTimeMillis();
            s.downX = first.getX(idx);
            s.downY = first.getY(idx);
        }

        return s;
    }
}
