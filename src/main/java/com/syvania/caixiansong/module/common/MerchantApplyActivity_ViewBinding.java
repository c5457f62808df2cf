/*
 * Connects MerchantApplyActivity's annotated fields and click methods to the views under a layout
 * root, and undoes that connection. The constructor looks up each required view by id and casts it
 * into the target's field. For the six clickable views it also installs a debouncing listener that
 * calls the matching method, and keeps those views so unbind can detach the listeners. unbind
 * nulls the fields and listeners and may run only once per binding.
 */
package com.syvania.caixiansong.module.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvania.caixiansong.R;

/**
 * The type parameter lets a subclass of the activity be bound with the same code.
 */
public class MerchantApplyActivity_ViewBinding<T extends MerchantApplyActivity> implements Unbinder {
	protected T target;

	/**
	 * Each holds a view that got a click listener, kept only so unbind can clear it.
	 */
	private View view2131558997;
	private View view2131558791;
	private View view2131558659;
	private View view2131558660;
	private View view2131558711;
	private View view2131558795;

	@UiThread
	public MerchantApplyActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the id is absent under source; the description string names
		// the field and method in that error.
		view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onBackClick'");
		target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
		view2131558997 = view;
		// DebouncingOnClickListener drops rapid repeat clicks, so one tap calls onBackClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onBackClick();
			}
		});
		// findRequiredViewAsType does the lookup and cast in one step for views that need no
		// listener.
		target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
		target.mEtMerchantName = Utils.findRequiredViewAsType(source, R.id.et_merchant_name, "field 'mEtMerchantName'", EditText.class);
		target.mEtMerchantContract = Utils.findRequiredViewAsType(source, R.id.et_merchant_contract, "field 'mEtMerchantContract'", EditText.class);
		target.mEtContractPhone = Utils.findRequiredViewAsType(source, R.id.et_contract_phone, "field 'mEtContractPhone'", EditText.class);
		target.mEtMerchantIdCard = Utils.findRequiredViewAsType(source, R.id.et_merchant_id_card, "field 'mEtMerchantIdCard'", EditText.class);
		view = Utils.findRequiredView(source, R.id.iv_business_licence, "field 'mIvBusinessLicence' and method 'onBusinessClick'");
		target.mIvBusinessLicence = Utils.castView(view, R.id.iv_business_licence, "field 'mIvBusinessLicence'", ImageView.class);
		view2131558791 = view;
		// Debouncing keeps a double tap from opening two photo popups.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onBusinessClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_card_hand, "field 'mIvCardHand' and method 'onCardHandClick'");
		target.mIvCardHand = Utils.castView(view, R.id.iv_card_hand, "field 'mIvCardHand'", ImageView.class);
		view2131558659 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onCardHandClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_card_front, "field 'mIvCardFront' and method 'onCardFrontClick'");
		target.mIvCardFront = Utils.castView(view, R.id.iv_card_front, "field 'mIvCardFront'", ImageView.class);
		view2131558660 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onCardFrontClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_choose_map, "field 'mIvChooseMap' and method 'onMapClick'");
		target.mIvChooseMap = Utils.castView(view, R.id.iv_choose_map, "field 'mIvChooseMap'", ImageView.class);
		view2131558711 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onMapClick();
			}
		});
		target.mEtMerchantDetail = Utils.findRequiredViewAsType(source, R.id.et_merchant_detail, "field 'mEtMerchantDetail'", EditText.class);
		target.mEtMerchantRemarks = Utils.findRequiredViewAsType(source, R.id.et_merchant_remarks, "field 'mEtMerchantRemarks'", EditText.class);
		target.mCkHasRead = Utils.findRequiredViewAsType(source, R.id.ck_has_read, "field 'mCkHasRead'", CheckBox.class);
		// The submit button is debounced the same way, so a double tap does not send two
		// applications.
		view = Utils.findRequiredView(source, R.id.tv_apply_merchant, "field 'mTvApplyMerchant' and method 'onApplyClick'");
		target.mTvApplyMerchant = Utils.castView(view, R.id.tv_apply_merchant, "field 'mTvApplyMerchant'", TextView.class);
		view2131558795 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onApplyClick();
			}
		});
		// layout_apply is the anchor view the activity shows photo popups over.
		target.mLayoutApply = Utils.findRequiredViewAsType(source, R.id.layout_apply, "field 'mLayoutApply'", LinearLayout.class);
		target.mEtMerchantAddress = Utils.findRequiredViewAsType(source, R.id.et_merchant_address, "field 'mEtMerchantAddress'", EditText.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second call throws because target was nulled at the end of the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Nulling the fields drops the activity's references to the views.
		target.mIvHeaderBack = null;
		target.mTvHeaderTitle = null;
		target.mEtMerchantName = null;
		target.mEtMerchantContract = null;
		target.mEtContractPhone = null;
		target.mEtMerchantIdCard = null;
		target.mIvBusinessLicence = null;
		target.mIvCardHand = null;
		target.mIvCardFront = null;
		target.mIvChooseMap = null;
		target.mEtMerchantDetail = null;
		target.mEtMerchantRemarks = null;
		target.mCkHasRead = null;
		target.mTvApplyMerchant = null;
		target.mLayoutApply = null;
		target.mEtMerchantAddress = null;

		// Removing the listeners stops the views from reaching target through the anonymous
		// listener classes.
		view2131558997.setOnClickListener(null);
		view2131558997 = null;
		view2131558791.setOnClickListener(null);
		view2131558791 = null;
		view2131558659.setOnClickListener(null);
		view2131558659 = null;
		view2131558660.setOnClickListener(null);
		view2131558660 = null;
		view2131558711.setOnClickListener(null);
		view2131558711 = null;
		view2131558795.setOnClickListener(null);
		view2131558795 = null;

		// Marks the binding as cleared for the guard at the top of unbind.
		this.target = null;
	}
}
