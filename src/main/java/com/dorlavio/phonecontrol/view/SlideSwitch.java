/*
 * Draws a pill-shaped toggle: a grey track, a green overlay whose alpha follows the state, and a
 * white knob at currentPosition. onSizeChanged derives the knob's two end positions from the view
 * size and reapplies the current state. A finger lift goes through performClick, which animates
 * currentPosition toward the other end and hands the new state to the end listener. setState jumps
 * straight to a position with no animation.
 */
package com.dorlavio.phonecontrol.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * On/off switch whose knob slides between offPosition and onPosition; the listener hears the new
 * state when the slide ends.
 */
public class SlideSwitch extends View {

    public interface SlideListener {
        void onSwitchChanged(boolean isOn);
    }

    boolean checked;
    SlideListener listener;
    int targetPosition;
    int onPosition;
    int offPosition;
    int currentPosition;
    int alpha;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SlideSwitch(Context context) {
        this(context, null);
    }

    public SlideSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlideListener(SlideListener listener) {
        this.listener = listener;
    }

    public void setState(boolean state) {
        checked = state;
        targetPosition = state ? onPosition : offPosition;
        currentPosition = targetPosition;
        alpha = state ? 255 : 0;
        refreshState();
    }

    void refreshState() {
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        offPosition = 0;
        // The knob is a circle as tall as the view, so its left edge can travel w - h; for
        // example, width 100 and height 40 give 60, with the knob centre at 80. Math.max keeps it
        // at 0 when the view is taller than wide.
        onPosition = Math.max(0, w - h);
        // Reapplying checked moves a state set before layout, when onPosition was still 0, to the
        // real end position.
        setState(checked);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        // Returning true for every action keeps the view receiving the gesture, so ACTION_UP
        // arrives.
        return true;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        // Starts from the knob's present position, not an end, so a tap mid-slide continues
        // smoothly; checked itself is not changed here.
        ValueAnimator animator = ValueAnimator.ofInt(currentPosition, checked ? offPosition : onPosition);
        animator.setDuration(200);
        animator.addUpdateListener(new SlideSwitchUpdateListener(this));
        animator.addListener(new SlideSwitchAnimationEndListener(this, !checked));
        animator.start();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = getHeight();
        paint.setColor(Color.LTGRAY);
        canvas.drawRoundRect(0, 0, getWidth(), height, height / 2f, height / 2f, paint);
        paint.setColor(Color.GREEN);
        paint.setAlpha(alpha);
        canvas.drawRoundRect(0, 0, getWidth(), height, height / 2f, height / 2f, paint);
        paint.setColor(Color.WHITE);
        // A radius of height/2 - 2 leaves a 2-pixel ring of track around the knob.
        canvas.drawCircle(currentPosition + height / 2f, height / 2f, height / 2f - 2, paint);
    }
}
