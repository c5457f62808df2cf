/*
 * Drives the customer's errand jobs through the real screens and checks the server's rows behind
 * them. Each test logs in as the customer and clicks through MainActivity, ExpressSecondActivity,
 * OrderPayActivity and the tracking or rating screen. It then reads order status, balance or
 * comments from the store. The courier side's steps are written straight into the store by
 * courierMoves. When push is given that step's message, the app goes on to tracking or rating. The
 * payment screen's 120-second countdown runs only once runCountdown has started TimerService, so
 * tests pay first and then move time on with wait.
 */
package com.syvania.caixiansong.express;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.amap.api.maps.model.Marker;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.module.common.MainActivity;
import com.syvania.caixiansong.module.home.DialogCommitActivity;
import com.syvania.caixiansong.module.home.ExpressSecondActivity;
import com.syvania.caixiansong.module.home.OrderPayActivity;
import com.syvania.caixiansong.module.mine.AddressActivity;
import com.syvania.caixiansong.module.mine.MapPoiAreaActivity;
import com.syvania.caixiansong.module.mine.UserExpressActivity;
import com.syvania.caixiansong.module.mine.UserExpressDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The customer's errand jobs, from the home tab to the rating, through the screens against the server. */
public class ExpressJobsTest extends ExpressTestCase {

    /**
     * The price follows the picked places. Like 0 m and 3000 m in ExpressRulesTest, the 1598 m
     * between FROM and TO costs ¥8.00, and moving the sender to Shenzhen raises it sharply.
     */
    @Test
    public void planAnErrandFromPoiSearchHistoryAndAddressBook() {
        MainActivity main = home();
        pick(main, R.id.et_send_address, FROM);
        pick(main, R.id.et_receive_address, TO);
        assertEquals(FROM, text(main, R.id.et_send_address));
        await("the price", () -> text(main, R.id.tv_money).equals("¥8.00"));
        assertEquals("1.598km", text(main, R.id.tv_distance));

        // the sender from the address book: the seeded address is in Shenzhen, 1,058 km away
        ShadowActivity.IntentForResult request = choose(main, R.id.et_send_address, 1);
        // Choice 1 of the address dialog asks for a place from the address book and marks the
        // request with from_activity 2.
        assertEquals(2, request.intent.getIntExtra("from_activity", 0));
        AddressActivity book = open(AddressActivity.class, request.intent);
        ListView addresses = (ListView) book.findViewById(R.id.lv_address);
        // The list's header views are counted as adapter items, so addresses exist only once the
        // count passes the header count, and the first address sits at index
        // getHeaderViewsCount().
        await("my addresses", () -> addresses.getAdapter().getCount() > addresses.getHeaderViewsCount());
        pick(addresses, addresses.getHeaderViewsCount());
        answer(main, request, book);
        assertEquals("广东省深圳市南山区粤海街道", text(main, R.id.et_send_address));
        // The new price shows that the home tab priced the new pair again after the address-book
        // pick.
        await("the new price", () -> text(main, R.id.tv_money).equals("¥2120.00"));

        // back to the first place, from the search history
        request = choose(main, R.id.et_send_address, 0);
        MapPoiAreaActivity search = open(MapPoiAreaActivity.class, request.intent);
        List<String> history = history(search);
        // The history holds exactly the two places picked by search, so the address-book pick
        // added no entry.
        assertEquals(2, history.size());
        assertTrue(history.containsAll(Arrays.asList(FROM, TO)));
        ((ListView) search.findViewById(R.id.lv_history)).performItemClick(null, history.indexOf(FROM), 0);
        answer(main, request, search);
        await("the price again", () -> text(main, R.id.tv_money).equals("¥8.00"));
        assertEquals(FROM, text(main, R.id.et_send_address));
    }

    /** Plan between two searched places, place, pay by balance, see it listed. */
    @Test
    public void placeAndPayAnErrandThenFindItInMyOrders() {
        MainActivity main = home();
        pick(main, R.id.et_send_address, FROM);
        pick(main, R.id.et_receive_address, TO);
        await("the price", () -> text(main, R.id.tv_money).equals("¥8.00"));
        click(main.findViewById(R.id.tv_next));
        ExpressSecondActivity form = awaitNext(ExpressSecondActivity.class);
        assertEquals("¥8.00 1.598km", text(form, R.id.tv_money) + " " + text(form, R.id.tv_distance));
        type(form, R.id.et_receive_name, "李小红");
        type(form, R.id.et_receive_phone, "13900000009");
        type(form, R.id.et_receive_detail, "A座8楼");
        click(form.findViewById(R.id.tv_express_weight));
        ((GridView) popup().getContentView().findViewById(R.id.gv_weights)).performItemClick(null, 4, 4);
        // Grid position 4 shows as weight 5, and the stored order later carries that same 5.
        assertEquals("5", text(form, R.id.tv_express_weight));
        click(form.findViewById(R.id.et_receive_time));
        // Confirming the time popup unchanged fills et_receive_time, and that text becomes the
        // order's delivery_expect_time.
        click(popup().getContentView().findViewById(R.id.btn_confirm));
        click(form.findViewById(R.id.tv_pay));

        OrderPayActivity pay = awaitNext(OrderPayActivity.class);
        String id = pay.getIntent().getStringExtra("intent_order_id");
        // A new errand is stored as trade_type 3 with status 0, unpaid until the balance payment
        // below, with money 8.00. Its street fields hold the POI names as picked.
        Map<String, Object> order = order(id);
        assertEquals("3 0 8.00 5 李小红 " + FROM + " " + TO, Store.str(order, "trade_type") + " "
                + status(id) + " " + Store.str(order, "money") + " " + Store.str(order, "weight") + " "
                + Store.str(order, "receiver_name") + " " + Store.str(order, "sender_addr_street") + " "
                + Store.str(order, "receiver_addr_street"));
        assertEquals(text(form, R.id.et_receive_time), Store.str(order, "delivery_expect_time"));
        // Placing clears the home tab's address and price, so the two texts join to an empty
        // string.
        assertEquals("", text(main, R.id.et_send_address) + text(main, R.id.tv_money));
        assertEquals("¥8.00", text(pay, R.id.tv_pop_money));

        click(pay.findViewById(R.id.layout_payment_balance));
        awaitToast("支付成功");
        // Paying by balance starts the countdown service with cancel_time 120 seconds and takes
        // 8.00 from the customer's 200.00.
        assertEquals(120, runCountdown().getIntExtra("cancel_time", 0));
        assertEquals(1, status(id));
        assertEquals("192.00", balance("1"));

        View row = row(myErrands(main, 1), 0);
        assertEquals("待接单", text(row, R.id.tv_express_status));
        // The order list's row puts the city and area, 杭州市拱墅区, in front of the sender street.
        assertEquals("杭州市拱墅区" + FROM, text(row, R.id.tv_start_location));
    }

    /** A document (文件) errand, which has no weight to pick, is placed and opens the pay screen. */
    @Test
    public void aDocumentErrandIsPlacedWithoutAWeight() {
        login(CUSTOMER, PASSWORD);
        // The form is opened with the extras the home tab would pass, which skips the place
        // picking.
        ExpressSecondActivity form = open(ExpressSecondActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ExpressSecondActivity.class).putExtra("sender_addr_street", FROM).putExtra("addr_street", TO)
                .putExtra("distance", 1598).putExtra("money", "¥8.00"));
        click(form.findViewById(R.id.tv_book));
        // Choosing 文件 hides the weight row as INVISIBLE rather than GONE, and the order is then
        // stored with an empty weight.
        assertEquals(View.INVISIBLE, form.findViewById(R.id.layout_wupin).getVisibility());
        type(form, R.id.et_receive_name, "李小红");
        type(form, R.id.et_receive_phone, "13900000009");
        type(form, R.id.et_receive_detail, "A座8楼");
        click(form.findViewById(R.id.tv_pay));
        OrderPayActivity pay = awaitNext(OrderPayActivity.class);
        assertEquals("¥8.00", text(pay, R.id.tv_pop_money));
        Map<String, Object> order = order(pay.getIntent().getStringExtra("intent_order_id"));
        assertEquals("李小红 ", Store.str(order, "receiver_name") + " " + Store.str(order, "weight"));
    }

    /**
     * The courier's push opens tracking and finishes the payment screen. Waiting past the
     * countdown afterwards must leave the order taken (status 2) and the balance at 192.00, so no
     * cancel or refund ran.
     */
    @Test
    public void aCourierTakingTheErrandStopsTheCountdownAndOpensTracking() throws Exception {
        login(CUSTOMER, PASSWORD);
        String id = place();
        OrderPayActivity pay = payOnScreen(id);
        push(courierMoves(id, 2, "配送员已接单"), "配送员已接单");
        UserExpressDetailActivity track = awaitNext(UserExpressDetailActivity.class);
        assertTrue(pay.isFinishing());
        assertEquals(id, track.getIntent().getStringExtra("intent_order_id"));
        await("the courier", () -> text(track, R.id.tv_dispatch_name).equals("赵师傅"));

        // 130 s is beyond the 120 s cancel_time, and settle(300) gives delayed work room to land
        // before the checks.
        wait(130);
        settle(300);
        assertEquals(2, status(id));
        assertEquals("192.00", balance("1"));
    }

    @Test
    public void anUntakenErrandIsCancelledWhenItsCountdownEnds() throws Exception {
        login(CUSTOMER, PASSWORD);
        String id = place();
        OrderPayActivity pay = payOnScreen(id);
        // 118 s is just under the 120 s countdown, so the order is still paid (status 1) and
        // nothing has been refunded.
        wait(118);
        settle(300);
        assertEquals(1, status(id));
        assertEquals("192.00", balance("1"));
        // Three more seconds pass 120 s. The order is cancelled (5), the 8.00 goes back to make
        // 200.00, and a notification tells the customer no courier was near.
        wait(3);
        await("the cancel", () -> status(id) == 5);
        await("the payment screen closes", pay::isFinishing);
        assertEquals("200.00", balance("1"));
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("您的周围没有司机，请重新下单", shadowOf(shown).getContentText().toString());
    }

    @Test
    public void trackATakenErrandAndCancelItForItsFee() throws Exception {
        MainActivity main = open(MainActivity.class, login(CUSTOMER, PASSWORD));
        String id = placePaid();
        ListView orders = myErrands(main, 1);
        orders.performItemClick(null, orders.getHeaderViewsCount(), 0);
        UserExpressDetailActivity track = awaitNext(UserExpressDetailActivity.class);
        // The route is drawn before any courier exists. Its marker count is kept so that the
        // courier's extra marker can be told apart later.
        await("the route", () -> !drawn(track, "polylines").isEmpty());
        int routeMarkers = drawn(track, "markers").size();
        assertEquals(View.GONE, track.findViewById(R.id.layout_dispatch_info).getVisibility());

        // There is no push here, so the open tracking screen must pick up the courier from the
        // server by itself within the await.
        courierMoves(id, 2, "配送员已接单");
        await("the courier", () -> text(track, R.id.tv_dispatch_name).equals("赵师傅"));
        assertEquals("粤B12345 大众 朗逸 白色 0单", text(track, R.id.tv_dispatch_car_num) + " "
                + text(track, R.id.tv_dispatch_car_type) + " " + text(track, R.id.tv_dispatch_car_color) + " "
                + text(track, R.id.tv_dispatch_sales));
        // After 3 s there is one marker more than the route's, placed after the route markers at
        // latitude 22.538.
        wait(3);
        settle(300);
        assertTrue(!drawn(track, "polylines").isEmpty());
        List<Marker> markers = drawn(track, "markers");
        assertEquals(routeMarkers + 1, markers.size());
        assertEquals(22.538, markers.get(routeMarkers).getPosition().latitude, 1e-9);

        ShadowDialog.reset();
        click(track.findViewById(R.id.tv_express_cancel));
        // Once an errand is taken, cancelling costs a 3.00 fee. The order goes to status 6, and
        // 8.00 paid less 3.00 returns 5.00, so 192.00 becomes 197.00.
        confirm("确认取消订单吗?(该订单收取3.00元超时费)");
        awaitToast("取消订单成功");
        assertTrue(track.isFinishing());
        assertEquals(6, status(id));
        assertEquals("197.00", balance("1"));
    }

    @Test
    public void listMyErrandsAndPayOrCancelFromARow() throws Exception {
        MainActivity main = open(MainActivity.class, login(CUSTOMER, PASSWORD));
        String unpaid = place();
        String paid = placePaid();
        // Rows come newest first. The paid errand, placed second, is row 0 (待接单), and the unpaid
        // one is row 1 (待付款).
        ListView orders = myErrands(main, 2);
        assertEquals("待接单", text(row(orders, 0), R.id.tv_express_status));
        assertEquals("待付款", text(row(orders, 1), R.id.tv_express_status));

        click(main.findViewById(R.id.layout_mine));
        click(main.findViewById(R.id.layout_express_new));
        UserExpressActivity errands = awaitNext(UserExpressActivity.class);
        // The Mine tab's new-errand list shows one row, and the pay Intent's order id proves it is
        // the unpaid errand.
        ListView rows = list(errands, R.id.lv_express, 1);
        View row = row(rows, 0);
        assertEquals("¥8.00", text(row, R.id.tv_express_amount));
        click(row.findViewById(R.id.tv_express_pay));
        Intent pay = started(errands, OrderPayActivity.class);
        assertEquals(unpaid + " UserExpressActivity ¥8.00", pay.getStringExtra("intent_order_id") + " "
                + pay.getStringExtra("from_activity") + " " + pay.getStringExtra("order_money"));

        // Earlier dialogs are cleared, so the dialog confirm finds is the cancel prompt this click
        // opens.
        ShadowDialog.reset();
        click(row.findViewById(R.id.tv_express_new_cancel));
        confirm("确认取消订单吗?");
        awaitToast("取消订单成功");
        // Cancelling the unpaid errand empties this list, while the paid errand stays at status 1.
        await("the list reloads", () -> rows(rows) == 0);
        assertEquals(5, status(unpaid));
        assertEquals(1, status(paid));
    }

    @Test
    public void rateTheCourierAfterTheErrandIsDelivered() throws Exception {
        login(CUSTOMER, PASSWORD);
        String id = placePaid();
        push(courierMoves(id, 4, "快件已送达"), "快件已送达");
        DialogCommitActivity rate = awaitNext(DialogCommitActivity.class);
        // layout_good gives score 5, and the first reason, 准时送达, is joined to the typed text with
        // ；.
        click(rate.findViewById(R.id.layout_good));
        ((GridView) rate.findViewById(R.id.gv_reasons)).performItemClick(null, 0, 0);
        type(rate, R.id.et_reason, "谢谢师傅");
        click(rate.findViewById(R.id.tv_submit_order));
        awaitToast("评价成功");
        assertTrue(rate.isFinishing());
        // The rating is stored as type 3 and names the courier that courierMoves set on the order.
        Map<String, Object> rating = find("comments", "order_id", id, "type", 3);
        assertEquals("5 准时送达；谢谢师傅 " + COURIER_ID, Store.str(rating, "score") + " "
                + Store.str(rating, "content") + " " + Store.str(rating, "deliveryman_id"));
    }

    /** The home tab's list of the customer's errands, once it has that many. */
    private static ListView myErrands(MainActivity main, int count) {
        // Tapping layout_order shows the orders on the home tab, and list then waits until count
        // rows are there.
        click(main.findViewById(R.id.layout_order));
        return list(main, R.id.lv_orders, count);
    }
}
