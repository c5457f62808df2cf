/*
 * Hosts four tab fragments inside R.id.details_layout and switches between them from a bottom bar.
 * initViews stores the activity in the static instance, registers it with AppManager and adds only
 * the home fragment, after removing any fragments the manager restored into that container. The
 * other tabs are added the first time switchFragment selects them; after that they are only hidden
 * and shown, so each keeps its view. lastSelectedPosition must always name the fragment that is
 * visible, because switchFragment hides that entry before showing the new one. doBusiness starts
 * an update check, onResume asks the mine fragment for its order count, and two back presses
 * within two seconds close the activity.
 */
package com.syvania.caixiansong.module.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvania.caixiansong.R;
import com.syvania.caixiansong.base.RxAppCompatBaseActivity;
import com.syvania.caixiansong.fragment.DiscoveryFragment;
import com.syvania.caixiansong.fragment.ExpressFragment;
import com.syvania.caixiansong.fragment.HomeFragment;
import com.syvania.caixiansong.fragment.MineFragment;
import com.syvania.caixiansong.utils.common.AppManager;
import com.syvania.caixiansong.utils.common.CheckUpdateUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;

public class MainActivity extends RxAppCompatBaseActivity {

	@BindView(R.id.layout_home)
	LinearLayout layout_home;
	@BindView(R.id.layout_discovery)
	LinearLayout layout_discovery;
	@BindView(R.id.layout_order)
	LinearLayout layout_order;
	@BindView(R.id.layout_mine)
	LinearLayout layout_mine;

	@BindView(R.id.iv_nav_home)
	ImageView iv_nav_home;
	@BindView(R.id.iv_nav_discovery)
	ImageView iv_nav_discovery;
	@BindView(R.id.iv_nav_order)
	ImageView iv_nav_order;
	@BindView(R.id.iv_nav_mine)
	ImageView iv_nav_mine;

	@BindView(R.id.tv_nav_home)
	TextView tv_nav_home;
	@BindView(R.id.tv_nav_discovery)
	TextView tv_nav_discovery;
	@BindView(R.id.tv_nav_order)
	TextView tv_nav_order;
	@BindView(R.id.tv_nav_mine)
	TextView tv_nav_mine;

	private HomeFragment homeFragment;
	private MineFragment mMineFragment;

	/**
	 * Fixed order: 0 home, 1 discovery, 2 express, 3 mine; the click handlers and the cases of
	 * changeNavImage use the same indices.
	 */
	private Fragment fragments[];
	/**
	 * Starts at 0 because initFragments shows the home fragment first.
	 */
	private int lastSelectedPosition = 0;

	/**
	 * Time of the last back press that showed the exit toast; it starts at 0, so the first press
	 * always shows the toast.
	 */
	private long exitTime;
	/**
	 * Set in initViews and cleared in onDestroy, but only while it still points to this activity.
	 */
	public static MainActivity instance;

	private CheckUpdateUtil checkUpdateUtil;

	@Override
	public void initParams(Bundle params) {
	}

	@Override
	public int setLayoutId() {
		return R.layout.activity_main;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		instance = this;
		AppManager.getAppManager().addActivity(this);
		initFragments();
	}

	private void initFragments() {
		homeFragment = (HomeFragment) HomeFragment.getInstance();
		DiscoveryFragment discoveryFragment = (DiscoveryFragment) DiscoveryFragment.getInstance();
		ExpressFragment mExpressFragment = (ExpressFragment) ExpressFragment.getInstance();
		mMineFragment = (MineFragment) MineFragment.getInstance();
		fragments = new Fragment[]
				{
						homeFragment, discoveryFragment, mExpressFragment, mMineFragment
				};
		try {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			// After the activity is recreated, the manager may hold fragments restored into
			// details_layout; removing them before adding the home fragment keeps a restored copy
			// from sitting under it.
			List<Fragment> restored = getSupportFragmentManager().getFragments();
			if (restored != null) {
				for (Fragment f : restored) {
					if (f != null && f.getId() == R.id.details_layout) {
						ft.remove(f);
					}
				}
			}
			ft.add(R.id.details_layout, homeFragment).show(homeFragment).commit();
		} catch (Exception e) {
			// If the transaction throws, the error is only printed and the container may stay
			// empty.
			e.printStackTrace();
		}
	}

	@Override
	public void doBusiness(Context mContext) {
		checkUpdateUtil = new CheckUpdateUtil(getApplicationContext());
		checkUpdateUtil.getApkFromServer();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@OnClick(R.id.layout_home)
	void switchHome() {
		switchFragment(0);
	}

	@OnClick(R.id.layout_discovery)
	void switchDiscovery() {
		switchFragment(1);
	}

	@OnClick(R.id.layout_order)
	void switchOrder() {
		switchFragment(2);
	}

	@OnClick(R.id.layout_mine)
	void switchMine() {
		switchFragment(3);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// Example: with exitTime 0, a press at 10000 ms shows the toast and sets exitTime to
			// 10000; a press at 11500 is 1500 ms later and finishes; a press at 12500 instead
			// would show the toast again and restart the window.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				ToastUtil.showShort(this, "再按一次退出程序");
				exitTime = System.currentTimeMillis();
			} else {
				finish();
			}
			// Returning true stops the default back handling for this press.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Any exception from the fragment call is printed and ignored, so resuming goes on.
			mMineFragment.getOrderCount();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		// The check keeps a newer MainActivity that has already set instance from being cleared
		// when an older one is destroyed.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	/**
	 * 切换fragment
	 */
	public void switchFragment(int index) {
		// index must be 0 to 3, or the array access below throws. Choosing the tab that is already
		// shown hides it and shows it again in the same transaction, so it stays visible.
		changeNavImage(index);
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

		ft.hide(fragments[lastSelectedPosition]);
		if (!fragments[index].isAdded()) {
			ft.add(R.id.details_layout, fragments[index]);
		}
		ft.show(fragments[index]).commit();
		lastSelectedPosition = index;
	}

	/**
	 * Each case gives one tab its selected icon and colour and resets the other three to their
	 * default icon and the font_gray_666 colour; other values change nothing.
	 */
	private void changeNavImage(int position) {
		switch (position) {
			case 0:
				iv_nav_home.setImageResource(R.drawable.ic_nav_home_selected);
				iv_nav_discovery.setImageResource(R.drawable.ic_nav_discovery);
				iv_nav_order.setImageResource(R.drawable.ic_nav_order);
				iv_nav_mine.setImageResource(R.drawable.ic_nav_mine);

				tv_nav_home.setTextColor(getResources().getColor(R.color.nav_selected_nav_home));
				tv_nav_discovery.setTextColor(getResources().getColor(R.color.font_gray_666));
				tv_nav_order.setTextColor(getResources().getColor(R.color.font_gray_666));
				tv_nav_mine.setTextColor(getResources().getColor(R.color.font_gray_666));
				break;
			case 1:
				iv_nav_home.setImageResource(R.drawable.ic_nav_home);
				iv_nav_discovery.setImageResource(R.drawable.ic_nav_discovery_selected);
				iv_nav_order.setImageResource(R.drawable.ic_nav_order);
				iv_nav_mine.setImageResource(R.drawable.ic_nav_mine);

				tv_nav_home.setTextColor(getResources().getColor(R.color.font_gray_666));
				tv_nav_discovery.setTextColor(getResources().getColor(R.color.nav_selected_nav_discovery));
				tv_nav_order.setTextColor(getResources().getColor(R.color.font_gray_666));
				tv_nav_mine.setTextColor(getResources().getColor(R.color.font_gray_666));
				break;
			case 2:
				iv_nav_home.setImageResource(R.drawable.ic_nav_home);
				iv_nav_discovery.setImageResource(R.drawable.ic_nav_discovery);
				iv_nav_order.setImageResource(R.drawable.ic_nav_order_selected);
				iv_nav_mine.setImageResource(R.drawable.ic_nav_mine);

				tv_nav_home.setTextColor(getResources().getColor(R.color.font_gray_666));
				tv_nav_discovery.setTextColor(getResources().getColor(R.color.font_gray_666));
				tv_nav_order.setTextColor(getResources().getColor(R.color.nav_selected_nav_order));
				tv_nav_mine.setTextColor(getResources().getColor(R.color.font_gray_666));
				break;
			case 3:
				iv_nav_home.setImageResource(R.drawable.ic_nav_home);
				iv_nav_discovery.setImageResource(R.drawable.ic_nav_discovery);
				iv_nav_order.setImageResource(R.drawable.ic_nav_order);
				iv_nav_mine.setImageResource(R.drawable.ic_nav_mine_selected);

				tv_nav_home.setTextColor(getResources().getColor(R.color.font_gray_666));
				tv_nav_discovery.setTextColor(getResources().getColor(R.color.font_gray_666));
				tv_nav_order.setTextColor(getResources().getColor(R.color.font_gray_666));
				tv_nav_mine.setTextColor(getResources().getColor(R.color.nav_selected_nav_mine));
				break;
		}
	}
}
