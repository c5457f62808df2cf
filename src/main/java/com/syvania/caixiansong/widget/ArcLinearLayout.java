/*
 * A LinearLayout whose onDraw fills the canvas white and strokes a black, 3-pixel arc. The arc's
 * oval is fixed at 100 by 300 from the top-left corner, so it does not follow the view's own size.
 */
package com.syvania.caixiansong.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ArcLinearLayout extends LinearLayout{

    private Paint paint;
    private RectF oval;

    public ArcLinearLayout(Context context) {
        super(context);
        paint = new Paint();
        oval = new RectF();
    }

    public ArcLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        oval = new RectF();
    }

    public ArcLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        oval = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        //抗锯齿
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        canvas.drawColor(Color.WHITE);

        //画弧形边
        paint.setStrokeWidth(3);
        paint.setStyle(Paint.Style.STROKE);
        oval.left = 0;
        oval.top = 0;
        oval.right = 100;
        oval.bottom = 300;
        // Starts at 225 degrees and sweeps 90 degrees clockwise to 315, tracing the top of the
        // oval. useCenter is false, so no radii are drawn.
        canvas.drawArc(oval, 225, 90, false, paint);
    }
}
