/*
 * Draws a line chart of integer values on a canvas. setData sizes the view to one step per label,
 * with at least seven steps, and prepares paints in units of the dp_10 dimension. Each onDraw then
 * draws, in order, dashed horizontal grid lines, a left axis, a gradient-filled area under the
 * polyline, a point bitmap with its value at each value, and the labels along the bottom. Values
 * are scaled so the largest one reaches just below the top. A null or empty values list draws
 * nothing.
 */
package com.elvera.gulucheng.card_details.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.view.View;
import android.view.ViewGroup;

import com.elvera.gulucheng.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BrokenLine extends View {

    private Paint gridPaint, linePaint, pointPaint, textPaint, axisPaint,areaPaint;

    private Path areaPath;

    private int width;

    private float stepWidth, textOffset, pointMargin;

    private List<Integer> values;

    private List<String> labels;

    private Bitmap pointBitmap;

    /**
     * Pixel size of the dp_10 dimension. Every other spacing and stroke width is a multiple of it.
     */
    private float unit;

    private int axisColor = 0xffe4e4e4;    //坐标轴颜色
    private int lineColor = 0xff35caca;    //绘制线条颜色

    private List<Float> pointYs;

    public BrokenLine(Context context, List<Integer> values, List<String> labels) {
        super(context);
        setData(values, labels);
    }

    public void setData(List<Integer> values, List<String> labels) {
        // A null or empty list returns before any paint is created; onDraw repeats the same check,
        // so no paint is used while still null.
        if (null == values || values.size() == 0) return;
        this.values = values;
        this.labels = labels;

        // Example: if dp_10 is 20 px, the step between points is 100 px, textOffset is 50 px (half
        // a step, the centre of a column) and points sit at least 80 px above the bottom.
        unit = getResources().getDimension(R.dimen.dp_10);
        stepWidth = 5 * unit;
        textOffset = 2.5f * unit;
        pointMargin = 4 * unit;
        pointYs = new ArrayList<>();

        gridPaint = new Paint();
        gridPaint.setColor(0xffe4e4e4);
        gridPaint.setAntiAlias(true);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(0.1f * unit);
        // Dashes of 20 px drawn and 20 px skipped, starting at phase 2.
        DashPathEffect effect = new DashPathEffect(new float[]{20, 20, 20, 20}, 2);
        gridPaint.setPathEffect(effect);

        linePaint = new Paint();
        linePaint.setStrokeWidth(0.1f * unit);
        linePaint.setColor(lineColor);
        linePaint.setAntiAlias(true);

        axisPaint = new Paint();
        axisPaint.setStrokeWidth(0.1f * unit);
        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setColor(axisColor);

        pointPaint = new Paint();
        pointPaint.setStrokeWidth(0.4f * unit);
        pointPaint.setColor(axisColor);
        pointPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(1.2f * unit);
        textPaint.setStrokeWidth(0.2f * unit);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStyle(Paint.Style.FILL);

        areaPaint = new Paint();
        areaPaint.setAntiAlias(true);
        areaPaint.setStrokeWidth(2f);
        areaPath = new Path();

        pointBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_point_blue);

        // labels must be non-null here. Example: 3 labels give a width of 7 steps, while 10 labels
        // give 10 steps; the height always matches the parent.
        if (labels.size() < 7) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int) (7 * stepWidth), ViewGroup.LayoutParams.MATCH_PARENT);
            setLayoutParams(params);
        } else {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int) (this.labels.size() * stepWidth), ViewGroup.LayoutParams.MATCH_PARENT);
            setLayoutParams(params);
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (null == values || values.size() == 0) return;

        width = getWidth();

        // The order sets the layering: grid and axis at the back, then the area, then points over
        // the line, then labels on top.
        drawGrid(canvas);
        drawAxis(canvas);
        drawArea(canvas);
        drawPoints(canvas);
        drawLabels(canvas);
    }

    public void drawGrid(Canvas canvas) {
        // Integer division. Example: a height of 503 gives a gridHeight of 100, so dashed lines
        // fall at y 3, 103, 203 and 303, and the darker base line at 403.
        float gridHeight = getHeight() / 5;
        Path L5Path = new Path();
        L5Path.moveTo(0, getHeight() - 5 * gridHeight);
        L5Path.lineTo(width, getHeight() - 5 * gridHeight);
        // The dashed lines use gridPaint's current color. On the first draw that is the light
        // grey, but after a multi-point drawPoints it is 0xff95999d, so later redraws show darker
        // dashes.
        canvas.drawPath(L5Path, gridPaint);
        Path L4Path = new Path();
        L4Path.moveTo(0, getHeight() - 4 * gridHeight);
        L4Path.lineTo(width, getHeight() - 4 * gridHeight);
        canvas.drawPath(L4Path, gridPaint);
        Path L3Path = new Path();
        L3Path.moveTo(0, getHeight() - 3 * gridHeight);
        L3Path.lineTo(width, getHeight() - 3 * gridHeight);
        canvas.drawPath(L3Path, gridPaint);
        Path L2Path = new Path();
        L2Path.moveTo(0, getHeight() - 2 * gridHeight);
        L2Path.lineTo(width, getHeight() - 2 * gridHeight);
        canvas.drawPath(L2Path, gridPaint);
        // The base line resets the color to axisColor. It still uses the dashed path effect.
        gridPaint.setColor(axisColor);
        canvas.drawLine(0, getHeight() - 1 * gridHeight, width, getHeight() - 1 * gridHeight, gridPaint);
    }

    public void drawAxis(Canvas canvas) {
        // The axis runs at x 0 from the top down to four fifths of the height, the same level as
        // the area's base.
        canvas.drawLine(0, 0, 0, getHeight() * 4 / 5, axisPaint);
    }

    public void drawArea(Canvas canvas) {
        // Pixels per value unit. A maximum of 0 is replaced by 1 to avoid dividing by zero.
        // Example: height 400 and unit 20 leave 300 px; with a maximum of 30 that is 10 px per
        // unit, so the value 30 lands at y 400-300-80 = 20.
        float unitHeight = (getHeight() - 5 * unit) / (Collections.max(values) == 0 ? 1 : Collections.max(values));

        Shader rectShader = new LinearGradient(0, 0, 0, getHeight(),
                new int[]{Color.argb(150, 0, 175, 255), Color.argb(30, 0, 175, 255)},
                null, Shader.TileMode.CLAMP);
        areaPaint.setShader(rectShader);

        Shader lineShader  = new LinearGradient(0, 0, 0, getHeight(),
                new int[]{Color.argb(255, 0, 175, 255), Color.argb(255, 0, 175, 255)},
                null, Shader.TileMode.CLAMP);
        linePaint.setShader(lineShader);

        areaPath.reset();
        // The loop visits consecutive pairs, so with a single value no line or area is drawn.
        for (int i = 0; i < values.size()-1; i++) {

            float startX = i*stepWidth+stepWidth/2;
            float startY = getHeight() - unitHeight*values.get(i)-pointMargin;
            float stopX  = (i+1) * stepWidth+stepWidth/2;
            float stopY  = getHeight() - unitHeight*values.get(i+1)-pointMargin;
            canvas.drawLine(startX, startY, stopX, stopY, linePaint);
            // The area outline follows the points. At the last pair it drops to the base at four
            // fifths of the height, runs back to the first point's x and closes.
            if (i == 0) areaPath.moveTo(startX,startY); else areaPath.lineTo(startX,startY);
            if (i == values.size() - 2){
                areaPath.lineTo(stopX,stopY);
                areaPath.lineTo(stopX,4*getHeight()/5);
                areaPath.lineTo(stepWidth/2,4*getHeight()/5);
                float firstPointY = getHeight() - unitHeight*values.get(0)-pointMargin;
                areaPath.lineTo(stepWidth/2,firstPointY);
                areaPath.close();
                canvas.drawPath(areaPath,areaPaint);
            }
        }
    }

    public void drawPoints(Canvas canvas) {
        float unitHeight = (getHeight() - 5 * unit) / (Collections.max(values) == 0 ? 1 : Collections.max(values));
        textPaint.setColor(0xff4499ff);
        // A lone value is drawn at the first column centre. Its label uses textOffset below the
        // bitmap top, with no 40 px test.
        if (values.size()==1){
            float x = stepWidth/2;
            float y = getHeight()-unitHeight*values.get(0)-pointMargin;
            pointYs.add(y);
            canvas.drawBitmap(pointBitmap, x-pointBitmap.getWidth()/2, y-pointBitmap.getHeight()/2, null);
            canvas.drawText(values.get(0)+"",x-pointBitmap.getWidth()/2,y-pointBitmap.getHeight()/2+textOffset,textPaint);
        }else {
            for (int i = 0; i < values.size() - 1; i++) {

                float startX = i * stepWidth + stepWidth / 2;
                float startY = getHeight() - unitHeight * values.get(i) - pointMargin;
                float stopX = (i + 1) * stepWidth + stepWidth / 2;
                float stopY = getHeight() - unitHeight * values.get(i + 1) - pointMargin;
                pointYs.add(startY);

                // The loop handles start points only, so the final point and its value are drawn
                // when the last pair is reached.
                if (i == values.size() - 2) {
                    pointYs.add(stopY);
                    canvas.drawBitmap(pointBitmap, stopX - pointBitmap.getWidth() / 2, stopY - pointBitmap.getHeight() / 2, null);
                    float tempStopY = stopY - pointBitmap.getHeight() / 2;
                    // If the bitmap top is within 40 px of the view's top, the value is drawn
                    // textOffset below that top instead of 10 px above it, so the text stays
                    // inside the view.
                    if (tempStopY < 40) {
                        canvas.drawText(values.get(i + 1) + "", stopX - pointBitmap.getWidth() / 2, stopY - pointBitmap.getHeight() / 2 + textOffset, textPaint);
                    } else {
                        canvas.drawText(values.get(i + 1) + "", stopX - pointBitmap.getWidth() / 2, stopY - pointBitmap.getHeight() / 2 - 10, textPaint);
                    }
                }
                canvas.drawBitmap(pointBitmap, startX - pointBitmap.getWidth() / 2, startY - pointBitmap.getHeight() / 2, null);

                float tempStartY = startY - pointBitmap.getHeight() / 2;
                if (tempStartY < 40) {
                    canvas.drawText(values.get(i) + "", startX - pointBitmap.getWidth() / 2, startY - pointBitmap.getHeight() / 2 + textOffset, textPaint);
                } else {
                    canvas.drawText(values.get(i) + "", startX - pointBitmap.getWidth() / 2, startY - pointBitmap.getHeight() / 2 - 10, textPaint);
                }
                // This change persists in gridPaint and colors the dashed lines of the next
                // drawGrid.
                gridPaint.setColor(0xff95999d);
            }
        }
    }

    public void drawLabels(Canvas canvas) {
        textPaint.setColor(Color.DKGRAY);
        for (int i = 0; i < labels.size(); i++) {
            // With textOffset equal to half a step, each label is centred under its point. The
            // labels sit one unit above the bottom edge.
            canvas.drawText(labels.get(i), i * stepWidth + textOffset, getHeight() - unit, textPaint);
        }
    }
}
