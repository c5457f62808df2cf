// Stand-in for the AMap navigation SDK's AMapNaviView: a plain view with the lifecycle calls, not a renderer.
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AMapNaviView extends FrameLayout {

    private static final int BACKGROUND = 0xFFEEEAE2;

    public AMapNaviView(Context context) {
        super(context);
        setBackgroundColor(BACKGROUND);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(BACKGROUND);
    }

    public AMapNaviView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(BACKGROUND);
    }

    /**
     * These lifecycle calls do nothing in this stub, while the SDK's view uses them to create,
     * resume, pause and free its map display.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
