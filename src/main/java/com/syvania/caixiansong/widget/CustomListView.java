/*
 * Extends ListView with pull-to-refresh and load-more. init adds a header row hidden by a negative
 * top padding; onTouchEvent follows a downward drag while the list is at its top, moves the header
 * in by half the finger's travel and steps through the pull, release and refreshing states,
 * calling onRefresh when the finger lifts past the header's height. The header stays open until
 * the owner calls onRefreshComplete. The list registers itself as its own scroll listener and asks
 * for the next page when scrolling stops on the last row.
 */
package com.syvania.caixiansong.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 名称：下拉刷新、滑到底部加载下一页的列表
 * It adds exactly one header row (the refresh header), so item click positions start at 1.
 */
public class CustomListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * DONE: header hidden; PULL: dragged less than the header height; RELEASE: dragged at least
     * that far; REFRESHING: header fully shown until onRefreshComplete.
     */
    private static final int STATE_DONE       = 0;
    private static final int STATE_PULL       = 1;
    private static final int STATE_RELEASE    = 2;
    private static final int STATE_REFRESHING = 3;

    private LinearLayout mHeaderView;
    private TextView     mTvHeader;
    private int          mHeaderHeight;
    private int          mState = STATE_DONE;
    /**
     * True while a drag counts as a pull, meaning it began or reached the top of the list; mStartY
     * is the finger's Y at that moment.
     */
    private boolean      mTracking;
    private float        mStartY;

    private OnRefreshListener mOnRefreshListener;
    private NextPageInterFace mNextPageInterFace;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface NextPageInterFace {
        void getNextPage();
    }

    public CustomListView(Context context) {
        super(context);
        init(context);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // 12 dp converted to pixels and rounded, e.g. density 2 gives 24 px.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density + 0.5f);
        mTvHeader = new TextView(context);
        mTvHeader.setGravity(Gravity.CENTER);
        mTvHeader.setTextColor(Color.parseColor("#999999"));
        mTvHeader.setPadding(0, padding, 0, padding);
        mTvHeader.setText("下拉刷新");

        // The text sits in a container whose top padding hides it (-height) or pulls it into view.
        mHeaderView = new LinearLayout(context);
        mHeaderView.setGravity(Gravity.CENTER);
        mHeaderView.addView(mTvHeader, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Measured unconstrained so its height, padding included, is known before the first
        // layout.
        mTvHeader.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mHeaderHeight = mTvHeader.getMeasuredHeight();
        setHeaderTop(-mHeaderHeight);

        // Not selectable, so a tap on the header never reaches the screens' item click handlers.
        addHeaderView(mHeaderView, null, false);
        // The list is its own scroll listener; replacing it from outside would stop load-more
        // calls.
        setOnScrollListener(this);
    }

    public void setonRefreshListener(OnRefreshListener onRefreshListener) {
        this.mOnRefreshListener = onRefreshListener;
    }

    public void setInterFaceListerner(NextPageInterFace nextPageInterFace) {
        this.mNextPageInterFace = nextPageInterFace;
    }

    /**
     * 刷新完成：收起头部
     */
    public void onRefreshComplete() {
        // The owner must call this once its refresh ends; until then the state stays REFRESHING
        // and further drags are ignored.
        setState(STATE_DONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Without a refresh listener every touch goes straight to ListView.
        if (mOnRefreshListener != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Position 0 is the header row, so tracking starts only when the list is at
                    // its top.
                    if (getFirstVisiblePosition() == 0) {
                        mTracking = true;
                        mStartY = ev.getY();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A drag that began mid-list starts tracking once the list reaches the top,
                    // measured from that point.
                    if (!mTracking && getFirstVisiblePosition() == 0) {
                        mTracking = true;
                        mStartY = ev.getY();
                    }
                    if (mTracking && mState != STATE_REFRESHING) {
                        // Half the finger's travel, so the header follows with some resistance.
                        int offset = (int) ((ev.getY() - mStartY) / 2);
                        if (offset > 0) {
                            setHeaderTop(offset - mHeaderHeight);
                            setState(offset >= mHeaderHeight ? STATE_RELEASE : STATE_PULL);
                        } else if (mState != STATE_DONE) {
                            setState(STATE_DONE);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Refresh starts only if the finger lifts in RELEASE; a cancel is treated like
                    // a lift.
                    if (mState == STATE_RELEASE) {
                        setState(STATE_REFRESHING);
                        mOnRefreshListener.onRefresh();
                    } else if (mState == STATE_PULL) {
                        setState(STATE_DONE);
                    }
                    mTracking = false;
                    break;
                default:
                    break;
            }
        }
        // The event is always passed on, so normal scrolling keeps working during a pull.
        return super.onTouchEvent(ev);
    }

    private void setState(int state) {
        mState = state;
        switch (state) {
            case STATE_PULL:
                mTvHeader.setText("下拉刷新");
                break;
            case STATE_RELEASE:
                mTvHeader.setText("松开刷新");
                break;
            case STATE_REFRESHING:
                // Padding 0 shows the whole header while refreshing.
                setHeaderTop(0);
                mTvHeader.setText("正在刷新...");
                break;
            default:
                // DONE (and any unknown value) hides the header again.
                setHeaderTop(-mHeaderHeight);
                mTvHeader.setText("下拉刷新");
                break;
        }
    }

    private void setHeaderTop(int top) {
        // Only the top padding changes; a negative value hides that much of the header.
        mHeaderView.setPadding(0, top, 0, 0);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 滑动停在最后一行时加载下一页
        if (scrollState == SCROLL_STATE_IDLE && mNextPageInterFace != null
                && getCount() > getHeaderViewsCount()
                && getLastVisiblePosition() == getCount() - 1) {
            mNextPageInterFace.getNextPage();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
