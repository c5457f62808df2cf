/*
 * Binds the views of DispatchExpressDetailActivity's layout into the activity's fields and
 * attaches its click handlers, then undoes all of it on unbind. The constructor finds each view by
 * id inside the given source view and casts it to the field's type. For each clickable view it
 * keeps the view in a private field and installs a DebouncingOnClickListener. unbind works once
 * per instance: it nulls every target field, detaches each stored listener and drops the target.
 */
package com.syvania.caixiansong.module.dispatch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.syvania.caixiansong.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DispatchExpressDetailActivity_ViewBinding<T extends DispatchExpressDetailActivity> implements Unbinder {
	/**
	 * The activity that receives the bound views; unbind sets it to null, and that null is how a
	 * second unbind call is detected.
	 */
	protected T target;

	/**
	 * Each of these fields holds one clickable view so that unbind can remove its listener; the
	 * constructor sets them in the same order it attaches the listeners.
	 */
	private View view2131558997;
	private View view2131558676;
	private View view2131558686;
	private View view2131558685;
	private View view2131558681;
	private View view2131558678;
	private View view2131558679;
	private View view2131558682;

	@UiThread
	public DispatchExpressDetailActivity_ViewBinding(final T target, View source) {
		this.target = target;

		// Reused for every clickable lookup; each value is copied into its own field before the
		// next lookup overwrites the variable.
		View view;
		// The description string names the field and method that need the view, and it becomes
		// part of the error butterknife reports when the id is missing from the layout.
		view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onBackClick'");
		target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
		view2131558997 = view;
		// DebouncingOnClickListener drops rapid repeated taps, so a double tap on back calls
		// onBackClick only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onBackClick();
			}
		});
		// Views without handlers are found and cast in one step and need no stored reference,
		// because unbind only has to null the target field.
		target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
		target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
		target.mIvUserLogo = Utils.findRequiredViewAsType(source, R.id.iv_user_logo, "field 'mIvUserLogo'", CircleImageView.class);
		target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
		// The field named mTvUserPhone is bound as an ImageView, so the activity must declare that
		// field with a type that accepts an ImageView.
		view = Utils.findRequiredView(source, R.id.iv_user_phone, "field 'mTvUserPhone' and method 'onClick'");
		target.mTvUserPhone = Utils.castView(view, R.id.iv_user_phone, "field 'mTvUserPhone'", ImageView.class);
		view2131558676 = view;
		// Clicks on this view and on the six other action views all go to the single
		// target.onClick, which receives the tapped view so it can tell them apart.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_go_end, "field 'mTvGoEnd' and method 'onClick'");
		target.mTvGoEnd = Utils.castView(view, R.id.tv_go_end, "field 'mTvGoEnd'", TextView.class);
		view2131558686 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_go_start, "field 'mTvGoStart' and method 'onClick'");
		target.mTvGoStart = Utils.castView(view, R.id.tv_go_start, "field 'mTvGoStart'", TextView.class);
		view2131558685 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_cancel_order, "field 'mTvCancelOrder' and method 'onClick'");
		target.mTvCancelOrder = Utils.castView(view, R.id.tv_cancel_order, "field 'mTvCancelOrder'", TextView.class);
		view2131558681 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_start_order, "field 'mTvStartOrder' and method 'onClick'");
		target.mTvStartOrder = Utils.castView(view, R.id.tv_start_order, "field 'mTvStartOrder'", TextView.class);
		view2131558678 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_finish_order, "field 'mTvFinishOrder' and method 'onClick'");
		target.mTvFinishOrder = Utils.castView(view, R.id.tv_finish_order, "field 'mTvFinishOrder'", TextView.class);
		view2131558679 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.mLayoutNavi = Utils.findRequiredViewAsType(source, R.id.layout_navi, "field 'mLayoutNavi'", LinearLayout.class);
		target.mLayoutReceiverOrder = Utils.findRequiredViewAsType(source, R.id.layout_receiver_order, "field 'mLayoutReceiverOrder'", LinearLayout.class);
		target.mLayoutDispatchInfo = Utils.findRequiredViewAsType(source, R.id.layout_dispatch_info, "field 'mLayoutDispatchInfo'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.tv_arrive_warm, "field 'mTvArriveWarm' and method 'onClick'");
		target.mTvArriveWarm = Utils.castView(view, R.id.tv_arrive_warm, "field 'mTvArriveWarm'", TextView.class);
		view2131558682 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.mTvStartLocation = Utils.findRequiredViewAsType(source, R.id.tv_start_location, "field 'mTvStartLocation'", TextView.class);
		target.mTvEndLocation = Utils.findRequiredViewAsType(source, R.id.tv_end_location, "field 'mTvEndLocation'", TextView.class);
		target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
		target.mLayoutOperate = Utils.findRequiredViewAsType(source, R.id.layout_operate, "field 'mLayoutOperate'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// Guards against unbinding twice: after the first call target is null, so any later call
		// fails here instead of dereferencing a null target.
		if(target == null) throw new IllegalStateException("Bindings already cleared.");

		// Clearing these fields means the activity no longer holds views after its layout is
		// released.
		target.mIvHeaderBack = null;
		target.mTvHeaderTitle = null;
		target.mMapView = null;
		target.mIvUserLogo = null;
		target.mTvUserName = null;
		target.mTvUserPhone = null;
		target.mTvGoEnd = null;
		target.mTvGoStart = null;
		target.mTvCancelOrder = null;
		target.mTvStartOrder = null;
		target.mTvFinishOrder = null;
		target.mLayoutNavi = null;
		target.mLayoutReceiverOrder = null;
		target.mLayoutDispatchInfo = null;
		target.mTvArriveWarm = null;
		target.mTvStartLocation = null;
		target.mTvEndLocation = null;
		target.mTvPrice = null;
		target.mLayoutOperate = null;

		// Removing the listeners breaks the references from each view back to target that the
		// anonymous listeners hold.
		view2131558997.setOnClickListener(null);
		view2131558997 = null;
		view2131558676.setOnClickListener(null);
		view2131558676 = null;
		view2131558686.setOnClickListener(null);
		view2131558686 = null;
		view2131558685.setOnClickListener(null);
		view2131558685 = null;
		view2131558681.setOnClickListener(null);
		view2131558681 = null;
		view2131558678.setOnClickListener(null);
		view2131558678 = null;
		view2131558679.setOnClickListener(null);
		view2131558679 = null;
		view2131558682.setOnClickListener(null);
		view2131558682 = null;

		// Cleared last, because the steps above still read target.
		this.target = null;
	}
}
