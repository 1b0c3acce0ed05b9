/*
 * Draws a dimming mask over the view, leaving clear a red-outlined rectangle that the user draws
 * and then resizes or moves by touch. While no rectangle exists, onTouchEvent builds one from a
 * touch-down anchor. Afterwards it edits the rectangle through a drag mode chosen at touch-down
 * from corner, edge or interior hit zones. Each touch-down starts a 1500 ms Timer running
 * HighlightResetTask; any accepted move, or one beyond 20 px, cancels it, so only a held, still
 * touch reports onLongPress. On touch-up the rectangle is kept or cleared by its size and sent to
 * the listener, and onMeasure holds the view at the stored width-to-height ratio.
 */
package com.dorlavio.remotecontroller.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import lib.frame.common.debug.log.Logger;

import java.util.Timer;

public class HighlightView extends View {

    private static final String TAG = "HighlightView";
    /**
     * Hit-zone size in pixels. Corners match within 40 px on both axes and edges within half of it
     * (20 px by integer division). On touch-up, a rectangle whose width plus height is not over 20
     * is dropped.
     */
    private final static int MIN_RECT_SIZE = 40;
    /**
     * Values for dragMode, picked at touch-down. 0 means no mode, and then moves change nothing.
     */
    private final static int DRAG_MODE_LEFT_TOP_CORNER = 1;
    private final static int DRAG_MODE_RIGHT_TOP_CORNER = 2;
    private final static int DRAG_MODE_RIGHT_BOTTOM_CORNER = 3;
    private final static int DRAG_MODE_LEFT_BOTTOM_CORNER = 4;
    private final static int DRAG_MODE_TOP_LINE = 5;
    private final static int DRAG_MODE_RIGHT_LINE = 6;
    private final static int DRAG_MODE_BOTTOM_LINE = 7;
    private final static int DRAG_MODE_LEFT_LINE = 8;
    private final static int DRAG_MODE_ENTIRETY = 9;
    /**
     * Pending long-press timer. At most one is held, because cancelTimer runs before each new one
     * is made.
     */
    Timer dragTimer;
    /**
     * Rectangle edges in view pixels. All zero means no rectangle, and onDraw dims the whole view
     * when any edge is zero or less.
     */
    float rectLeft, rectTop, rectRight, rectBottom;
    /**
     * Touch-down anchor for drawing a new rectangle, and the start point for the offset when the
     * whole rectangle moves.
     */
    float downX, downY;
    /**
     * Package-visible so HighlightResetTask can call onLongPress.
     */
    OnRectangleChangedListener rectangleListener;
    private Paint clearPaint;
    private Paint maskPaint;
    private Paint strokePaint;
    private Context context;
    private int lineWidth = 5;
    /**
     * canDrag allows drawing a new rectangle, and hasRect means one exists and can be edited. When
     * both are false, onTouchEvent ignores touches.
     */
    private boolean canDrag = false;
    private boolean hasRect = false;
    /**
     * While false, onDraw leaves out both the mask and the outline.
     */
    private boolean highlightEnabled = false;
    private float lastX;
    private float lastY;
    private int dragMode = 0;
    /**
     * Edges copied at touch-down for DRAG_MODE_ENTIRETY, so each move offsets from the start
     * rather than adding up event by event.
     */
    private float startLeft, startTop, startRight, startBottom;
    /**
     * Where the current gesture began; the move-distance check measures from here.
     */
    private float touchDownX, touchDownY;
    /**
     * Width divided by height that onMeasure keeps. setRatio falls back to 1.7778 for negative
     * input.
     */
    private float ratio = 1.7778f;
    /**
     * Cleared on every touch-up and set again only when HighlightResetTask fires.
     */
    boolean idle = true;

    public HighlightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HighlightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public HighlightView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
        Log.d(TAG, "setCanDrag(" + canDrag + ").");
    }

    private void cancelTimer() {
        // Cancels and drops the pending timer, and does nothing when there is none.
        if (dragTimer != null) {
            dragTimer.cancel();
            dragTimer = null;
        }
    }

    public int getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(int lineWidth) {
        // onDraw halves this field to pad the mask, so the field and the stroke paint change
        // together.
        this.lineWidth = lineWidth;
        strokePaint.setStrokeWidth(lineWidth);
    }

    public OnRectangleChangedListener getOnRectangleChangedListener() {
        return rectangleListener;
    }

    public void setOnRectangleChangedListener(OnRectangleChangedListener listener) {
        this.rectangleListener = listener;
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        if (ratio < 0) {
            this.ratio = 1.7778f;
        } else {
            this.ratio = ratio;
        }
    }

    /**
     * The stroke width starts from lineWidth here; setLineWidth changes it later.
     */
    void init(Context context, AttributeSet attrs) {
        this.context = context;
        clearPaint = new Paint();
        maskPaint = new Paint();
        clearPaint.setColor(Color.TRANSPARENT);
        // Black at alpha 150 of 255 for the dimming mask.
        maskPaint.setColor(Color.argb(150, 0, 0, 0));
        strokePaint = new Paint();
        strokePaint.setColor(Color.RED);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(lineWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int canvasWidth = getWidth();
        int canvasHeight = getHeight();

        // The mask and outline appear only in highlight mode.
        if (!highlightEnabled) {
            canvas.drawRect(0, 0, canvasWidth, canvasHeight, clearPaint);
        } else {
            // Any edge at zero or below, as after a reset, dims the whole view.
            if ((rectLeft <= 0 || rectTop <= 0 || rectRight <= 0 || rectBottom <= 0)) {
                canvas.drawRect(0, 0, canvasWidth, canvasHeight, maskPaint);
            } else {
                //画笔的边框绘制
                canvas.drawRect(rectLeft, rectTop, rectRight, rectBottom, strokePaint);
                //矩形区域取透明
                int sbRadius = lineWidth / 2;

                // save fill area
                canvas.drawRect(0, 0, rectLeft - sbRadius, rectTop - sbRadius, maskPaint);          //left top
                // Together with the top-left piece, these five rectangles tile the area outside
                // the outline, grown by half the stroke width. For lineWidth 5 that is 2 px, so
                // with rectLeft 100 and rectTop 50 the mask stops at x 98 and y 48, leaving the
                // stroke undimmed.
                canvas.drawRect(rectLeft - sbRadius, 0, canvasWidth, rectTop - sbRadius, maskPaint);    //right top
                canvas.drawRect(0, rectTop - sbRadius, rectLeft - sbRadius, canvasHeight, maskPaint);    //left bottom
                canvas.drawRect(rectLeft - sbRadius, rectBottom + sbRadius, canvasWidth, canvasHeight, maskPaint);    //right bottom

                // The right strip fills the gap beside the rectangle, between the top and bottom
                // bands.
                canvas.drawRect(rectRight + sbRadius, rectTop - sbRadius, canvasWidth, rectBottom + sbRadius, maskPaint);

                // clear inside area
                canvas.drawRect(rectLeft, rectTop, rectRight, rectBottom, clearPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        float widthSize = MeasureSpec.getSize(widthMeasureSpec);
        float heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Height that the available width calls for at this ratio, with padding removed on both
        // axes.
        float requestedHeight = (widthSize - getPaddingLeft() - getPaddingRight()) / this.ratio;
        float diff = heightSize - getPaddingTop() - getPaddingBottom() - requestedHeight;

        // Example with no padding and ratio 1.7778: a 1920 px width asks for about 1079.98 px. If
        // 1200 px height is offered, the height spec shrinks to 1079. If only 1000 px is offered,
        // the width becomes 1000 × 1.7778, truncated to 1777. Both keep the incoming spec's mode.
        if (diff > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (requestedHeight + getPaddingTop() + getPaddingBottom()), heightMode);
        } else {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((heightSize - getPaddingTop() - getPaddingBottom()) * ratio + getPaddingLeft() + getPaddingRight()), widthMode);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets touches pass through when the view can neither draw nor edit a
        // rectangle.
        if (!canDrag && !hasRect) return false;

        //获取自定义view的宽
        int width = getWidth();
        //获取自定义view的高
        int height = getHeight();

        float tmpX = event.getX();
        float tmpY = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stored for every gesture, so the move-distance check below has a start point.
                touchDownX = tmpX;
                touchDownY = tmpY;
                Log.d(TAG, "MotionEvent.ACTION_DOWN : (" + tmpX + ", " + tmpY + ")");
                //第一次进的时候还未设置矩形，所以暂时按下的将是开始的边
                if (!hasRect) {
                    downX = tmpX;
                    downY = tmpY;
                } else {
                    //设置近的四个点的触屏区域
                    if (Math.abs(tmpX - rectLeft) < MIN_RECT_SIZE && Math.abs(tmpY - rectTop) < MIN_RECT_SIZE) {
                        //点中左上角的点
                        Log.d(TAG, "左上角选中");
                        // Corners are tested first, so a touch near a corner picks the corner over
                        // the adjoining edges. With rectLeft 100 and rectTop 100, a touch at (130,
                        // 80) picks this corner.
                        dragMode = DRAG_MODE_LEFT_TOP_CORNER;
                    } else if (Math.abs(tmpX - rectRight) < MIN_RECT_SIZE && Math.abs(tmpY - rectTop) < MIN_RECT_SIZE) {
                        //点中右上角的点
                        Log.d(TAG, "右上角选中");
                        dragMode = DRAG_MODE_RIGHT_TOP_CORNER;
                    } else if (Math.abs(tmpX - rectRight) < MIN_RECT_SIZE && Math.abs(tmpY - rectBottom) < MIN_RECT_SIZE) {
                        //点中右下角的点
                        Log.d(TAG, "右下角选中");
                        dragMode = DRAG_MODE_RIGHT_BOTTOM_CORNER;
                    } else if (Math.abs(tmpX - rectLeft) < MIN_RECT_SIZE && Math.abs(tmpY - rectBottom) < MIN_RECT_SIZE) {
                        //点中左下角的点
                        Log.d(TAG, "左下角选中");
                        dragMode = DRAG_MODE_LEFT_BOTTOM_CORNER;
                    }
                    //设置四个边的触屏区域
                    else if (tmpX > rectLeft && tmpX < rectRight && Math.abs(tmpY - rectTop) < MIN_RECT_SIZE / 2) {
                        //点中上边框
                        Log.d(TAG, "上边线选中");
                        // An edge zone needs the touch between the other two edges and within 20
                        // px of the line. On a rectangle spanning 100 to 300 with top 100, a touch
                        // at (200, 115) picks the top edge.
                        dragMode = DRAG_MODE_TOP_LINE;
                    } else if (tmpY > rectTop && tmpY < rectBottom && Math.abs(tmpX - rectRight) < MIN_RECT_SIZE / 2) {
                        //点中右边框
                        Log.d(TAG, "右边线选中");
                        dragMode = DRAG_MODE_RIGHT_LINE;
                    } else if (tmpX > rectLeft && tmpX < rectRight && Math.abs(tmpY - rectBottom) < MIN_RECT_SIZE / 2) {
                        //点中下边框
                        Log.d(TAG, "下边线选中");
                        dragMode = DRAG_MODE_BOTTOM_LINE;
                    } else if (tmpY > rectTop && tmpY < rectBottom && Math.abs(tmpX - rectLeft) < MIN_RECT_SIZE / 2) {
                        //点中左边框
                        Log.d(TAG, "左边线选中");
                        dragMode = DRAG_MODE_LEFT_LINE;
                    } else if (tmpX > rectLeft && tmpX < rectRight && tmpY > rectTop && tmpY < rectBottom) {
                        //点中整个框框
                        Log.d(TAG, "整体矩形选中");
                        // Interior touches move the whole rectangle. A touch outside every zone
                        // leaves dragMode at the value touch-up reset it to, 0, so later moves
                        // change nothing.
                        dragMode = DRAG_MODE_ENTIRETY;
                        downX = tmpX;
                        downY = tmpY;

                        startLeft = rectLeft;
                        startTop = rectTop;
                        startRight = rectRight;
                        startBottom = rectBottom;
                    }
                }

                // A fresh 1500 ms timer per touch-down; if no move cancels it, HighlightResetTask
                // reports a long press.
                cancelTimer();
                dragTimer = new Timer();

                dragTimer.schedule(new HighlightResetTask(this), 1500);
                break;

            case MotionEvent.ACTION_MOVE:
                // While drawing, the rectangle spans the anchor and the finger, ordered so left <
                // right and top < bottom whichever way the finger goes. A point on the anchor's
                // row or column, or outside the view, matches no branch and keeps the last
                // rectangle. Example: down at (100, 100), move to (60, 150) gives rectLeft 60,
                // rectTop 100, rectRight 100 and rectBottom 150.
                if (!hasRect) {
                    //四个方向进行移动
                    if (tmpX > 0 && tmpX < downX && tmpY > 0 && tmpY < downY) {
                        //往第四象限移动,从右下角往左上角移动
                        rectLeft = tmpX;
                        rectTop = tmpY;
                        rectRight = downX;
                        rectBottom = downY;

                        Logger.log(TAG,"cancleTimer();  往第4象限移动");
                        // Any accepted change to the rectangle stops the long-press timer.
                        cancelTimer();
                    } else if (tmpX > downX && tmpX < width && tmpY > 0 && tmpY < downY) {
                        //往第一象限移动，从左下角往右上角移动
                        rectLeft = downX;
                        rectTop = tmpY;
                        rectRight = tmpX;
                        rectBottom = downY;

                        Logger.log(TAG,"cancleTimer();  往第1象限移动");
                        cancelTimer();
                    } else if (tmpX > downX && tmpX < width && tmpY > downY && tmpY < height) {
                        //往第二象限移动
                        rectLeft = downX;
                        rectTop = downY;
                        rectRight = tmpX;
                        rectBottom = tmpY;

                        Logger.log(TAG,"cancleTimer();  往第2象限移动");
                        cancelTimer();
                    } else if (tmpX > 0 && tmpX < downX && tmpY > downY && tmpY < height) {
                        //往第三象限移动
                        rectLeft = tmpX;
                        rectTop = downY;
                        rectRight = downX;
                        rectBottom = tmpY;

                        Logger.log(TAG,"cancleTimer();  往第3象限移动");
                        cancelTimer();
                    }
                } else {
                    // Each edge mode accepts only points that keep the moved edge inside the view
                    // and short of the opposite edge. The rectangle therefore cannot flip or reach
                    // zero width or height, and a rejected point leaves it unchanged.
                    switch (dragMode) {
                        case DRAG_MODE_LEFT_TOP_CORNER:
                            if (tmpX > 0 && tmpX < rectRight && tmpY > 0 && tmpY < rectBottom) {

                                rectLeft = tmpX;
                                rectTop = tmpY;

                                Logger.log(TAG,"cancleTimer();  DRAG_MODE_LEFT_TOP_CORNOR");
                                cancelTimer();
                            }
                            break;
                        case DRAG_MODE_RIGHT_TOP_CORNER:
                            if (tmpX < width && tmpX > rectLeft && tmpY > 0 && tmpY < rectBottom) {

                                rectRight = tmpX;
                                rectTop = tmpY;

                                Logger.log(TAG,"cancleTimer();  DRAG_MODE_RIGHT_TOP_CORNOR");
                                cancelTimer();
                            }
                            break;
                        case DRAG_MODE_RIGHT_BOTTOM_CORNER:
                            if (tmpX < width && tmpX > rectLeft && tmpY < height && tmpY > rectTop) {

                                rectRight = tmpX;
                                rectBottom = tmpY;

                                Logger.log(TAG,"cancleTimer();  DRAG_MODE_RIGHT_BOTTOM_CORNOR");
                                cancelTimer();
                            }
                            break;
                        case DRAG_MODE_LEFT_BOTTOM_CORNER:
                            if (tmpX > 0 && tmpX < rectRight && tmpY < height && tmpY > rectTop) {

                                rectLeft = tmpX;
                                rectBottom = tmpY;

                                Logger.log(TAG,"cancleTimer();  DRAG_MODE_LEFT_BOTTOM_CORNOR");
                                cancelTimer();
                            }
                            break;
                        case DRAG_MODE_TOP_LINE:
                            if (tmpY > 0 && tmpY < rectBottom) {

                                rectTop = tmpY;

                                Logger.log(TAG,"cancleTimer();  DRAG_MODE_TOP_LINE");
                                cancelTimer();
                            }
                            break;
                        case DRAG_MODE_RIGHT_LINE:
                            if (tmpX < width && tmpX > rectLeft) {

                                rectRight = tmpX;

                                Logger.log(TAG,"cancleTimer();  DRAG_MODE_RIGHT_LINE");
                                cancelTimer();
                            }
                            break;
                        case DRAG_MODE_BOTTOM_LINE:
                            if (tmpY < height && tmpY > rectTop) {

                                rectBottom = tmpY;

                                Logger.log(TAG,"cancleTimer();  DRAG_MODE_BOTTOM_LINE");
                                cancelTimer();
                            }
                            break;
                        case DRAG_MODE_LEFT_LINE:
                            if (tmpX > 0 && tmpX < rectRight) {

                                rectLeft = tmpX;

                                Logger.log(TAG,"cancleTimer();  DRAG_MODE_LEFT_LINE");
                                cancelTimer();
                            }
                            break;
                        case DRAG_MODE_ENTIRETY:
                            if (tmpX > 0 && tmpX < width && tmpY > 0 && tmpY < height) {
                                // The offset is measured from the touch-down point and applied to
                                // the copied edges, so the result depends only on the finger's
                                // current position.
                                float tmpDeltaX = tmpX - downX;
                                float tmpDeltaY = tmpY - downY;

                                float modifiedLeft = startLeft + tmpDeltaX;
                                float modifiedTop = startTop + tmpDeltaY;
                                float modifiedRight = startRight + tmpDeltaX;
                                float modifiedBottom = startBottom + tmpDeltaY;

                                // The move is taken only if all four edges stay strictly inside
                                // the view. With startLeft 100, startRight 300, width 400 and an
                                // offset of +120, the right edge would be 420, so the rectangle
                                // stays where the previous move left it.
                                if (modifiedLeft > 0 && modifiedLeft < width && modifiedTop > 0 && modifiedTop < height

                                        && modifiedRight > 0 && modifiedRight < width && modifiedBottom > 0 && modifiedBottom < height) {
                                    rectLeft = modifiedLeft;
                                    rectTop = modifiedTop;
                                    rectRight = modifiedRight;
                                    rectBottom = modifiedBottom;

                                    Logger.log(TAG,"cancleTimer();  DRAG_MODE_ENTIRETY");
                                    cancelTimer();
                                }

                            }
                            break;
                    }
                }

                // Adds the x and y distances from touch-down; 12 px across and 9 px down give 21,
                // which is over 20 and stops the timer.
                float distance = Math.abs(tmpX - touchDownX) + Math.abs(tmpY - touchDownY);
                if (distance > MIN_RECT_SIZE / 2) {
                    cancelTimer();
                    Logger.log(TAG,"cancleTimer();   deltaX > 20 tmp(" + tmpX + ", " + tmpY + "), start(" + downX + ", " + downY + ")");
                }

                Log.d(TAG, "MotionEvent.ACTION_MOVE : (" + tmpX + ", " + tmpY + ").");

                lastX = event.getX();
                lastY = event.getY();

                // postInvalidate requests a redraw and also works from threads other than the UI
                // thread.
                postInvalidate();
                break;

            case MotionEvent.ACTION_UP:
                //判断矩形是否合法
                cancelTimer();
                Logger.log(TAG,"topLeftX : " + rectLeft + ", topLeftY : " + rectTop + ", bottomRightX : " + rectRight + ", bottomRightY : " + rectBottom);
                // A rectangle is kept only if its width plus height exceeds 20 px. A tap without
                // movement leaves all edges at 0 and takes the reset branch. Keeping a rectangle
                // turns off drawing so later touches edit it, and dropping one turns drawing back
                // on.
                if (Math.abs(rectRight - rectLeft) + Math.abs(rectBottom - rectTop) > MIN_RECT_SIZE / 2) {
                    hasRect = true;
                    canDrag = false;
                } else {
                    rectLeft = 0;
                    rectTop = 0;
                    rectRight = 0;
                    rectBottom = 0;

                    hasRect = false;
                    canDrag = true;
                }

                idle = false;
                dragMode = 0;

                // Reports the gesture as a click to click listeners and accessibility.
                performClick();

                if (rectangleListener != null) {
                    // Sends the corners as {top, left} and {bottom, right}, plus the view size so
                    // the listener can scale them. After a reset both arrays hold zeros.
                    rectangleListener.onRectangleChanged(new float[]{rectTop, rectLeft}, new float[]{rectBottom, rectRight}, width, height);
                }

                break;
        }

        // Every handled event is consumed, including ones that changed nothing.
        return true;
    }

    public void setHighlightMode(boolean highlightEnabled) {
        // Turning the mode on allows drawing a new rectangle. Turning it off also clears the
        // rectangle and drag mode. Both redraw and notify the listener, even when the mode is
        // unchanged.
        this.highlightEnabled = highlightEnabled;
        setCanDrag(this.highlightEnabled);
        if (!highlightEnabled) {
            rectLeft = 0;
            rectTop = 0;
            rectRight = 0;
            rectBottom = 0;

            hasRect = false;
            dragMode = 0;
        }

        postInvalidate();

        if (rectangleListener != null) {
            rectangleListener.onHighlightModeChanged(highlightEnabled);
        }
    }

    /**
     * onLongPress runs on the Timer's thread and its return value is ignored. onRectangleChanged
     * fires on each touch-up, and onHighlightModeChanged on each setHighlightMode call.
     */
    public interface OnRectangleChangedListener {
        boolean onLongPress();

        void onRectangleChanged(float[] location1, float[] location2, int width, int height);

        void onHighlightModeChanged(boolean newMode);
    }
}
