/*
 * Draws a faint full ring and a 90 degree arc in the app's main color on the largest square that
 * fits inside the padding, centered in the view. After each draw it moves the arc's start angle on
 * and asks for another frame, so the arc turns for as long as the view is shown.
 */
package com.elvera.gulucheng.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.elvera.gulucheng.R;

/**
 * Indeterminate loading indicator: an arc turning round a faint ring for as long as it is shown.
 */
public class CircleProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float startAngle;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The square is shrunk by the stroke width, so the stroke's outer edge stays inside the
        // padded area.
        float half = paint.getStrokeWidth() / 2;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) - 2 * half;
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        oval.set(left, top, left + size, top + size);
        paint.setColor(0x33999999);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(getResources().getColor(R.color.app_main_color));
        canvas.drawArc(oval, startAngle, 90, false, paint);
        // Keeps turning while visible; a hidden view stops asking for frames.
        if (isShown()) {
            // 8 degrees a frame makes a full turn in 45 frames; the modulo keeps the angle between
            // 0 and 352.
            startAngle = (startAngle + 8) % 360;
            postInvalidateOnAnimation();
        }
    }
}
