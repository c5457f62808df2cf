/*
 * Draws a vertical strip of 27 index letters, A to Z and then #, each in an equal slice of the
 * view's height, and maps touches onto those slices. While a finger moves, entering a new slice
 * highlights its letter, reports it to the listener and shows it in the optional dialog TextView.
 * Lifting or cancelling the touch clears the highlight and hides the dialog. mChoose is the state
 * onTouchEvent writes and onDraw reads.
 */
package com.syvania.caixiansong.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 名称：字母索引条（A-Z和#）
 */
public class SideBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener mOnTouchingLetterChangedListener;
    private TextView mTextDialog;
    /**
     * Index into LETTERS of the highlighted letter. -1 means none is highlighted, so every slice
     * is drawn in the normal colour.
     */
    private int      mChoose = -1;
    private Paint    mPaint  = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 触摸时显示大字母的TextView
     */
    public void setTextView(TextView textDialog) {
        this.mTextDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.mOnTouchingLetterChangedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        float singleHeight = (float) getHeight() / LETTERS.length;
        // Text fills 80% of a slice but never goes above 12sp. For example, a 540 px tall view
        // gives 20 px slices and 16 px text, unless 12sp is smaller than that.
        mPaint.setTextSize(Math.min(singleHeight * 0.8f, 12 * getResources().getDisplayMetrics().scaledDensity));
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? Color.parseColor("#FF7428") : Color.parseColor("#666666"));
            mPaint.setFakeBoldText(i == mChoose);
            float x = width / 2f - mPaint.measureText(LETTERS[i]) / 2f;
            // Centres slice i's text vertically. ascent is negative, so subtracting half of
            // (descent + ascent) moves the baseline below the slice's middle.
            float y = singleHeight * i + singleHeight / 2f - (mPaint.descent() + mPaint.ascent()) / 2f;
            canvas.drawText(LETTERS[i], x, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int height = getHeight();
        // Slice under the finger: y=300 in a 540 px view gives 300/540*27 = 15, which is "P".
        // Before layout the height is 0, and -1 keeps any letter from being chosen.
        int index = height > 0 ? (int) (event.getY() / height * LETTERS.length) : -1;
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(Color.TRANSPARENT);
                mChoose = -1;
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                invalidate();
                break;
            default:
                setBackgroundColor(Color.parseColor("#33000000"));
                // Only a move into a different, valid slice fires. Further moves inside the same
                // slice report nothing, and indices outside 0..26 are ignored.
                if (index != mChoose && index >= 0 && index < LETTERS.length) {
                    if (mOnTouchingLetterChangedListener != null) {
                        mOnTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    if (mTextDialog != null) {
                        mTextDialog.setText(LETTERS[index]);
                        mTextDialog.setVisibility(View.VISIBLE);
                    }
                    mChoose = index;
                    invalidate();
                }
                break;
        }
        // Consumes every event, including ACTION_DOWN, so this view keeps receiving the moves and
        // the final up.
        return true;
    }
}
