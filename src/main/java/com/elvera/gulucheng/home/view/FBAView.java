package com.elvera.gulucheng.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.elvera.gulucheng.R;

/**
 * Copy of the floating action button (a round button with a plus) drawn over a card while it is
 * dragged; its scroll follows the card's, so the button seems to move with the card.
 */
public class FBAView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FBAView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.app_main_color));
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(0xFFFFFFFF);
        paint.setStrokeWidth(radius / 8);
        canvas.drawLine(cx - radius / 2.5f, cy, cx + radius / 2.5f, cy, paint);
        canvas.drawLine(cx, cy - radius / 2.5f, cx, cy + radius / 2.5f, paint);
    }
}
