/*
 * Stand-in for the bar chart view of the chart library, which no registry here serves. It draws
 * one bar per entry, scaled to the largest value, with the x labels, the y labels, the data set
 * label and the description; animateY(millis) grows the bars in over that time.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.XLabels;
import com.github.mikephil.charting.utils.YLabels;

import java.util.List;

public class BarChart extends View {
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final XLabels xLabels = new XLabels();
    private final YLabels yLabels = new YLabels();
    private BarData data;
    private String description = "";
    private boolean drawVerticalGrid = true;
    private boolean drawGridBackground = true;
    private float phase = 1f;

    /**
     * Only the inflation constructor is offered in this stub; the library's chart also has one
     * taking just a Context and one taking a style attribute.
     */
    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(24);
        valuePaint.setTextSize(20);
    }

    public void setValueTypeface(Typeface typeface) {
        valuePaint.setTypeface(typeface);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDrawVerticalGrid(boolean drawVerticalGrid) {
        this.drawVerticalGrid = drawVerticalGrid;
    }

    public void setDrawGridBackground(boolean drawGridBackground) {
        this.drawGridBackground = drawGridBackground;
    }

    public void setValueTextColor(int color) {
        valuePaint.setColor(color);
    }

    public XLabels getXLabels() {
        return xLabels;
    }

    public YLabels getYLabels() {
        return yLabels;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    /** Grows the bars from zero to full height over the given milliseconds. */
    public void animateY(int millis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(millis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawGridBackground) {
            canvas.drawColor(Color.rgb(240, 240, 240));
        }
        // With no data this stub draws only the background and stops, whereas the library's chart
        // draws its no-data message.
        if (data == null || data.getXVals().isEmpty()) {
            return;
        }
        float max = 1;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry entry : set.getYVals()) {
                max = Math.max(max, entry.getVal());
            }
        }
        float labelHeight = textPaint.getTextSize() * 1.5f;
        float left = labelHeight * 2;
        float top = labelHeight;
        float bottom = getHeight() - labelHeight;
        float slot = (getWidth() - left) / data.getXVals().size();

        textPaint.setColor(Color.DKGRAY);
        textPaint.setTypeface(yLabels.typeface);
        for (int i = 0; i < yLabels.labelCount; i++) {
            float value = max * i / (yLabels.labelCount - 1);
            canvas.drawText(String.valueOf(Math.round(value)), 0, bottom - (bottom - top) * value / max, textPaint);
        }
        textPaint.setTypeface(xLabels.typeface);
        float labelY = xLabels.position == XLabels.XLabelPosition.BOTTOM ? getHeight() - textPaint.getTextSize() / 3 : textPaint.getTextSize();
        for (int i = 0; i < data.getXVals().size(); i++) {
            float x = left + slot * i;
            if (drawVerticalGrid) {
                canvas.drawLine(x, top, x, bottom, textPaint);
            }
            String label = data.getXVals().get(i);
            float labelX = x + (slot - textPaint.measureText(label)) / 2;
            if (xLabels.avoidFirstLastClipping) {
                labelX = Math.max(left, Math.min(labelX, getWidth() - textPaint.measureText(label)));
            }
            canvas.drawText(label, labelX, labelY, textPaint);
        }
        for (BarDataSet set : data.getDataSets()) {
            List<BarEntry> entries = set.getYVals();
            float space = slot * set.getBarSpacePercent() / 100f / 2;
            for (int i = 0; i < entries.size(); i++) {
                BarEntry entry = entries.get(i);
                float x = left + slot * entry.getXIndex();
                float barTop = bottom - (bottom - top) * entry.getVal() / max * phase;
                barPaint.setColor(set.getColor(i));
                canvas.drawRect(x + space, barTop, x + slot - space, bottom, barPaint);
                if (entry.getVal() > 0) {
                    canvas.drawText(String.valueOf(Math.round(entry.getVal())), x + space, barTop + valuePaint.getTextSize(), valuePaint);
                }
            }
            textPaint.setTypeface(null);
            canvas.drawText(set.getLabel(), left, textPaint.getTextSize(), textPaint);
        }
        canvas.drawText(description, getWidth() - textPaint.measureText(description), top + textPaint.getTextSize(), textPaint);
    }
}
