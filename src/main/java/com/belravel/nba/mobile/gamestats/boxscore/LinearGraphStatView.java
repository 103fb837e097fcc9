package com.belravel.nba.mobile.gamestats.boxscore;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreStat;

/**
 * One stat of two teams as a bar split in their colours by their shares of the total (the away team from the left),
 * with the stat's name and both values written over it.
 */
public class LinearGraphStatView extends View {

    public enum Type { BOX_SCORE }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int leftColor;
    private int rightColor;
    private BoxScoreStat stat;

    public LinearGraphStatView(Context context) {
        super(context);
        setMinimumHeight((int) (32 * context.getResources().getDisplayMetrics().density));
    }

    public void setColors(int left, int right) {
        leftColor = left;
        rightColor = right;
        invalidate();
    }

    public void setValue(BoxScoreStat stat, Type type) {
        this.stat = stat;
        setContentDescription(stat.name + " " + format(stat.awayValue) + " " + format(stat.homeValue));
        invalidate();
    }

    /** The away team's share of the stat's total (half each when both are 0). */
    float leftShare() {
        float total = stat.awayValue + stat.homeValue;
        return total == 0 ? 0.5f : stat.awayValue / total;
    }

    private static String format(float value) {
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (stat == null) return;
        float split = getWidth() * leftShare();
        paint.setColor(leftColor);
        canvas.drawRect(0, 0, split, getHeight(), paint);
        paint.setColor(rightColor);
        canvas.drawRect(split, 0, getWidth(), getHeight(), paint);
        paint.setColor(0xFFFFFFFF);
        paint.setTextSize(getHeight() / 2f);
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(format(stat.awayValue), 8, getHeight() * 0.7f, paint);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(stat.name, getWidth() / 2f, getHeight() * 0.7f, paint);
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(format(stat.homeValue), getWidth() - 8, getHeight() * 0.7f, paint);
    }
}
