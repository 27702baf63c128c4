// Stand-in for the arc progress bar library (not served by any registry): only the members this app calls.
package com.youzh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** Draws a 270-degree track, an arc for the progress (0-100) and the description in the middle. */
public class ArcProgressBar extends View {

    private static final float START = 135f;
    private static final float SWEEP = 270f;

    /** Progress shown, 0-100. */
    public int progress;
    /** Text shown in the middle. */
    public String desc = "";

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public ArcProgressBar(Context context) {
        this(context, null);
    }

    public ArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0xFFE0E0E0);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(16);
        arcPaint.setColor(0xFFFF9800);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(16);
        textPaint.setColor(0xFF000000);
        textPaint.setTextSize(40);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Sets the progress, clamped to 0-100. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
    }

    public void setProgressDesc(String desc) {
        this.desc = desc == null ? "" : desc;
    }

    /** Starts the arc over: no progress, no text. */
    public void refresh() {
        progress = 0;
        desc = "";
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float inset = 16;
        float left = (getWidth() - size) / 2f + inset;
        float top = (getHeight() - size) / 2f + inset;
        oval.set(left, top, left + size - 2 * inset, top + size - 2 * inset);
        canvas.drawArc(oval, START, SWEEP, false, trackPaint);
        canvas.drawArc(oval, START, SWEEP * progress / 100f, false, arcPaint);
        canvas.drawText(desc, getWidth() / 2f, getHeight() / 2f, textPaint);
    }
}
