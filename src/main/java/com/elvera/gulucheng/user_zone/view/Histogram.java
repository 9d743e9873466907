/*
 * Draws a bar chart whose bars sit left to right at a fixed pitch. Each bar is scaled against the
 * largest value, and every size comes from the dp_10 dimension. setData must run before drawing:
 * it stores the lists, builds all paints and sets the view's width from the value count. onDraw
 * then runs four drawing steps in a set order, and both the label step and the bar step recolor
 * the shared text paint. Every vertical position comes from one quarter step h = (height - 2 *
 * unit) / 4, with the bar baseline at height - h and the chart top at 2 * unit.
 */
package com.elvera.gulucheng.user_zone.view;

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

public class Histogram extends View {
    /**
     * Bar values in drawing order; Collections.max over this list sets the scale, so it must hold
     * at least one element when the view is drawn.
     */
    private List<Integer> values;
    /**
     * Texts drawn under each slot; the size of this list, not of values, decides how many labels
     * are drawn.
     */
    private List<String> labels;

    private Paint gridPaint;
    private Paint axisPaint;
    private Paint textPaint;
    private Paint barPaint;
    private Paint barAlphaPaint;

    /**
     * Base length read from the dp_10 dimension; every size, offset and stroke width in this view
     * is a multiple of it, so changing that dimension rescales the whole chart.
     */
    private float unit;

    public Histogram(Context context, List<Integer> values, List<String> labels) {
        super(context);
        setData(values, labels);
    }

    public void setData(List<Integer> values, List<String> labels) {
        // Null or empty input returns before any field or paint is touched, so data from an
        // earlier call, if any, stays in place.
        if(values==null||values.size()==0) return;
        this.values = values;
        this.labels = labels;
        this.unit = getResources().getDimension(R.dimen.dp_10);

        gridPaint = new Paint();
        gridPaint.setColor(0xffe4e4e4);
        gridPaint.setAntiAlias(true);
        gridPaint.setStyle(Paint.Style.STROKE);
        // Strokes scale with unit: with unit at 20 px the grid line is 0.6 px wide.
        gridPaint.setStrokeWidth(unit * 0.03f);
        // 设置画笔的路径效果
        DashPathEffect Pathffects = new DashPathEffect(new float[]{15, 6, 15, 6},5);
        // Dashes of 15 px drawn and 6 px skipped, starting 5 px into the pattern; these are raw
        // pixels, not multiples of unit.
        gridPaint.setPathEffect(Pathffects);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(unit * 1.2f);
        textPaint.setStrokeWidth(unit * 0.2f);
        // Centered alignment means every x passed to drawText in this class is the middle of the
        // text.
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStyle(Paint.Style.FILL);

        axisPaint = new Paint();
        axisPaint.setStrokeWidth(unit * 0.05f);
        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setColor(0xffe3e3e3);

        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setColor(0xff4499ff);
        barAlphaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barAlphaPaint.setStyle(Paint.Style.FILL);
        barAlphaPaint.setColor(0xff4499ff);
        // Alpha 76 of 255, about 30 percent, gives the bar body a translucent version of the same
        // color that barPaint draws solid for the cap.
        barAlphaPaint.setAlpha(76);
        // Width is 10.5 units per value with full parent height, e.g. 7 values at unit 20 px give
        // 1470 px; slots are 10.4 units apart, so some space remains after the last bar.
        setLayoutParams(new ViewGroup.LayoutParams((int)(this.values.size()*(10.5f*unit)), ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Order matters because later calls paint over earlier ones: bars cover the grid lines and
        // axis. drawXLabels and drawBars each set textPaint's color first because they share it.
        drawGrid(canvas);
        drawYAxis(canvas);
        drawXLabels(canvas);
        drawBars(canvas);
    }

    public void drawGrid(Canvas canvas) {
        // h is a quarter of the height left after a 2-unit top margin. Lines at height - 4h (which
        // equals 2 * unit), -3h, -2h and -h split the chart into equal bands.
        float h = (getHeight() - unit * 2) / 4f;

        Path p = new Path();
        p.moveTo(0, getHeight() - 4 * h);
        p.lineTo(getWidth(), getHeight() - 4 * h);
        canvas.drawPath(p, gridPaint);

        p = new Path();
        p.moveTo(0, getHeight() - 3 * h);
        p.lineTo(getWidth(), getHeight() - 3 * h);
        canvas.drawPath(p, gridPaint);

        p = new Path();
        p.moveTo(0, getHeight() - 2 * h);
        p.lineTo(getWidth(), getHeight() - 2 * h);
        canvas.drawPath(p, gridPaint);
        // The lowest line is the bars' baseline and uses its own color. The first color is
        // restored afterwards because gridPaint is reused on the next draw.
        gridPaint.setColor(0xffdedede);
        canvas.drawLine(0, getHeight() - 1 * h, getWidth(), getHeight() - 1 * h, gridPaint);
        gridPaint.setColor(0xffe4e4e4);
    }

    public void drawYAxis(Canvas canvas) {
        float h = (getHeight() - unit * 2) / 4f;

        // Vertical axis on the left edge, from the top line at 2 * unit down to the baseline at
        // height - h.
        canvas.drawLine(0, unit * 2, 0, getHeight() - h, axisPaint);
    }

    private void drawBars(Canvas canvas) {
        // Value captions take the bar color; drawXLabels sets textPaint back to dark gray for its
        // own text.
        textPaint.setColor(0xff4499ff);
        // When the largest value is 0, no ratio is computed, so nothing is divided by zero. Every
        // bar then gets a zero-height body, and only its 0.2-unit cap rests on the baseline.
        if(Collections.max(values)==0){
            for (int i = 0; i < values.size(); i++) {

                // This branch gives the same positions as the else branch with i = 0, since i *
                // pitch is then 0.
                if (i == 0) {
                    canvas.drawText(String.valueOf(values.get(i)) + "张", 1.8f * unit + 3.3f*unit,
                            getHeight() - (getHeight() - (getHeight() - unit * 2) / 4 - unit * 2) * 0 - (getHeight() - unit * 2) / 4 - unit * 0.2f - unit * 0.6f,
                            textPaint);

                    canvas.drawRect(3.3f*unit, getHeight() - (getHeight() - (getHeight() - unit * 2) / 4 - unit * 2) * 0 - (getHeight() - unit * 2) / 4 - unit * 0.2f,
                            3.3f*unit + unit * 3.8f, getHeight() - (getHeight() - (getHeight() - unit * 2) / 4 - unit * 2) * 0 - (getHeight() - unit * 2) / 4,
                            barPaint);
                    canvas.drawRect(3.3f*unit, getHeight() - (getHeight() - (getHeight() - unit * 2) / 4 - unit * 2) * 0 - (getHeight() - unit * 2) / 4,
                            3.3f*unit + unit * 3.8f, getHeight() -(getHeight() - unit * 2) / 4,
                            barAlphaPaint);
                } else {
                    // Slot pitch is 3.8 units of bar plus 6.6 units of gap, so bar i starts at 3.3
                    // + 10.4 * i units. Its caption is centered at 5.1 + 10.4 * i units, close to
                    // the bar's middle at 5.2.
                    canvas.drawText(String.valueOf(values.get(i)) + "张", 1.8f * unit + 3.3f*unit + i * (3.8f * unit + 6.6f * unit),
                            getHeight() - (getHeight() - (getHeight() - unit * 2) / 4 - unit * 2) * 0 - (getHeight() - unit * 2) / 4 - unit * 0.2f - unit * 0.6f,
                            textPaint);

                    canvas.drawRect(3.3f*unit + i * (3.8f * unit + 6.6f * unit), getHeight() - (getHeight() - (getHeight() - unit * 2) / 4 - unit * 2) * 0 - (getHeight() - unit * 2) / 4 - unit * 0.2f,
                            3.3f*unit + i * (3.8f * unit + 6.6f * unit) + unit * 3.8f, getHeight() - (getHeight() - (getHeight() - unit * 2) / 4 - unit * 2) * 0 - (getHeight() - unit * 2) / 4,
                            barPaint);
                    canvas.drawRect(3.3f*unit + i * (3.8f * unit + 6.6f * unit), getHeight() - (getHeight() - (getHeight() - unit * 2) / 4 - unit * 2) * 0 - (getHeight() - unit * 2) / 4,
                            3.3f*unit + i * (3.8f * unit + 6.6f * unit) + unit * 3.8f, getHeight() - (getHeight() - unit * 2) / 4,
                            barAlphaPaint);
                }
            }
        }else{
            for (int i = 0; i < values.size(); i++) {

                // Every bar equal to the maximum, ties included, takes the full height: cap from 2
                // to 2.2 units, body from there to the baseline, caption baseline at 1.2 units.
                if(values.get(i).intValue()==Collections.max(values).intValue()){
                    if (i == 0) {
                        canvas.drawText(String.valueOf(values.get(i)) + "张", 1.8f * unit + 3.3f*unit,
                                unit*1.2f,
                                textPaint);

                        canvas.drawRect(3.3f*unit, unit*2, 3.3f*unit + unit * 3.8f, unit*2+unit*0.2f,
                                barPaint);
                        canvas.drawRect(3.3f*unit, unit*2+unit*0.2f, 3.3f*unit + unit * 3.8f, getHeight() -(getHeight() - unit * 2) / 4,
                                barAlphaPaint);
                    } else {
                        canvas.drawText(String.valueOf(values.get(i)) + "张", 1.8f * unit + 3.3f*unit + i * (3.8f * unit + 6.6f * unit),
                                unit*1.2f,
                                textPaint);

                        canvas.drawRect(3.3f*unit + i * (3.8f * unit + 6.6f * unit), unit*2, 3.3f*unit + i * (3.8f * unit + 6.6f * unit) + unit * 3.8f, unit*2+unit*0.2f,
                                barPaint);
                        canvas.drawRect(3.3f*unit + i * (3.8f * unit + 6.6f * unit), unit*2+unit*0.2f, 3.3f*unit + i * (3.8f * unit + 6.6f * unit) + unit * 3.8f, getHeight() - (getHeight() - unit * 2) / 4,
                                barAlphaPaint);
                    }
                }else{
                    // bar height relative to the largest value
                    float ratio = (float) values.get(i).intValue() / Collections.max(values).intValue();
                    // The top edge is height - (height - h - 2 * unit) * ratio - h, i.e. the
                    // baseline raised by ratio of the usable span. With height 400, unit 20 and h
                    // = 90, the span is 270, and value 3 of max 6 gives top 400 - 135 - 90 = 175.
                    // The cap then runs from 171 to 175, the body from 175 to the baseline at 310,
                    // and the caption baseline sits at 159.
                    if (i == 0) {
                        canvas.drawText(String.valueOf(values.get(i)) + "张", 1.8f * unit + 3.3f*unit,
                                getHeight() - (getHeight() - (getHeight() - unit * 2) / 4 - unit * 2) * ratio - (getHeight() - unit * 2) / 4 - unit * 0.2f - unit * 0.6f,
                                textPaint);

                        canvas.drawRect(3.3f*unit, getHeight() - (getHeight() - (getHeight() - unit * 2) / 4 - unit * 2) * ratio - (getHeight() - unit * 2) / 4 - unit * 0.2f,
                                3.3f*unit + unit * 3.8f, getHeight() - (getHeight() - (getHeight() - unit * 2) / 4 - unit * 2) * ratio - (getHeight() - unit * 2) / 4,
                                barPaint);
                        canvas.drawRect(3.3f*unit, getHeight() - (getHeight() - (getHeight() - unit * 2) / 4 - unit * 2) * ratio - (getHeight() - unit * 2) / 4,
                                3.3f*unit + unit * 3.8f, getHeight() -(getHeight() - unit * 2) / 4,
                                barAlphaPaint);

                    } else {
                        canvas.drawText(String.valueOf(values.get(i)) + "张", 1.8f * unit + 3.3f*unit + i * (3.8f * unit + 6.6f * unit),
                                getHeight() - (getHeight() - (getHeight() - unit * 2) / 4 - unit * 2) * ratio - (getHeight() - unit * 2) / 4 - unit * 0.2f - unit * 0.6f,
                                textPaint);

                        canvas.drawRect(3.3f*unit + i * (3.8f * unit + 6.6f * unit), getHeight() - (getHeight() - (getHeight() - unit * 2) / 4 - unit * 2) * ratio - (getHeight() - unit * 2) / 4 - unit * 0.2f,
                                3.3f*unit + i * (3.8f * unit + 6.6f * unit) + unit * 3.8f, getHeight() - (getHeight() - (getHeight() - unit * 2) / 4 - unit * 2) * ratio - (getHeight() - unit * 2) / 4,
                                barPaint);
                        canvas.drawRect(3.3f*unit + i * (3.8f * unit + 6.6f * unit), getHeight() - (getHeight() - (getHeight() - unit * 2) / 4 - unit * 2) * ratio - (getHeight() - unit * 2) / 4,
                                3.3f*unit + i * (3.8f * unit + 6.6f * unit) + unit * 3.8f, getHeight() -(getHeight() - unit * 2) / 4,
                                barAlphaPaint);
                    }
                }
            }
        }
    }

    public void drawXLabels(Canvas canvas) {
        textPaint.setColor(Color.DKGRAY);
        // Labels use the same x positions as the bar captions and sit a fixed 2.5 units above the
        // view's bottom edge.
        for (int i = 0; i < labels.size(); i++) {
            if (i == 0) {
                canvas.drawText(labels.get(i), 1.8f * unit + 3.3f*unit,
                        getHeight() - unit * 2.5f, textPaint);
            } else {
                canvas.drawText(labels.get(i), 1.8f * unit + 3.3f*unit+i * (3.8f * unit + 6.6f * unit),
                        getHeight() - unit * 2.5f, textPaint);
            }
        }
    }

}
