// Stand-in for the water-wave progress library (not served by any registry): only the members this app calls.
package cn.modificator.waterwave_progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Draws a filled rectangle rising to the level (0-100) and the text in the middle. */
public class WaterWaveProgress extends View {

    /** Level shown, 0-100. */
    public int level;
    /** Text shown in the middle. */
    public String text = "";

    private boolean showProgress = true;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaterWaveProgress(Context context) {
        this(context, null);
    }

    public WaterWaveProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(0xFF4FC3F7);
        framePaint.setColor(0xFF0288D1);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4);
        textPaint.setColor(0xFF000000);
        textPaint.setTextSize(40);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Whether the text is drawn. */
    public void setShowProgress(boolean show) {
        showProgress = show;
        invalidate();
    }

    /** Resets the level to 0. */
    public void a() {
        level = 0;
        invalidate();
    }

    /** Sets the level (clamped to 0-100) and the text. */
    public void a(int level, String text) {
        this.level = Math.max(0, Math.min(100, level));
        this.text = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        float top = h - h * level / 100f;
        canvas.drawRect(0, top, w, h, fillPaint);
        canvas.drawRect(0, 0, w, h, framePaint);
        if (showProgress) {
            canvas.drawText(text, w / 2f, h / 2f, textPaint);
        }
    }
}
