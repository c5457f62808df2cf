/*
 * Base fragment that runs doBusiness at most once per created view, and only when the view exists,
 * the user-visible hint is true and the fragment is not hidden. onViewCreated,
 * setUserVisibleHint(true) and onHiddenChanged(false) all call lazyLoad, which checks these
 * conditions and marks the load done. onCreateView clears that mark, so a recreated view loads
 * again, and onDestroyView clears the prepared flag, calls destroyBusiness, then releases the view
 * bindings.
 */
package com.syvania.caixiansong.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvania.caixiansong.CaiXianSongApp;
import com.trello.rxlifecycle.components.support.RxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类：创建视图后绑定控件并调用 finishCreateView，可见时（ViewPager 中选中，或直接添加且未隐藏）懒加载一次 doBusiness
 */
public abstract class RxLazyFragment extends RxFragment {

    private Unbinder mUnbinder;
    /**
     * True from onViewCreated until onDestroyView; it stops a visibility callback that arrives
     * before the view exists, as in ViewPager adapters, from loading into unbound views.
     */
    private boolean isPrepared;
    /**
     * Reset in onCreateView rather than onDestroyView, so each new view gets exactly one load.
     */
    private boolean isLoaded;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // If a ViewPager destroys this page's view and later rebuilds it, this reset lets
        // doBusiness run again for the new view.
        isLoaded = false;
        // Runs before onViewCreated, so finishCreateView always precedes doBusiness and already
        // sees the bound views.
        finishCreateView(savedInstanceState);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
        // destroyBusiness runs before unbinding, so bound views are still set when it runs.
        destroyBusiness();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    private void lazyLoad() {
        // An off-screen ViewPager page is prepared but has a false hint, so nothing runs until it
        // is selected; a fragment added directly keeps the default true hint and loads from
        // onViewCreated unless it is hidden.
        if (isPrepared && !isLoaded && getUserVisibleHint() && !isHidden()) {
            isLoaded = true;
            doBusiness();
        }
    }

    public abstract int getLayoutResId();

    public abstract void finishCreateView(Bundle state);

    /**
     * 懒加载：视图已创建且可见时调用一次
     */
    protected abstract void doBusiness();

    /**
     * 视图销毁时调用
     */
    protected abstract void destroyBusiness();

    public Context getApplicationContext() {
        Activity activity = getActivity();
        // 单例 fragment 脱离 activity 后（如异步回调）仍可取到应用 Context
        return activity != null ? activity.getApplicationContext() : CaiXianSongApp.getInstance();
    }

    public FragmentActivity getSupportActivity() {
        return getActivity();
    }

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(getActivity(), clz));
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
