/*
 * Fills the twelve view fields of MainActivity from a root view and wires the four bottom-bar
 * layouts to its switchHome, switchDiscovery, switchOrder and switchMine methods. unbind clears
 * those fields and listeners again, and a binding can be cleared only once.
 */
package com.syvania.caixiansong.module.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvania.caixiansong.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
	/**
	 * The activity whose fields are filled; unbind sets it to null, which marks the bindings as
	 * cleared.
	 */
	protected T target;

	/**
	 * Keeps the home layout view so unbind can remove its listener; the next three fields do the
	 * same for the discovery, order and mine layouts.
	 */
	private View view2131558751;

	private View view2131558754;

	private View view2131558757;

	private View view2131558760;

	@UiThread
	public MainActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the id is missing from source, naming the field and method in
		// the message; castView then checks that the view is a LinearLayout.
		view = Utils.findRequiredView(source, R.id.layout_home, "field 'layout_home' and method 'switchHome'");
		target.layout_home = Utils.castView(view, R.id.layout_home, "field 'layout_home'", LinearLayout.class);
		view2131558751 = view;
		// The debouncing listener drops a tap that comes right after another, so a quick double
		// tap does not switch the tab twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.switchHome();
			}
		});
		view = Utils.findRequiredView(source, R.id.layout_discovery, "field 'layout_discovery' and method 'switchDiscovery'");
		target.layout_discovery = Utils.castView(view, R.id.layout_discovery, "field 'layout_discovery'", LinearLayout.class);
		view2131558754 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.switchDiscovery();
			}
		});
		view = Utils.findRequiredView(source, R.id.layout_order, "field 'layout_order' and method 'switchOrder'");
		target.layout_order = Utils.castView(view, R.id.layout_order, "field 'layout_order'", LinearLayout.class);
		view2131558757 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.switchOrder();
			}
		});
		view = Utils.findRequiredView(source, R.id.layout_mine, "field 'layout_mine' and method 'switchMine'");
		target.layout_mine = Utils.castView(view, R.id.layout_mine, "field 'layout_mine'", LinearLayout.class);
		view2131558760 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.switchMine();
			}
		});
		// The icons and labels have no click handler, so each one is found and type-checked in a
		// single call.
		target.iv_nav_home = Utils.findRequiredViewAsType(source, R.id.iv_nav_home, "field 'iv_nav_home'", ImageView.class);
		target.iv_nav_discovery = Utils.findRequiredViewAsType(source, R.id.iv_nav_discovery, "field 'iv_nav_discovery'", ImageView.class);
		target.iv_nav_order = Utils.findRequiredViewAsType(source, R.id.iv_nav_order, "field 'iv_nav_order'", ImageView.class);
		target.iv_nav_mine = Utils.findRequiredViewAsType(source, R.id.iv_nav_mine, "field 'iv_nav_mine'", ImageView.class);
		target.tv_nav_home = Utils.findRequiredViewAsType(source, R.id.tv_nav_home, "field 'tv_nav_home'", TextView.class);
		target.tv_nav_discovery = Utils.findRequiredViewAsType(source, R.id.tv_nav_discovery, "field 'tv_nav_discovery'", TextView.class);
		target.tv_nav_order = Utils.findRequiredViewAsType(source, R.id.tv_nav_order, "field 'tv_nav_order'", TextView.class);
		target.tv_nav_mine = Utils.findRequiredViewAsType(source, R.id.tv_nav_mine, "field 'tv_nav_mine'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second call throws because the first one has already cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.layout_home = null;
		target.layout_discovery = null;
		target.layout_order = null;
		target.layout_mine = null;
		target.iv_nav_home = null;
		target.iv_nav_discovery = null;
		target.iv_nav_order = null;
		target.iv_nav_mine = null;
		target.tv_nav_home = null;
		target.tv_nav_discovery = null;
		target.tv_nav_order = null;
		target.tv_nav_mine = null;

		// Removing the listeners and dropping the views stops the layouts from calling back into
		// the activity after unbinding.
		view2131558751.setOnClickListener(null);
		view2131558751 = null;
		view2131558754.setOnClickListener(null);
		view2131558754 = null;
		view2131558757.setOnClickListener(null);
		view2131558757 = null;
		view2131558760.setOnClickListener(null);
		view2131558760 = null;

		this.target = null;
	}
}
