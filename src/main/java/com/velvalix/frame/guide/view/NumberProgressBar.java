/*
 * Custom view that draws a horizontal progress line with its percentage label riding at the
 * reached end. setProgress clamps the value and asks for a redraw. onDraw then lays out a coloured
 * reached part, the label, and a light grey remainder, all centred on the view's vertical middle.
 */
package com.velvalix.frame.guide.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A horizontal bar showing progress 0..100 with its number. */
public class NumberProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // The value is clamped to 0..100 (150 becomes 100, -5 becomes 0), so the reached part
        // never runs past the width.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress + "%";
        float textWidth = paint.measureText(text) + 8;
        float y = getHeight() / 2f;
        // The label's width plus 8 px of padding is taken off first, so the label still fits at
        // 100%. Example: width 400, "50%" measuring 32 gives textWidth 40 and reached = 360 * 50 /
        // 100 = 180. The label then starts at 184 and the grey part runs from 220 to 400.
        float reached = (getWidth() - textWidth) * progress / 100f;
        paint.setColor(Color.rgb(0x00, 0x89, 0x7B));
        canvas.drawRect(0, y - 3, reached, y + 3, paint);
        // Subtracting (descent + ascent) / 2 from y centres the text's glyphs vertically on the
        // bar's middle line.
        canvas.drawText(text, reached + 4, y - (paint.descent() + paint.ascent()) / 2, paint);
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(reached + textWidth, y - 3, getWidth(), y + 3, paint);
    }
}
