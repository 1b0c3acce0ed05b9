/*
 * ImageView that draws a bitmap image as a filled circle. onMeasure saves the view size and the
 * radius, and onDraw fills the circle with a bitmap shader scaled to that size.
 */
package com.dorlavio.phonecontrol.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class CircleImageView extends AppCompatImageView {
    /**
     * Anti-aliased paint, reused on each draw; its shader is replaced each time a bitmap is drawn.
     */
    private Paint paint;
    private float viewWidth;
    private float viewHeight;
    private float radius;
    /**
     * One matrix is reused for each shader, and only its scale is set.
     */
    private Matrix matrix;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.matrix = new Matrix();
    }

    // Scales the bitmap so it covers the whole view
    private BitmapShader createShader(BitmapDrawable drawable) {
        Bitmap bitmap = drawable.getBitmap();
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // The larger ratio is used so both sides are covered; with a 200x100 view and a 100x100
        // bitmap, scale = max(2, 1) = 2, giving a 200x200 image whose top-left part fills the
        // view.
        float scale = Math.max(this.viewWidth / bitmap.getWidth(), this.viewHeight / bitmap.getHeight());
        this.matrix.setScale(scale, scale);
        // There is no translation, so extra image spills past the right and bottom edges rather
        // than being centred.
        shader.setLocalMatrix(this.matrix);
        return shader;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.viewWidth = getMeasuredWidth();
        this.viewHeight = getMeasuredHeight();
        // Half of the shorter side, so the circle fits the view; for 200x100 the radius is 50.
        this.radius = Math.min(this.viewWidth, this.viewHeight) / 2.0f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            super.onDraw(canvas);
            return;
        }
        if (drawable instanceof BitmapDrawable) {
            this.paint.setShader(createShader((BitmapDrawable) drawable));
            // The circle is centred in the view; with 200x100 the centre is (100, 50), so the
            // image region x 50–150, y 0–100 is shown.
            canvas.drawCircle(this.viewWidth / 2.0f, this.viewHeight / 2.0f, this.radius, this.paint);
            return;
        }
        // Drawables that are not bitmaps, such as colours or vectors, are drawn by the superclass
        // without a circular clip.
        super.onDraw(canvas);
    }
}
