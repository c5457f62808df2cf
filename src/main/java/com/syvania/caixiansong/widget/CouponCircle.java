/*
 * Draws a row of white circles, each 10 in radius with 8-unit gaps, centred on the bottom edge so
 * only their upper halves show. onSizeChanged works out how many circles fit and how much width is
 * left over. onDraw splits that leftover equally between the two ends.
 */
package com.syvania.caixiansong.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CouponCircle extends LinearLayout {
    private float gap = 8;
    private float radius = 10;
    private Paint mPaint;
    private float remain;
    private int circleNum;

    public CouponCircle(Context context) {
        this(context, null);
    }

    public CouponCircle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setDither(true);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public CouponCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setDither(true);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if(w != oldw){
            // Width 100 gives (100-8) % 28 = 8, the space left after whole circle-plus-gap slots.
            remain = (int)(w - gap) % (radius * 2 + gap);
        }
        // Width 100 gives 92/28 = 3.28, truncated to 3 circles.
        circleNum = (int)((w - gap) / (2 * radius + gap));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The centre y is the full height, so each circle sits on the bottom edge.
        int r = getHeight();
        for(int i = 0;i < circleNum;i++){
            // With width 100 the centres land at 22, 50 and 78, so the last circle ends at 88 and
            // leaves 8 + 4 = 12, matching the 12 on the left.
            float x = gap + radius + (float)(remain / 2) + (gap + 2 * radius)  * i;
            canvas.drawCircle(x, r, radius, mPaint);
        }
    }
}
