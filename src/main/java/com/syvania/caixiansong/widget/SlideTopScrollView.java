/*
 * Reports the vertical scroll offset to a listener on every touch event, and keeps reporting after
 * the finger lifts while the content may still be moving. On ACTION_UP a message is posted. The
 * handler then polls getScrollY every 5 ms until two reads match, reports once more and stops.
 * lastScrollY is shared between the touch path and the handler.
 */
package com.syvania.caixiansong.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class SlideTopScrollView extends ScrollView {
	
	private int lastScrollY;  
    private OnScrollListener onScrollListener;  
    
    public SlideTopScrollView(Context context) {  
        super(context,null);  
    }  
  
    public SlideTopScrollView(Context context, AttributeSet attrs) {  
        this(context, attrs, 0);  
    }  

    public SlideTopScrollView(Context context, AttributeSet attrs, int defStyle) {  
        super(context, attrs, defStyle);  
    }  
  
    /** 
     * 设置滚动接口 
     * @param onScrollListener 
     */  
    public void setOnScrollListener(OnScrollListener onScrollListener){  
        this.onScrollListener = onScrollListener;  
  
    }  
    
    /**
     * A Handler built without a Looper uses the looper of the thread that creates the view.
     */
    private Handler handler = new Handler(){  
        public void handleMessage(Message msg) {  
            int scrollY = SlideTopScrollView.this.getScrollY();  
              
            // Rescheduling happens only while the offset is still changing, and once two reads
            // match the chain ends after one final report.
            if(lastScrollY != scrollY){  
                lastScrollY = scrollY;  
                handler.sendMessageDelayed(handler.obtainMessage(), 5);  
                   
            }  
            if(onScrollListener != null){
            	onScrollListener.onScroll(scrollY);
            }
  
        };  
          
    };  
    

    @Override  
    public boolean onTouchEvent(MotionEvent ev) {  
        if(onScrollListener != null){
        	// Storing the offset here gives the handler a baseline to compare against after the
        	// finger lifts.
        	lastScrollY = this.getScrollY();
        	onScrollListener.onScroll(lastScrollY);  
        }
        switch(ev.getAction()){  
            case MotionEvent.ACTION_UP:  
                // The first check waits 20 ms. If the offset is unchanged by then, only one report
                // is sent and polling stops.
                handler.sendMessageDelayed(handler.obtainMessage(), 20);  
                break;  
            default:
            	break;
        }  
        // ScrollView still performs the actual scrolling and fling; this class only observes it.
        return super.onTouchEvent(ev);  
    }  
  
  
    /** 
     * 滚动的回调接口 
     */  
    public interface OnScrollListener{  
        /** 
         * 回调方法， 返回SlideTopScrollView滑动的Y方向距离 
         * @param scrollY 
         *          距顶部的距离 
         */  
        public void onScroll(int scrollY);  
    } 
}
