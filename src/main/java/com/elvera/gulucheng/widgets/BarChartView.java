/*
 * Draws a bar chart on a canvas. setData stores the values and labels, builds the shared paints
 * from a density-based unit and sets the view width to give each value one slot. onDraw then draws
 * the dashed grid rows, a left axis line, the labels below the baseline and, for each value, a
 * translucent bar with a solid cap and a caption made of the value followed by 张. Bar heights are
 * scaled against the largest value. setData must have stored a non-empty values list and a
 * non-null labels list before the first draw.
 */
package com.elvera.gulucheng.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;

import com.elvera.gulucheng.R;

import java.util.Collections;
import java.util.List;

/**柱形图*/

public class BarChartView extends View {

    /**
     * Both lists are stored by reference, not copied.
     */
    private List<Integer> values;
    private List<String> labels;

    /**
     * Pixel size of the dp_10 dimension; every offset, width, stroke and text size in the chart is
     * a multiple of it.
     */
    private float unit;
    private Paint gridPaint;
    private Paint axisPaint;
    private Paint textPaint;
    private Paint barPaint;
    private Paint highlightPaint;


    public BarChartView(Context context, List<Integer> values, List<String> labels) {
        super(context);
        setData(values, labels);
    }

    public void setData(List<Integer> values, List<String> labels) {
        // Null or empty values return early, leaving any earlier data, paints and layout params as
        // they were.
        if (values == null || values.size() == 0) return;
        this.values = values;
        this.labels = labels;

        unit = getResources().getDimension(R.dimen.dp_10);

        gridPaint = new Paint();
        gridPaint.setColor(0xffe4e4e4);
        gridPaint.setAntiAlias(true);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(unit * 0.03f);
        // Dashes are 15 px drawn and 6 px gap, starting 5 px into the pattern.
        DashPathEffect de = new DashPathEffect(new float[]{15, 6, 15, 6}, 5);
        gridPaint.setPathEffect(de);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(unit * 1.2f);
        textPaint.setStrokeWidth(unit * 0.2f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStyle(Paint.Style.FILL);

        axisPaint = new Paint();
        axisPaint.setStrokeWidth(unit * 0.05f);
        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setColor(0xffe3e3e3);

        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setColor(0xff4499ff);

        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setStyle(Paint.Style.FILL);
        highlightPaint.setColor(0xff4499ff);
        // Alpha 76 of 255 makes the bar body about 30% opaque, in the same blue as the solid cap.
        highlightPaint.setAlpha(76);

        // Each value gets 10.5 units of width. For example, 4 values with unit 20 px give an 840
        // px wide view, while the bars step 10.4 units apart after a 3.3-unit margin.
        setLayoutParams(new ViewGroup.LayoutParams((int) (this.values.size() * (unit * 10.5f)),
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Bars are drawn last, so they paint over the grid lines. drawLabels and drawBars each set
     * textPaint's color before drawing, so each gets its own color even though they share the
     * paint.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        drawGrid(canvas);
        drawYAxis(canvas);
        drawLabels(canvas);
        drawBars(canvas);
    }

    /**
     * The height minus a 2-unit top margin is split into four rows of height a. With H=200 px and
     * unit=10 px, a=45 and the lines fall at y=20, 65, 110 and the baseline 155; the band below
     * the baseline holds the labels.
     */
    public void drawGrid(Canvas canvas) {

        float a = (getHeight() - unit * 2) / 4;
        Path path1 = new Path();
        path1.moveTo(0, getHeight() - a * 4);
        path1.lineTo(getWidth(), getHeight() - a * 4);
        canvas.drawPath(path1, gridPaint);


        Path path2 = new Path();
        path2.moveTo(0, getHeight() - a * 3);
        path2.lineTo(getWidth(), getHeight() - a * 3);
        canvas.drawPath(path2, gridPaint);


        Path path3 = new Path();
        path3.moveTo(0, getHeight() - a * 2);
        path3.lineTo(getWidth(), getHeight() - a * 2);
        canvas.drawPath(path3, gridPaint);

        // The baseline uses a darker gray. The color is set back right after, so the dashed lines
        // in the next frame keep the lighter shade, because gridPaint persists across draws.
        gridPaint.setColor(0xffdedede);

        canvas.drawLine(0, getHeight() - a * 1, getWidth(), getHeight() - a * 1, gridPaint);
        gridPaint.setColor(0xffe4e4e4);

    }

    /**
     * Vertical line at x=0 running from the top grid line at 2 units down to the baseline, which
     * sits one row above the bottom edge.
     */
    public void drawYAxis(Canvas canvas) {
        float rowHeight = (getHeight() - unit * 2) / 4;
        canvas.drawLine(0, unit * 2, 0, getHeight() - rowHeight, axisPaint);
    }

    private void drawBars(Canvas canvas) {

        // Value captions are blue to match the bars; drawLabels sets the shared paint back to dark
        // gray.
        textPaint.setColor(0xff4499ff);

        // When the maximum is 0, every bar is drawn at scale 0, which avoids dividing by a zero
        // maximum. Only the 0.2-unit cap sits on the baseline, the fill has zero height, and the
        // caption sits 0.8 units above the baseline.
        if (Collections.max(values).intValue()==0){
            for (int i = 0; i < values.size(); i++) {
                if (i==0){
                    canvas.drawText(String.valueOf(values.get(i))+"张", unit*3.3f+unit*1.8f, getHeight()-(getHeight()-(getHeight()-unit*2)/4-unit * 2)*0
                            -(getHeight()-unit*2)/4-unit * 0.2f-unit*0.6f, textPaint);
                    canvas.drawRect(unit * 3.3f, getHeight()-(getHeight()-(getHeight()-unit*2)/4-unit * 2)*0
                        -(getHeight()-unit*2)/4-unit * 0.2f, unit * 3.3f + unit * 3.8f, getHeight()-(getHeight()-(getHeight()-unit*2)/4-unit * 2)*0-(getHeight()-unit*2)/4, barPaint);
                    canvas.drawRect(unit * 3.3f, getHeight()-(getHeight()-(getHeight()-unit*2)/4-unit * 2)*0
                            -(getHeight()-unit*2)/4, unit * 3.3f + unit * 3.8f, getHeight()-(getHeight()-unit*2)/4, highlightPaint);
                }else {
                    // Slot i starts at 3.3u + 10.4u·i and is 3.8 units wide, with the caption
                    // centered 1.8 units in; for i=0 this gives the same positions as the first
                    // branch. With unit=10 px, slot i=2 spans x=241 to 279 and its caption is at
                    // x=259.
                    canvas.drawText(String.valueOf(values.get(i))+"张", unit * 3.3f+(unit*6.6f+3.8f*unit)*i+unit*1.8f, getHeight()-(getHeight()-(getHeight()-unit*2)/4-unit * 2)*0
                            -(getHeight()-unit*2)/4-unit * 0.2f-unit*0.6f, textPaint);
                    canvas.drawRect(unit * 3.3f+(unit*6.6f+3.8f*unit)*i, getHeight()-(getHeight()-(getHeight()-unit*2)/4-unit * 2)*0
                            -(getHeight()-unit*2)/4-unit * 0.2f, unit * 3.3f+(unit*6.6f+3.8f*unit)*i + unit * 3.8f, getHeight()-(getHeight()-(getHeight()-unit*2)/4-unit * 2)*0-(getHeight()-unit*2)/4, barPaint);
                    canvas.drawRect(unit * 3.3f+(unit*6.6f+3.8f*unit)*i, getHeight()-(getHeight()-(getHeight()-unit*2)/4-unit * 2)*0
                            -(getHeight()-unit*2)/4, unit * 3.3f+(unit*6.6f+3.8f*unit)*i + unit * 3.8f, getHeight()-(getHeight()-unit*2)/4, highlightPaint);

                }

            }
        }else {
            for (int i = 0; i <values.size() ; i++) {
                if (values.get(i) == Collections.max(values)) {
                    // This branch pins the bar to the top grid line. The cap covers 2 to 2.2
                    // units, the fill runs from there down to the baseline, and the caption sits
                    // at a fixed y: 1.2 units for the first bar and 1.6 units for the rest.
                    if (i == 0) {
                        canvas.drawText(String.valueOf(values.get(i))+"张", unit*3.3f+unit*1.8f, unit*1.2f, textPaint);
                        canvas.drawRect(unit * 3.3f, unit * 2, unit * 3.3f + unit * 3.8f, unit * 2 + unit * 0.2f, barPaint);
                        canvas.drawRect(unit * 3.3f, unit * 2 + unit * 0.2f, unit * 3.3f + unit * 3.8f, getHeight() - (getHeight() - unit * 2) / 4, highlightPaint);
                    } else {
                        canvas.drawText(String.valueOf(values.get(i))+"张", unit*3.3f+(unit*6.6f+3.8f*unit)*i+unit*1.8f, unit*1.6f, textPaint);
                        canvas.drawRect(unit * 3.3f + (unit * 6.6f + 3.8f * unit) * i, unit * 2, unit * 3.3f + (unit * 6.6f + 3.8f * unit) * i + unit * 3.8f, unit * 2 + unit * 0.2f, barPaint);
                        canvas.drawRect(unit * 3.3f + (unit * 6.6f + 3.8f * unit) * i, unit * 2 + unit * 0.2f, unit * 3.3f + (unit * 6.6f + 3.8f * unit) * i + unit * 3.8f, getHeight() - (getHeight() - unit * 2) / 4, highlightPaint);
                    }
                }else {
                    // b is the value's share of the maximum. The bar top is H − a − range·b, where
                    // range = H − a − 2u spans from the baseline up to the top grid line. With
                    // H=200, unit=10, value 3 and maximum 6: b=0.5, range=135, top=87.5, cap
                    // 85.5–87.5, fill 87.5–155, caption baseline 79.5.
                    float b=((float)(values.get(i)))/(Collections.max(values));
                    if (i==0){
                        canvas.drawText(String.valueOf(values.get(i))+"张", unit*3.3f+unit*1.8f, getHeight()-(getHeight()-(getHeight()-unit*2)/4-unit * 2)*b
                                -(getHeight()-unit*2)/4-unit * 0.2f-unit*0.6f, textPaint);
                        canvas.drawRect(unit * 3.3f, getHeight()-(getHeight()-(getHeight()-unit*2)/4-unit * 2)*b
                                -(getHeight()-unit*2)/4-unit * 0.2f, unit * 3.3f + unit * 3.8f, getHeight()-(getHeight()-(getHeight()-unit*2)/4-unit * 2)*b-(getHeight()-unit*2)/4, barPaint);
                        canvas.drawRect(unit * 3.3f, getHeight()-(getHeight()-(getHeight()-unit*2)/4-unit * 2)*b
                                -(getHeight()-unit*2)/4, unit * 3.3f + unit * 3.8f, getHeight()-(getHeight()-unit*2)/4, highlightPaint);
                    }else {
                            canvas.drawText(String.valueOf(values.get(i))+"张", unit*3.3f+(unit*6.6f+3.8f*unit)*i+unit*1.8f, getHeight()-(getHeight()-(getHeight()-unit*2)/4-unit * 2)*b
                                    -(getHeight()-unit*2)/4-unit * 0.2f-unit*0.6f, textPaint);
                            canvas.drawRect(unit * 3.3f+(unit*6.6f+3.8f*unit)*i, getHeight()-(getHeight()-(getHeight()-unit*2)/4-unit * 2)*b
                                    -(getHeight()-unit*2)/4-unit * 0.2f, unit * 3.3f+(unit*6.6f+3.8f*unit)*i + unit * 3.8f, getHeight()-(getHeight()-(getHeight()-unit*2)/4-unit * 2)*b-(getHeight()-unit*2)/4, barPaint);
                            canvas.drawRect(unit * 3.3f + (unit * 6.6f + 3.8f * unit) * i, getHeight() - (getHeight() - (getHeight() - unit * 2) / 4 - unit * 2) * b
                                    - (getHeight() - unit * 2) / 4, unit * 3.3f + (unit * 6.6f + 3.8f * unit) * i + unit * 3.8f, getHeight() - (getHeight() - unit * 2) / 4, highlightPaint);

                    }
                }
            }

        }
    }

    /**
     * Draws one label for each entry of labels, whatever the size of values, centered under the
     * matching bar slot at 2.5 units above the bottom edge.
     */
    public void drawLabels(Canvas canvas) {
        textPaint.setColor(Color.DKGRAY);

        for (int i = 0; i < labels.size(); i++) {
            if (i==0){
                canvas.drawText(labels.get(i), unit * 3.3f+unit*1.8f, getHeight() - (unit * 2.5f), textPaint);
            }else {
                canvas.drawText(labels.get(i), unit * 3.3f+(unit*6.6f+3.8f*unit)*i+unit*1.8f, getHeight() - (unit * 2.5f), textPaint);
            }
        }
    }
}
