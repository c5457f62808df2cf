/*
 * Draws two light-grey triangular notches at mid-height, one pointing inward from each side edge,
 * each 20 tall (side) and 17 deep. Each notch is then outlined along its two slanted edges with a
 * darker grey. All coordinates come from getWidth and getHeight at draw time, so the notches
 * follow resizing.
 */
package com.syvania.caixiansong.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CouponView extends LinearLayout {

    private int mPaintColor = Color.BLACK;
    private int side = 20;
    private Paint mPaint;
    private Path path;
    private Path path1;

    public CouponView(Context context) {
        super(context);
        initPaint();
    }

    public CouponView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setDither(true);
        mPaint.setColor(mPaintColor);
        mPaint.setStyle(Paint.Style.FILL);
        path = new Path();
        path1 = new Path();
    }

    public void setPainColr(int color) {
        this.mPaintColor = color;
    }

    public CouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The fill colour is set on every draw, so the colour chosen in initPaint does not reach
        // the notches.
        mPaint.setColor(Color.rgb(244, 244, 244));
        // Resetting clears the previous frame's triangle, since otherwise each draw would add
        // another subpath to the same path.
        path.reset();
        // Height 60 gives points (0,20), (17,30) and (0,40). With integer division an odd height
        // such as 61 rounds the middle down to 30.
        path.moveTo(0, getHeight()/2 - side/2);
        path.lineTo(17, getHeight()/2);
        path.lineTo(0, getHeight()/2 + side/2);
        path.close();
        canvas.drawPath(path, mPaint);

        path1.reset();
        // Mirrors the left notch, measured inward from the right edge.
        path1.moveTo(getWidth(), getHeight()/2 - side/2);
        path1.lineTo(getWidth() - 17, getHeight()/2);
        path1.lineTo(getWidth(), getHeight()/2 + side/2);
        path1.close();
        canvas.drawPath(path1, mPaint);

        // Only the two slanted edges are stroked, not the side along the view edge. With the
        // stroke width left at 0, the lines are drawn as hairlines.
        mPaint.setColor(Color.rgb(213, 213, 213));
        canvas.drawLine(0, getHeight()/2 - side/2, 17,
                getHeight()/2, mPaint);
        canvas.drawLine(17, getHeight()/2, 0,
                getHeight()/2 + side/2, mPaint);
        canvas.drawLine(getWidth(), getHeight()/2 - side/2, getWidth() - 17,
                getHeight()/2, mPaint);
        canvas.drawLine(getWidth() - 17, getHeight()/2, getWidth(),
                getHeight()/2 + side/2, mPaint);
    }
}
