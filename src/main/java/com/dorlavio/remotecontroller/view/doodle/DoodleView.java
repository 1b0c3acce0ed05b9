/*
 * Scales the picture to fit the view, centres it, and paints strokes into a transparent layer of
 * the same pixel size. onSizeChanged works out one scale and offset pair. onDraw uses it to map
 * layer pixels to the screen, and the stroke methods use its inverse to map view coordinates back
 * to layer pixels. onReady fires once, on the first non-zero size. save composites the layer onto
 * a copy of the picture.
 */
package com.dorlavio.remotecontroller.view.doodle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.dorlavio.remotecontroller.view.doodle.core.DoodleCanvas;
import com.dorlavio.remotecontroller.view.doodle.core.DoodleColorItem;
import com.dorlavio.remotecontroller.view.doodle.core.DoodlePenItem;

/**
 * Shows a picture fitted to the view with a drawing layer over it. Strokes come from the touch
 * detector set with setDefaultTouchDetector; the brush paints on the layer in the colour and the
 * eraser clears it. Sizes are in view pixels.
 */
@SuppressLint("ViewConstructor")
public class DoodleView extends View implements DoodleCanvas {

    /**
     * Strokes only go to layer, and save draws onto a copy, so this bitmap is never painted on.
     */
    private final Bitmap picture;
    /**
     * Same pixel size as the picture, so a layer pixel covers the picture pixel under it; it
     * starts transparent, letting the picture show wherever nothing is drawn.
     */
    private final Bitmap layer;
    private final Canvas layerCanvas;
    private final DoodleCallback callback;
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float size = 1f;
    private DoodlePenItem pen = DoodlePen.BRUSH;
    private DoodleColorItem color = new DoodleColor(Color.RED);
    private DoodleShape shape = DoodleShape.HAND_WRITE;
    private DoodleGestureDetector touchDetector;
    /**
     * Makes onReady fire for the first non-zero size only, not again on later resizes.
     */
    private boolean ready;

    // picture pixels per view pixel is 1 / scale; the picture starts at (left, top) in the view
    private float scale = 1f;
    private float left;
    private float top;
    /**
     * End of the last segment in layer pixels; moveStroke draws from here, so startStroke must run
     * first in each stroke.
     */
    private float lastX;
    private float lastY;

    public DoodleView(Context context, Bitmap bitmap, DoodleCallback callback) {
        super(context);
        this.picture = bitmap;
        this.callback = callback;
        layer = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        layerCanvas = new Canvas(layer);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    /** This view has no item editing, panning or zooming; the callers only switch them off. */
    public void setEditMode(boolean editMode) {
    }

    public void setScrollEnabled(boolean enabled) {
    }

    public void setZoomEnabled(boolean enabled) {
    }

    /** Null stops drawing; touches then pass on to the views below. */
    public void setDefaultTouchDetector(DoodleGestureDetector detector) {
        touchDetector = detector;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The smaller ratio keeps the whole picture visible. A 1000x500 picture in a 600x600 view
        // gives min(0.6, 1.2) = 0.6, shown as 600x300 with left = 0 and top = (600 - 300) / 2 =
        // 150.
        scale = Math.min((float) w / picture.getWidth(), (float) h / picture.getHeight());
        left = (w - picture.getWidth() * scale) / 2;
        top = (h - picture.getHeight() * scale) / 2;
        if (!ready && w > 0 && h > 0) {
            ready = true;
            callback.onReady(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // Translate then scale, so layer pixel p lands at left + p * scale, the inverse of the
        // mapping in startStroke.
        canvas.translate(left, top);
        canvas.scale(scale, scale);
        canvas.drawBitmap(picture, 0, 0, null);
        canvas.drawBitmap(layer, 0, 0, null);
        canvas.restore();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchDetector == null) return super.onTouchEvent(event);
        return touchDetector.onTouchEvent(event);
    }

    void startStroke(float x, float y) {
        // The line is drawn in layer pixels and then scaled on screen, so the width is divided by
        // scale: size 6 at scale 0.5 draws 12 layer pixels, which show 6 view pixels wide.
        strokePaint.setStrokeWidth(size / scale);
        // Pen and colour are applied to the shared paint only here, so a change made during a
        // stroke shows from the next stroke.
        pen.config(strokePaint);
        color.config(strokePaint);
        // With left 0, top 150 and scale 0.6, a touch at (300, 300) maps to layer (500, 250).
        lastX = (x - left) / scale;
        lastY = (y - top) / scale;
        // With the round cap, a tap that never moves still leaves a dot.
        layerCanvas.drawPoint(lastX, lastY, strokePaint);
        invalidate();
    }

    void moveStroke(float x, float y) {
        float bx = (x - left) / scale;
        float by = (y - top) / scale;
        layerCanvas.drawLine(lastX, lastY, bx, by, strokePaint);
        lastX = bx;
        lastY = by;
        invalidate();
    }

    /**
     * Only redraws; the next stroke resets lastX and lastY in startStroke.
     */
    void endStroke() {
        invalidate();
    }

    @Override
    public float getSize() {
        return size;
    }

    @Override
    public void setSize(float size) {
        this.size = size;
    }

    @Override
    public DoodlePenItem getPen() {
        return pen;
    }

    @Override
    public void setPen(DoodlePenItem pen) {
        this.pen = pen;
    }

    @Override
    public void setShape(DoodleShape shape) {
        this.shape = shape;
    }

    @Override
    public DoodleColorItem getColor() {
        return color;
    }

    @Override
    public void setColor(DoodleColorItem color) {
        this.color = color;
    }

    @Override
    public void clear() {
        // Only the layer is wiped; the picture stays as it was.
        layer.eraseColor(Color.TRANSPARENT);
        invalidate();
    }

    @Override
    public void save() {
        // A mutable ARGB_8888 copy, so the layer can be drawn into it without touching the
        // picture.
        Bitmap result = picture.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(result).drawBitmap(layer, 0, 0, null);
        // The callback receives the composite together with an action that recycles it.
        callback.onSaved(this, result, result::recycle);
    }
}
