/*
 * Base activity that fixes the setup order for subclasses: Intent extras go to initParams, then
 * the layout is set, views are bound, and initViews and doBusiness run with the activity as
 * context. Bound view fields are still null during initParams and filled from initViews onward, so
 * view access belongs in the later two steps. It also adds startActivity shortcuts that take a
 * target class.
 */
package com.syvania.caixiansong.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;

/**
 * Activity 基类：onCreate 依次调用 initParams → setContentView(setLayoutId()) → ButterKnife 绑定 → initViews → doBusiness
 */
public abstract class RxAppCompatBaseActivity extends RxAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle params = getIntent().getExtras();
        // Subclasses always get a Bundle, never null, so they can read extras without a null
        // check.
        initParams(params != null ? params : new Bundle());
        setContentView(setLayoutId());
        // 不在 onDestroy 解绑：有的子类在 super.onDestroy() 之后仍使用绑定的控件（如 mMapView.onDestroy()）
        ButterKnife.bind(this);
        initViews(savedInstanceState);
        doBusiness(this);
    }

    /**
     * 取 Intent 传来的参数，没有时为空 Bundle
     */
    public abstract void initParams(Bundle params);

    /**
     * 布局 id
     */
    public abstract int setLayoutId();

    /**
     * 初始化控件
     */
    public abstract void initViews(Bundle savedInstanceState);

    /**
     * 业务操作
     */
    public abstract void doBusiness(Context mContext);

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
