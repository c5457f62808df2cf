/*
 * Runs the courier's jobs through his own screens against the test server: the dashboard and its
 * links, going on and off duty while positions are reported, accepting and delivering a product
 * order, taking and finishing an errand, grabbing a pushed errand, withdrawing earnings and
 * referral rewards, and listing referrals. Each test first seeds the server with stocked,
 * paidErrand or direct calls. It then logs in as COURIER, EXPRESS_COURIER or CUSTOMER, opens a
 * screen and awaits its loads before tapping. Results are checked twice: on the screens, and on
 * the server through status, courierOf, balance and find. Logging in again mid-test switches the
 * user that the later screens act for.
 */
package com.syvania.caixiansong.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.amap.api.maps.MapView;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.module.common.DispatchActivity;
import com.syvania.caixiansong.module.common.MainActivity;
import com.syvania.caixiansong.module.common.NaviActivity;
import com.syvania.caixiansong.module.common.ProtocolActivity;
import com.syvania.caixiansong.module.discovery.UserMessageActivity;
import com.syvania.caixiansong.module.dispatch.DispatchExpressActivity;
import com.syvania.caixiansong.module.dispatch.DispatchExpressDetailActivity;
import com.syvania.caixiansong.module.dispatch.DispatchMoneyActivity;
import com.syvania.caixiansong.module.dispatch.DispatchMoneyListActivity;
import com.syvania.caixiansong.module.dispatch.DispatchOrderActivity;
import com.syvania.caixiansong.module.dispatch.DispatchOrderDetailActivity;
import com.syvania.caixiansong.module.dispatch.DispatchRewardActivity;
import com.syvania.caixiansong.module.dispatch.DispatchRewardListActivity;
import com.syvania.caixiansong.module.dispatch.GrabOrderActivity;
import com.syvania.caixiansong.module.dispatch.MyDevelopActivity;
import com.syvania.caixiansong.module.mine.ProposalActivity;
import com.syvania.caixiansong.module.mine.QrcodeActivity;
import com.syvania.caixiansong.module.mine.UserExpressActivity;
import com.syvania.caixiansong.module.order.UserOrderDetailActivity;
import com.syvania.caixiansong.utils.common.SPUtil;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The courier's jobs through his screens, against the server. */
public class DispatchJobsTest extends DispatchTestCase {

    @Test
    public void dashboardShowsTheCourierAndLeadsToHisPages() {
        login(COURIER, PASSWORD);
        DispatchActivity home = open(DispatchActivity.class);
        await("the courier's card", () -> text(home, R.id.tv_user_name).equals("王大力"));
        // Opening the dashboard leaves role 3 in shared preferences. Going back to the user side
        // sets it to 1.
        assertEquals(3, SPUtil.get(home, "sp_user_role", 0));
        assertEquals("4008001234", text(home, R.id.tv_contract_phone));
        // This courier sees only the product-order panel. The errand panel is shown for
        // EXPRESS_COURIER in the errand test.
        assertTrue(shown(home, R.id.layout_my_peisong));
        assertFalse(shown(home, R.id.layout_my_feisong));
        assertNotNull(((ImageView) home.findViewById(R.id.iv_qr_code)).getDrawable());

        click(home.findViewById(R.id.iv_qr_code));
        started(home, QrcodeActivity.class);
        click(home.findViewById(R.id.layout_reward_rule));
        // The reward-rule link opens the protocol screen with protocol_type 5. The message link
        // opens feedback with the category "司机".
        assertEquals(5, started(home, ProtocolActivity.class).getIntExtra("protocol_type", 0));
        click(home.findViewById(R.id.layout_dispatch_message));
        assertEquals("司机", started(home, ProposalActivity.class).getStringExtra("category"));

        click(home.findViewById(R.id.layout_dispatch_learn));
        // The learning entry opens the message screen, whose list the server fills with a single
        // article.
        UserMessageActivity learn = awaitNext(home, UserMessageActivity.class);
        ListView articles = (ListView) learn.findViewById(R.id.lv_message);
        assertEquals("配送员接单须知", text(row(learn, articles, 0), R.id.tv_msg_type));
        assertEquals(1, rows(articles));

        click(home.findViewById(R.id.layout_custom_tel));
        // The call button first asks for confirmation, naming the number. The dial Intent is
        // started only after the confirm.
        confirm("确认拨打：4008001234吗？");
        Intent dial = started(home);
        // Action and data are joined so that one assertion checks both the dial action and the
        // tel: number.
        assertEquals(Intent.ACTION_DIAL + " tel:4008001234", dial.getAction() + " " + dial.getDataString());

        click(home.findViewById(R.id.tv_back_user));
        started(home, MainActivity.class);
        assertEquals(1, SPUtil.get(home, "sp_user_role", 0));
        // Leaving for the user side finishes the dashboard instead of keeping it behind the main
        // screen.
        assertTrue(home.isFinishing());
    }

    /** Going on duty sends positions, at the interval while on duty, that the customer's tracking shows. */
    @Test
    public void onDutyTheCourierSendsHisPositionWhichTheCustomerSees() {
        // Seeds the courier with receive_status 1 and the product order as his with trade status
        // 3. This gives the customer's tracking an order to show him on.
        courier("3").put("receive_status", 1);
        order(PRODUCT_ORDER).put("trade_status", 3);
        order(PRODUCT_ORDER).put("deliveryman_id", "3");
        // The position the app reports is taken from this property, as the latitudes later read
        // from the server show. Each later change moves the courier.
        System.setProperty("amap.location", "22.5446,113.9441,0755,深圳市");
        login(COURIER, PASSWORD);
        DispatchActivity home = open(DispatchActivity.class);
        ToggleButton duty = (ToggleButton) home.findViewById(R.id.tb_open_status);
        await("the card", () -> text(home, R.id.tv_user_name).equals("王大力"));
        assertFalse(duty.isChecked());
        settle(200);
        // Off duty and after settling, the server still holds its seeded latitude 22.5420, so
        // nothing has been reported.
        assertEquals("22.5420", Store.str(courier("3"), "latitude"));

        click(home.findViewById(R.id.layout_open_status));
        confirm("确认开始接单吗？");
        // After the confirm, the first report carries 22.5446 and 113.9441, and the toggle is on.
        await("the position on the server", () -> Store.str(courier("3"), "latitude").equals("22.5446"));
        assertEquals("113.9441", Store.str(courier("3"), "longitude"));
        assertTrue(duty.isChecked());
        // While on duty, a new position must reach the server on its own, without any tap.
        System.setProperty("amap.location", "22.5483,113.9471,0755,深圳市");
        wait(10);
        await("the position follows", () -> Store.str(courier("3"), "latitude").equals("22.5483"));

        click(home.findViewById(R.id.layout_open_status));
        confirm("确认不接单吗？");
        // Going off duty restores receive_status 1, the value the test started from.
        await("off duty", () -> Store.intv(courier("3"), "receive_status", -1) == 1);
        await("the toggle", () -> !duty.isChecked());
        System.setProperty("amap.location", "22.5500,113.9500,0755,深圳市");
        wait(10);
        settle(300);
        // Off duty, the new position 22.5500 is never sent, so the server keeps the last on-duty
        // latitude, 22.5483.
        assertEquals("22.5483", Store.str(courier("3"), "latitude"));

        login(CUSTOMER, PASSWORD);
        // The order detail's second page holds the map. Its camera must centre on the courier's
        // last sent position, 22.5483 and 113.9471, not on the one set while off duty.
        UserOrderDetailActivity detail = open(UserOrderDetailActivity.class, "intent_order_id", PRODUCT_ORDER);
        ((ViewPager) detail.findViewById(R.id.viewpager)).setCurrentItem(1);
        MapView map = (MapView) detail.findViewById(R.id.mapView);
        await("the courier on the customer's map", () -> map.getMap().getCameraPosition().target.latitude == 22.5483);
        assertEquals(113.9471, map.getMap().getCameraPosition().target.longitude, 1e-9);
    }

    /** A product order marked stock-ready by the merchant is accepted and delivered. */
    @Test
    public void aStockedProductOrderIsAcceptedAndDelivered() throws Exception {
        // stocked makes the product order ready for couriers, which gives the waiting badge its
        // count of 1.
        stocked();
        login(COURIER, PASSWORD);
        DispatchActivity home = open(DispatchActivity.class);
        await("the waiting badge", () -> text(home, R.id.tv_peisong_daijiedan_count).equals("1"));
        click(home.findViewById(R.id.layout_order_wait));
        DispatchOrderActivity waiting = awaitNext(home, DispatchOrderActivity.class);
        assertEquals("待接单订单", text(waiting, R.id.tv_header_title));
        ListView list = (ListView) waiting.findViewById(R.id.lv_orders);
        View row = row(waiting, list, 0);
        // Merchant name and item count are joined so that one assertion checks both.
        assertEquals("鲜蔬果园 共3件商品", text(row, R.id.tv_merchant_name) + " " + text(row, R.id.tv_order_count));
        click(row.findViewById(R.id.tv_confirm_receive));
        confirm("确认接单吗？");
        awaitToast("确认接单");
        // Accepting moves the order to status 3 and assigns courier 3 on the server. The waiting
        // list then empties.
        assertEquals(3, status(PRODUCT_ORDER));
        assertEquals("3", courierOf(PRODUCT_ORDER));
        await("the list empties", () -> rows(list) == 0);

        // The dashboard is resumed so that its counts are loaded again before the on-the-way badge
        // is read.
        resume(home);
        await("on the way badge", () -> text(home, R.id.tv_peisong_peisongzhong_count).equals("1"));
        click(home.findViewById(R.id.layout_order_delivered));
        DispatchOrderActivity onTheWay = awaitNext(home, DispatchOrderActivity.class);
        ListView carried = (ListView) onTheWay.findViewById(R.id.lv_orders);
        click(row(onTheWay, carried, 0).findViewById(R.id.layout_item));
        DispatchOrderDetailActivity detail = awaitNext(onTheWay, DispatchOrderDetailActivity.class);
        await("the detail", () -> text(detail, R.id.tv_user_name).equals("张小明"));
        assertEquals("深圳市南山区粤海街道科技园路8号", text(detail, R.id.tv_merchant_address));
        // The detail lists the order's two products, which the list row counted as three items in
        // all.
        assertEquals(2, ((ListView) detail.findViewById(R.id.lv_products)).getAdapter().getCount());

        // The delivery button is on the list row, which is read again after the detail screen was
        // opened.
        click(row(onTheWay, carried, 0).findViewById(R.id.tv_confirm_ok));
        confirm("确认已送达吗？");
        awaitToast("确认送达");
        assertEquals(4, status(PRODUCT_ORDER));
        // Delivery sets status 4 and credits the 5.00 fee to courier 3. The dashboard then shows
        // that income, with one order today.
        assertEquals("5.00", balance("3"));
        await("delivered", () -> rows(carried) == 0);

        resume(home);
        await("the income", () -> text(home, R.id.business_income).equals("¥5.00"));
        assertEquals("1", text(home, R.id.order_num_day));
    }

    /** An errand placed by the customer is taken, shown in detail with its route, and finished, and the customer's list shows it delivered. */
    @Test
    public void anErrandIsTakenStartedAndFinished() throws Exception {
        // paidErrand returns the id of an errand waiting for a courier. The errand panel, with its
        // count of 1, shows for EXPRESS_COURIER, who is user 4.
        String id = paidErrand();
        login(EXPRESS_COURIER, PASSWORD);
        DispatchActivity home = open(DispatchActivity.class);
        await("the errand panel", () -> shown(home, R.id.layout_my_feisong));
        assertEquals("1", text(home, R.id.tv_feisong_daijiedan_count));
        click(home.findViewById(R.id.layout_express_wait));
        DispatchExpressActivity fresh = awaitNext(home, DispatchExpressActivity.class);
        ListView list = (ListView) fresh.findViewById(R.id.lv_express);
        View row = row(fresh, list, 0);
        // The row shows the fare ¥12.00, the same 12.00 later credited to courier 4.
        assertEquals("¥12.00", text(row, R.id.tv_express_amount));
        assertEquals("深圳市南山区粤海街道", text(row, R.id.tv_send_address));
        click(row.findViewById(R.id.tv_receive_express));
        confirm("确认接受该订单吗？");
        awaitToast("已接单");
        assertEquals("4", courierOf(id));

        // Accepting opens the detail straight from the errand list.
        DispatchExpressDetailActivity detail = awaitNext(fresh, DispatchExpressDetailActivity.class);
        await("the customer", () -> text(detail, R.id.tv_user_name).equals("张小明"));
        assertEquals("¥12.00", text(detail, R.id.tv_price));
        // The route is drawn as a polyline on the detail's map. The finish button stays hidden
        // until the trip starts.
        assertFalse(drawn(detail, "polylines").isEmpty());
        assertFalse(shown(detail, R.id.tv_finish_order));

        click(detail.findViewById(R.id.tv_go_start));
        NaviActivity navi = awaitNext(detail, NaviActivity.class);
        // Navigation to the pick-up receives the sender's latitude 22.5405. After settling, the
        // route-planning failure toast must not appear.
        assertEquals(22.5405, navi.getIntent().getDoubleExtra("addr_latitude", 0), 1e-9);
        settle(200);
        assertFalse("路线规划失败".equals(toast()));

        // The steps run in this order: the arrival reminder, then the start once the parcel is
        // picked up (status 3), then the finish (status 4). The finish button appears only after
        // the start.
        click(detail.findViewById(R.id.tv_arrive_warm));
        awaitToast("已提醒用户");
        click(detail.findViewById(R.id.tv_start_order));
        confirm("确认已取件，开始行程吗？");
        awaitToast("行程已开始");
        assertEquals(3, status(id));
        await("the finish button", () -> shown(detail, R.id.tv_finish_order));
        click(detail.findViewById(R.id.tv_finish_order));
        confirm("确认快件已送达吗？");
        awaitToast("确认送达");
        assertEquals(4, status(id));
        assertEquals("12.00", balance("4"));
        // With the errand done, the operation bar hides.
        await("nothing left to do", () -> !shown(detail, R.id.layout_operate));

        login(CUSTOMER, PASSWORD);
        UserExpressActivity done = open(UserExpressActivity.class, "intent_order_status", 4);
        ListView delivered = (ListView) done.findViewById(R.id.lv_express);
        // The customer's delivered list shows the errand, with its trade number at the end of the
        // express number.
        assertTrue(text(row(done, delivered, 0), R.id.tv_express_no).endsWith(Store.str(order(id), "trade_no")));
    }

    /** A paid errand's new-order push opens the grab screen; the first courier gets the errand, a second one is refused. */
    @Test
    public void aPushedErrandIsGrabbedOnce() throws Exception {
        String id = paidErrand();
        // Paying the errand writes one new-order message of type 4 for each courier, user 3 and
        // user 4.
        assertEquals(1, select("user_msgs", "user_id", "3", "type", "4", "order_id", id).size());
        List<Map<String, Object>> news = select("user_msgs", "user_id", "4", "type", "4", "order_id", id);
        assertEquals(1, news.size());
        login(EXPRESS_COURIER, PASSWORD);
        open(DispatchActivity.class);
        // The push carries user 4's message id. The app opens the grab screen with the errand's id
        // in intent_order_id.
        push(Store.str(news.get(0), "user_msg_id"), "新订单");
        GrabOrderActivity grab = awaitNext(GrabOrderActivity.class);
        Intent pushed = grab.getIntent();
        assertEquals(id, pushed.getStringExtra("intent_order_id"));
        click(grab.findViewById(R.id.tv_grab_order));
        awaitToast("已接单");
        DispatchExpressDetailActivity detail = awaitNext(grab, DispatchExpressDetailActivity.class);
        // A successful grab replaces the grab screen with the errand detail and sets status 2 on
        // the server. It also passes the receiver's longitude, 114.0579.
        assertTrue(grab.isFinishing());
        assertEquals(114.0579, detail.getIntent().getDoubleExtra("receiver_addr_longitude", 0), 1e-9);
        assertEquals(2, status(id));

        login(COURIER, PASSWORD);
        // The same pushed Intent, replayed for courier 3, meets an errand already taken. It shows
        // the refusal toast, finishes, starts nothing, and the errand stays with courier 4.
        GrabOrderActivity late = open(GrabOrderActivity.class, pushed);
        click(late.findViewById(R.id.tv_grab_order));
        awaitToast("该订单已被其他配送员抢走");
        assertTrue(late.isFinishing());
        assertNull(shadowOf(late).peekNextStartedActivity());
        assertEquals("4", courierOf(id));
    }

    @Test
    public void earningsAreWithdrawn() throws Exception {
        stocked();
        // Receiving and confirming the order through the server gives courier 3 a 5.00 balance
        // without using the screens.
        ok(call("deliveryman-order-receive", "user_id", "3", "order_id", PRODUCT_ORDER));
        ok(call("confirm-receipt", "user_id", "3", "order_id", PRODUCT_ORDER));
        // Withdrawals are accepted only on the set weekday, so that day is set to today first.
        withdrawDayIsToday();
        login(COURIER, PASSWORD);
        DispatchActivity home = open(DispatchActivity.class);
        click(home.findViewById(R.id.layout_turnover));
        DispatchMoneyActivity money = awaitNext(home, DispatchMoneyActivity.class);
        await("the earnings", () -> text(money, R.id.tv_business_all_income).equals("5.00"));
        // The hint states the 2 yuan minimum, the same one the rules test sees enforced.
        assertEquals("请输入大于2元的提现金额", ((android.widget.EditText) money.findViewById(R.id.et_tixian)).getHint().toString());

        withdraw(money, "3");
        // Withdrawing 3 of 5.00 leaves 2.00 withdrawable and 3.00 in progress. The server's
        // balance drops at once.
        await("being withdrawn", () -> text(money, R.id.tv_business_withdraw_ing).equals("3.00"));
        assertEquals("2.00", text(money, R.id.tv_business_sure_income));
        assertEquals("2.00", balance("3"));
        java.util.Map<String, Object> w = find("withdrawals", "user_id", "3");
        // The withdrawal row is of kind delivery, for 3.00, with status 0 while it waits for
        // review.
        assertEquals("delivery 3.00 0", w.get("kind") + " " + w.get("money") + " " + w.get("status"));

        click(money.findViewById(R.id.tv_detail));
        DispatchMoneyListActivity list = awaitNext(money, DispatchMoneyListActivity.class);
        ListView rows = (ListView) list.findViewById(R.id.lv_money_list);
        View row = row(list, rows, 0);
        // The earnings log lists the product order that paid 5.00.
        assertEquals("类型：产品订单", text(row, R.id.tv_trade_type));
        assertEquals("¥5.00", text(row, R.id.tv_trade_money));
    }

    @Test
    public void referralRewardsAreWithdrawn() {
        withdrawDayIsToday();
        login(COURIER, PASSWORD);
        DispatchActivity home = open(DispatchActivity.class);
        click(home.findViewById(R.id.layout_reward));
        DispatchRewardActivity reward = awaitNext(home, DispatchRewardActivity.class);
        // The rewards screen loads a total of 10.00, of which 5.00 can be withdrawn.
        await("the rewards", () -> text(reward, R.id.tv_business_all_income).equals("10.00"));
        assertEquals("5.00", text(reward, R.id.tv_business_sure_income));

        type(reward, R.id.et_tixian, "2.5");
        // 2.5 is refused as invalid. The whole amount 5 goes through and leaves 0.00 withdrawable,
        // with 5.00 under review.
        clickFor("请输入有效金额", reward.findViewById(R.id.tv_withdraw));
        withdraw(reward, "5");
        await("being checked", () -> text(reward, R.id.tv_business_withdraw_ing).equals("5.00"));
        assertEquals("0.00", text(reward, R.id.tv_business_sure_income));

        click(reward.findViewById(R.id.tv_detail));
        DispatchRewardListActivity log = awaitNext(reward, DispatchRewardListActivity.class);
        ListView rows = (ListView) log.findViewById(R.id.lv_reward_list);
        assertEquals("奖励提现", text(row(log, rows, 0), R.id.tv_trade_type));
        // The reward log then holds three rows, and the first is the reward withdrawal.
        assertEquals(3, rows(rows));
    }

    /** The My referrals row opens My referrals. */
    @Test
    public void myReferralsOpenFromTheirRow() {
        login(COURIER, PASSWORD);
        DispatchActivity home = open(DispatchActivity.class);
        click(home.findViewById(R.id.rl_my_develop));
        MyDevelopActivity develop = awaitNext(home, MyDevelopActivity.class);
        // The count label says two referrals, and the list holds the same two rows.
        await("the count", () -> text(develop, R.id.tv_count).equals("共发展2人"));
        ListView list = (ListView) develop.findViewById(R.id.lv_develops);
        assertEquals("刘先生", text(row(develop, list, 0), R.id.tv_user_name));
        assertEquals(2, rows(list));
        click(develop.findViewById(R.id.layout_bottom));
        started(develop, QrcodeActivity.class);
    }

    /** Asks to withdraw the amount on the money or rewards screen; the server takes it for review. */
    private static void withdraw(Activity screen, String amount) {
        // The expected toast is the server's acceptance: the request waits for review instead of
        // paying out.
        type(screen, R.id.et_tixian, amount);
        click(screen.findViewById(R.id.tv_withdraw));
        awaitToast("申请成功,等待审核");
    }
}
