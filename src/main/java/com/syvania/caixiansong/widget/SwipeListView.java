/*
 * A ListView in which a horizontal drag scrolls the touched row's own content sideways, between 0
 * and mRightViewWidth px, and on release snaps it fully open or shut. onInterceptTouchEvent
 * records where the touch began and which row lies under it, then takes over the gesture once it
 * turns horizontal; onTouchEvent drags and settles that row. At most one row is open at a time.
 * mOpenRow holds it, and a touch elsewhere, a new adapter or any data change scrolls it back.
 */
package com.syvania.caixiansong.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 名称：左滑显示删除按钮的列表
 * Each row is a horizontal layout: a full-width left part and a right part of getRightViewWidth()
 * px beyond it. Swiping a row left scrolls that row to show its right part.
 */
public class SwipeListView extends ListView {

    /**
     * 80 dp converted to px once at construction. Both the drag limit and the snap threshold come
     * from it.
     */
    private int     mRightViewWidth;
    private int     mTouchSlop;
    private float   mDownX;
    private float   mDownY;
    private boolean mSwiping;
    /**
     * Row view under the last ACTION_DOWN, or null when the touch began outside any row. No swipe
     * starts without it.
     */
    private View    mTouchedRow;
    /**
     * Row currently scrolled open, or null when all rows are shut.
     */
    private View    mOpenRow;
    private ListAdapter mAdapter;

    /**
     * ListView reuses row views for other items after data changes. Scrolling the open row shut
     * first keeps an offset from showing on a different item.
     */
    private DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            closeOpenRow();
        }

        @Override
        public void onInvalidated() {
            closeOpenRow();
        }
    };

    public SwipeListView(Context context) {
        super(context);
        init(context);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SwipeListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Adding 0.5f rounds to the nearest pixel: density 3 gives 240 px, density 1.5 gives 120.
        mRightViewWidth = (int) (80 * context.getResources().getDisplayMetrics().density + 0.5f);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 右侧删除区域的宽度(px)
     */
    public int getRightViewWidth() {
        return mRightViewWidth;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Detaches from the old adapter first, so its later changes no longer close rows here.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        closeOpenRow();
        super.setAdapter(adapter);
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mSwiping = false;
                int position = pointToPosition((int) mDownX, (int) mDownY);
                // getChildAt counts only the visible children, so the adapter position is shifted
                // by the first visible position.
                mTouchedRow = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
                // A touch anywhere except the open row, including outside every row, closes the
                // open row.
                if (mOpenRow != null && mOpenRow != mTouchedRow) {
                    closeOpenRow();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isHorizontalSwipe(ev)) {
                    mSwiping = true;
                    // Returning true takes the rest of the gesture away from the row's children,
                    // which then receive ACTION_CANCEL.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (!mSwiping && isHorizontalSwipe(ev)) {
                    mSwiping = true;
                }
                if (mSwiping) {
                    // An open row is dragged from its open offset, so dragging it to the right
                    // closes it.
                    int start = mTouchedRow == mOpenRow ? mRightViewWidth : 0;
                    // With a width of 240, a closed row dragged 100 px left gives x=100. An open
                    // row dragged 300 px right gives 240-300=-60, which is clamped to 0.
                    int x = start + (int) (mDownX - ev.getX());
                    mTouchedRow.scrollTo(Math.max(0, Math.min(mRightViewWidth, x)), 0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSwiping) {
                    mSwiping = false;
                    // Snaps at half the width: past 120 of 240 the row stays open, otherwise it
                    // shuts.
                    if (mTouchedRow.getScrollX() > mRightViewWidth / 2) {
                        mTouchedRow.scrollTo(mRightViewWidth, 0);
                        mOpenRow = mTouchedRow;
                    } else {
                        mTouchedRow.scrollTo(0, 0);
                        if (mOpenRow == mTouchedRow) {
                            mOpenRow = null;
                        }
                    }
                    // The swipe is no row click: cancel what the list began on ACTION_DOWN.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isHorizontalSwipe(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - mDownX);
        float dy = Math.abs(ev.getY() - mDownY);
        // dx must pass the system touch slop and also exceed dy, so mostly vertical drags still
        // scroll the list.
        return mTouchedRow != null && dx > mTouchSlop && dx > dy;
    }

    private void closeOpenRow() {
        if (mOpenRow != null) {
            mOpenRow.scrollTo(0, 0);
            mOpenRow = null;
        }
    }
}
