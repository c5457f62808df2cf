/*
 * Exercises the rules behind the Discovery tab's courier application and its coupons, using
 * DiscoveryCase's helpers to log in, fill in the form and upload photos. submit answers the toast
 * each tap produces, so the order of the application's checks is asserted one message at a time.
 * The backend store's deliverymen and user_coupons rows are read afterwards to confirm what the
 * server kept.
 */
package com.syvania.caixiansong.discovery;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.syvania.caixiansong.R;
import com.syvania.caixiansong.module.common.DispatchApplyActivity;
import com.syvania.caixiansong.module.common.MainActivity;
import com.syvania.caixiansong.module.discovery.AllCouponActivity;
import com.syvania.caixiansong.module.dispatch.DispatchStatusActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The rules the Discovery jobs rest on: the courier application's checks and who may apply, the coupon limits. */
public class DiscoveryRulesTest extends DiscoveryCase {

    @Test
    public void courierApplicationChecksInOrder() {
        MainActivity main = discoveryTab(CUSTOMER);
        // A customer with no application is sent by the courier entry to the application screen.
        assertEquals(DispatchApplyActivity.class, entry(main));
        DispatchApplyActivity apply = open(DispatchApplyActivity.class);
        View send = apply.findViewById(R.id.tv_applay_dispatch);
        assertEquals("您的姓不能为空", submit(send));
        type(apply, R.id.et_name, "张");
        assertEquals("您的名不能为空", submit(send));
        type(apply, R.id.et_work_name, "小明");
        assertEquals("身份证不能为空", submit(send));
        type(apply, R.id.et_id_card, "440305199001011234");
        assertEquals("请上传工作证照", submit(send));
        photo(apply, R.id.iv_work_avatar);
        assertEquals("请上传手持身份证照", submit(send));
        photo(apply, R.id.iv_card_hand);
        assertEquals("请上传身份证正面照", submit(send));
        photo(apply, R.id.iv_card_front);
        assertEquals("请上传身份证背面照", submit(send));
        photo(apply, R.id.iv_card_back);
        assertEquals("请先阅读协议", submit(send));
        click(apply.findViewById(R.id.ck_has_read));
        // Ticking the agreement opens the agreement screen; started consumes that Intent so it is
        // not mistaken for a later one.
        started(apply); // the agreement, read
        assertEquals("车牌号不能为空", submit(send)); // 飞送员 (type 1) is chosen at first: the vehicle is asked for
        type(apply, R.id.et_car_number, "B12345");
        assertEquals("车型不能为空", submit(send));
        type(apply, R.id.et_car_type, "大众朗逸");
        assertEquals("请上传驾驶证照", submit(send));

        click(apply.findViewById(R.id.layout_peisong)); // 配送员 (type 2) needs no vehicle
        assertEquals("申请成功", submit(send));
        // The server stores the chosen type as the string "2", and afterwards the entry opens the
        // status screen instead of the form.
        assertEquals("2", find("deliverymen", "user_id", "1").get("type"));
        assertEquals(DispatchStatusActivity.class, entry(main));
    }

    @Test
    public void onlyUsersWithoutAnOpenApplicationMayApply() {
        MainActivity main = discoveryTab(CUSTOMER);
        // A pending application (status 0) is seeded directly in the store while the tab is open.
        // The form's own checks still pass, so the refusal the submit shows comes from the server.
        server.store().table("deliverymen").add(backend.Store.row("user_id", "1", "name", "张小明", "type", "2",
                "status", 0));
        DispatchApplyActivity apply = filledApplication();
        assertEquals("您的申请正在审核中", submit(apply.findViewById(R.id.tv_applay_dispatch)));

        find("deliverymen", "user_id", "1").put("status", 1);
        assertEquals("您已是配送员", submit(apply.findViewById(R.id.tv_applay_dispatch)));

        find("deliverymen", "user_id", "1").put("status", 2); // refused on the server
        assertEquals(DispatchStatusActivity.class, entry(main));
        // Applying again after a refusal succeeds: the row's status returns to 0 (default -1, so a
        // missing status fails), and it remains user 1's only row.
        assertEquals("申请成功", submit(apply.findViewById(R.id.tv_applay_dispatch)));
        assertEquals(0, backend.Store.intv(find("deliverymen", "user_id", "1"), "status", -1));
        assertEquals(1, select("deliverymen", "user_id", "1").size());
    }

    /** An application of type 2 that passes the screen's checks. */
    private DispatchApplyActivity filledApplication() {
        DispatchApplyActivity apply = open(DispatchApplyActivity.class);
        click(apply.findViewById(R.id.layout_peisong));
        fillIn(apply, R.id.iv_work_avatar, R.id.iv_card_hand, R.id.iv_card_front, R.id.iv_card_back);
        click(apply.findViewById(R.id.ck_has_read));
        // started takes the agreement screen opened by the tick off the queue before the
        // application is handed back.
        started(apply);
        return apply;
    }

    @Test
    public void leavingBeforeTheCourierStateArrivesOpensNothing() {
        MainActivity main = discoveryTab(CUSTOMER);
        // Main is closed right after the tap, so the is-apply reply arriving during the settle
        // must start nothing.
        click(tab(R.id.layout_apply_dispatch));
        close(main);
        settle(1000); // the is-apply answer reaches a fragment that has left its screen
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void couponsAreClaimedOnceAndOnlyInDate() {
        discoveryTab(CUSTOMER);
        AllCouponActivity coupons = open(AllCouponActivity.class);
        ListView list = (ListView) coupons.findViewById(R.id.lv_coupon_list);
        shownRow(list, 0);
        assertEquals(2, list.getAdapter().getCount()); // the seeded coupon whose validity ended is not offered
        AllCouponActivity before = open(AllCouponActivity.class); // a list shown before the claim
        // Row 1 is the coupon with id 2, as the user_coupons check below shows; claiming it toasts
        // success.
        TextView claim = shownRow(list, 1).findViewById(R.id.tv_coupon_status);
        assertEquals("领取成功", submit(claim));
        ((BaseAdapter) list.getAdapter()).notifyDataSetChanged(); // the list redraws, as when scrolled
        settle(100);
        claim = shownRow(list, 1).findViewById(R.id.tv_coupon_status);
        assertEquals("已领取", claim.getText().toString());
        int toasts = ShadowToast.shownToastCount();
        click(claim);
        settle(500);
        assertEquals(toasts, ShadowToast.shownToastCount()); // a claimed row asks nothing more
        // The list opened before the claim still offers the coupon, so a tap there reaches the
        // server, which refuses a second claim and keeps one row.
        TextView stale = shownRow((ListView) before.findViewById(R.id.lv_coupon_list), 1).findViewById(R.id.tv_coupon_status);
        assertEquals("您已领取过该优惠券", submit(stale));
        assertEquals(1, select("user_coupons", "user_id", "1", "coupon_id", "2").size());

        // A freshly opened list must show the claim from the server's data.
        AllCouponActivity again = open(AllCouponActivity.class);
        TextView shown = shownRow((ListView) again.findViewById(R.id.lv_coupon_list), 1).findViewById(R.id.tv_coupon_status);
        assertEquals("已领取", shown.getText().toString());
    }
}
