/*
 * Follows one gesture at a time over a ViewGroup. On ACTION_DOWN it moves the current TouchSample
 * to previous and obtains a new one. While dragging, it watches moves until they pass the touch
 * slop, then feeds a VelocityTracker. On ACTION_UP or ACTION_CANCEL it closes the sample with its
 * velocity and the deepest view holding the touch, which it reads from ViewGroup's private
 * touch-target chain by reflection. ACTION_DOWN must arrive before other actions, because current
 * is null until then.
 */
package app.ui.touch;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.lang.reflect.Field;

public class TouchTracker {
    /**
     * Static and shared by all trackers, so a successful lookup is done once per process.
     */
    private static Field firstTouchTargetField;
    private static Field childField;

    TouchSample previous, current;
    ViewGroup parent;

    boolean dragging = false;

    float lastX, lastY;
    float touchSlop;
    int maxFlingVelocity = ViewConfiguration.getMaximumFlingVelocity();

    private VelocityTracker velocityTracker;

    public TouchTracker(ViewGroup parent){
        this.parent = parent;

        // With a null parent, touchSlop stays 0, so any movement counts as moved, and
        // maxFlingVelocity keeps the unscaled platform maximum.
        if(parent != null){
            ViewConfiguration viewConfiguration = ViewConfiguration.get(parent.getContext());
            touchSlop = viewConfiguration.getScaledTouchSlop();
            maxFlingVelocity = viewConfiguration.getScaledMaximumFlingVelocity();
        }
    }

    // Looks up ViewGroup.mFirstTouchTarget and its "child" field via reflection.
    private boolean initFields(){
        // The lookup reruns on every call while the first field is missing; if only childField
        // fails, this branch is skipped and the method keeps returning false.
        if(firstTouchTargetField == null){
            try{
                Class cls = Class.forName("android.view.ViewGroup");
                if(cls != null){
                    firstTouchTargetField = cls.getDeclaredField("mFirstTouchTarget");
                    firstTouchTargetField.setAccessible(true);
                }
            }catch(Exception e){
                e.printStackTrace();
            }

            try{
                if(firstTouchTargetField != null){
                    childField = firstTouchTargetField.getType().getDeclaredField("child");
                    childField.setAccessible(true);
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }

        return (firstTouchTargetField != null && childField != null);
    }

    private View findDeepestTouchedView(){
        if(initFields() && parent != null){
            View child = getTouchedChild(parent), next;
            // Follows each ViewGroup's current touch-target child until a child is not a ViewGroup
            // or has no target, then returns the last one found, which is null when the parent
            // itself has no target.
            while(true){
                next = (child instanceof ViewGroup ? getTouchedChild(((ViewGroup)child)) : null);
                if(next == null)break;
                child = next;
            }
            return child;
        }
        return null;
    }

    public void setDragging(boolean flag){
        dragging = flag;
    }

    public TouchSample getPrevious(){
        return previous;
    }

    public ViewGroup getParent(){
        return parent;
    }

    public TouchSample getCurrent(){
        return current;
    }

    public void onTouchEvent(MotionEvent ev, int action){
        if(action == MotionEvent.ACTION_MOVE){
            if(dragging){
                // Only moves by the down pointer are checked, and only until the sample is marked
                // moved; later moves skip checkMove but still reach the velocity tracker.
                if(!current.moved){
                    int pointerIndex = ev.getActionIndex();
                    if(pointerIndex != -1 && (current.pointerId == ev.getPointerId(pointerIndex)))
                        checkMove(ev.getX(pointerIndex), ev.getY(pointerIndex));
                }

                if(velocityTracker != null){
                    velocityTracker.addMovement(ev);
                }
            }
        }else if(action == MotionEvent.ACTION_DOWN){
            // Only one earlier sample is kept; the one before it goes back to the pool.
            if(previous != null)previous.recycle();
            previous = current;
            current = TouchSample.obtain(ev);
            lastX = current.downX;
            lastY = current.downY;
        }else if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL){
           current.update(ev, (action == MotionEvent.ACTION_CANCEL));

            if(velocityTracker != null){
                // Units of 1000 give pixels per second, clamped to maxFlingVelocity; the tracker
                // is released here, so each gesture gets a new one.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                current.velocityX = velocityTracker.getXVelocity();
                current.velocityY = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
            }

            current.view = findDeepestTouchedView();
        }
    }

    private View getTouchedChild(ViewGroup parent){
        try{
            Object target = firstTouchTargetField.get(parent);
            if(target != null){
                Object child = childField.get(target);
                if(child instanceof View)return (View)child;
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Distances are measured from the last move point, not the down point. With slop 8, moves of 5
     * px each never mark the sample as moved. Crossing the slop on either axis creates the
     * VelocityTracker, which is then fed that same event.
     */
    private void checkMove(float x, float y){
        if(Math.abs(y - lastY) > touchSlop){
            current.moved = true;
            velocityTracker = VelocityTracker.obtain();
        }else if(Math.abs(x - lastX) > touchSlop){
            current.moved = true;
            velocityTracker = VelocityTracker.obtain();
        }

        lastX = x;
        lastY = y;
    }

    public void reset(){
        // With parent cleared, findDeepestTouchedView returns null from now on.
        this.parent = null;

        if(current != null){
            current.recycle();
            current = null;
        }

        if(previous != null){
            previous.recycle();
            previous = null;
        }

        if(velocityTracker != null){
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
