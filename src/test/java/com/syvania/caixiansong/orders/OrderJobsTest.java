/*
 * Drives the customer's product orders through their screens against the test server. The seeded
 * paid order is followed from the paid list through delivery, receipt, review and return. Further
 * orders made with order(status, courier) check each status's row actions, calling and tracking
 * the courier, and the shop review. tile opens the order list for a status code: the tests use 0
 * for unpaid, 2 for paid, 3 for on the way, 4 for finished and 5 after cancelling. The shop's and
 * courier's steps are simulated by writing to the store between screens, and each test logs in
 * first.
 */
package com.syvania.caixiansong.orders;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.fragment.CommentMFragment;
import com.syvania.caixiansong.module.home.MerchantInfoActivity;
import com.syvania.caixiansong.module.home.OrderPayActivity;
import com.syvania.caixiansong.module.home.ProductDetailActivity;
import com.syvania.caixiansong.module.mine.MyEvaluateActivity;
import com.syvania.caixiansong.module.mine.ReasonActivity;
import com.syvania.caixiansong.module.mine.SaleAfterActivity;
import com.syvania.caixiansong.module.mine.UserOrderActivity;
import com.syvania.caixiansong.module.order.AddMerchantCommitActivity;
import com.syvania.caixiansong.module.order.AddProductCommitActivity;
import com.syvania.caixiansong.module.order.UserOrderDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The customer's product-order jobs through their screens, against the server. */
public class OrderJobsTest extends OrdersTestCase {

    /** A seeded paid order is listed, shown with its timeline, confirmed, reviewed and returned. */
    @Test
    public void seededPaidOrderIsListedShownConfirmedReviewedAndReturned() {
        login(CUSTOMER, PASSWORD);
        UserOrderActivity preparing = tile(2);
        ListView orders = list(preparing, R.id.lv_orders, 1);
        View row = row(preparing, orders, 0);
        assertEquals("订单编号:20240310100000001", text(row, R.id.tv_order_no));
        assertEquals("已支付", text(row, R.id.tv_order_status));
        // The row counts 3 items, while the detail below lists two product lines totalling ¥16.00.
        assertEquals("共3件商品", text(row, R.id.tv_pro_counts));
        shows(row.findViewById(R.id.layout_order_paid));

        click(row.findViewById(R.id.layout_click));
        UserOrderDetailActivity detail = next(preparing, UserOrderDetailActivity.class);
        // The detail loads asynchronously; the status text showing 已支付 is the sign that it has
        // arrived.
        await("the detail", () -> text(detail, R.id.tv_trade_status).equals("已支付"));
        assertEquals("¥16.00", text(detail, R.id.tv_order_sum));
        ListView products = (ListView) detail.findViewById(R.id.lv_order_products);
        assertEquals(2, products.getAdapter().getCount());
        assertEquals("有机小白菜", text(row(detail, products, 0), R.id.tv_pro_name));
        ((ViewPager) detail.findViewById(R.id.viewpager)).setCurrentItem(1);
        ListView timeline = (ListView) detail.findViewById(R.id.lv_order_history);
        // On the status page the timeline holds two events, with the payment second. With no
        // courier yet, the map stays hidden.
        await("the timeline", () -> timeline.getAdapter().getCount() == 2);
        assertEquals("支付订单", text(row(detail, timeline, 1), R.id.tv_order_event));
        await("no track", () -> detail.findViewById(R.id.mapView).getVisibility() == View.GONE);
        close(detail);

        // the shop hands it to the courier, who carries it
        order(PAID_ORDER).put("trade_status", 3);
        order(PAID_ORDER).put("deliveryman_id", "3");
        UserOrderActivity delivering = tile(3);
        ListView onTheWay = list(delivering, R.id.lv_orders, 1);
        click(row(delivering, onTheWay, 0).findViewById(R.id.tv_order_confirm));
        // Receipt is confirmed in a dialog; the order becomes status 4 and drops out of the
        // on-the-way list.
        click(inDialog(R.id.tv_confirm));
        awaitToast("已确认收货");
        // String.valueOf compares the stored status as text, whatever type the store holds it in.
        assertEquals("4", String.valueOf(order(PAID_ORDER).get("trade_status")));
        await("the list follows", () -> rows(onTheWay) == 0);

        // Reopened by id, the finished order offers 立即评价 on its first product line.
        UserOrderDetailActivity done = open(UserOrderDetailActivity.class, "intent_order_id", PAID_ORDER);
        ListView lines = (ListView) done.findViewById(R.id.lv_order_products);
        await("the finished detail", () -> text(done, R.id.tv_trade_status).equals("已完成"));
        TextView review = (TextView) row(done, lines, 0).findViewById(R.id.tv_product_commit);
        assertEquals("立即评价", review.getText().toString());
        click(review);
        AddProductCommitActivity add = next(done, AddProductCommitActivity.class);
        type(add, R.id.et_content, "小白菜很新鲜，叶子很嫩，下次还买");
        click(add.findViewById(R.id.tv_submit));
        awaitToast("评价成功");
        assertTrue(add.isFinishing());

        ProductDetailActivity product = open(ProductDetailActivity.class, "intent_product_id", "1",
                "intent_merchant_id", "1");
        ListView comments = (ListView) product.findViewById(R.id.lv_comments);
        // The product page lists the new review first of its two.
        await("the review on the product's page, first", () -> comments.getAdapter() != null && comments.getAdapter().getCount() == 2);
        assertEquals("小白菜很新鲜，叶子很嫩，下次还买", text(row(product, comments, 0), R.id.tv_comment_content));

        // The after-sales screen needs no extras.
        SaleAfterActivity afterSales = open(SaleAfterActivity.class, (Intent) null);
        ListView returnable = list(afterSales, R.id.lv_products, 2);
        click(row(afterSales, returnable, 0).findViewById(R.id.tv_apply_cancel));
        ReasonActivity reason = next(afterSales, ReasonActivity.class);
        click(reason.findViewById(R.id.tv_apply_cancel));
        assertEquals("请选择原因", toast());
        ListView reasons = (ListView) reason.findViewById(R.id.lv_reasons);
        reasons.performItemClick(row(reason, reasons, 0), 0, 0);
        click(reason.findViewById(R.id.tv_apply_cancel));
        awaitToast("申请提交成功");
        assertEquals("蔬菜不新鲜", find("returns", "order_product_id", "1").get("reason"));
        // After resuming, the first line shows that it is being refunded, while the second can
        // still be returned.
        resume(afterSales);
        await("refunding", () -> rows(returnable) == 2
                && row(afterSales, returnable, 0).findViewById(R.id.tv_refunding).getVisibility() == View.VISIBLE);
        shows(row(afterSales, returnable, 1).findViewById(R.id.tv_apply_cancel));
    }

    /** Each status's row offers its action: pay or cancel an unpaid order, refund a paid one, review a done one. */
    @Test
    public void rowsActByStatus() {
        login(CUSTOMER, PASSWORD);
        // An unpaid order with no courier, and a finished order carried by courier 3.
        String unpaid = order(0, "");
        String finished = order(4, "3");
        UserOrderActivity toPay = tile(0);
        ListView list = list(toPay, R.id.lv_orders, 1);
        click(row(toPay, list, 0).findViewById(R.id.tv_order_no_pay));
        // Pay opens the payment screen with the order id, and names this list as the screen it
        // came from.
        Intent pay = started(toPay, OrderPayActivity.class);
        assertEquals(unpaid, pay.getStringExtra("intent_order_id"));
        assertEquals("UserOrderActivity", pay.getStringExtra("from_activity"));
        click(row(toPay, list, 0).findViewById(R.id.tv_cancel_order));
        click(inDialog(R.id.tv_confirm));
        awaitToast("取消订单成功");
        // Cancelling after the dialog moves the unpaid order to status 5.
        assertEquals("5", String.valueOf(order(unpaid).get("trade_status")));

        UserOrderActivity paid = tile(2);
        ListView paidList = list(paid, R.id.lv_orders, 1);
        click(row(paid, paidList, 0).findViewById(R.id.tv_order_refund));
        click(inDialog(R.id.tv_confirm));
        awaitToast("申请退货成功");
        int refunded = Integer.parseInt(String.valueOf(order(PAID_ORDER).get("trade_status")));
        // A refund request on the paid order leaves it at status 5 or 6; either passes.
        assertTrue(refunded == 5 || refunded == 6);

        list(tile(6), R.id.lv_orders, 2);

        UserOrderActivity done = tile(4);
        ListView doneList = list(done, R.id.lv_orders, 1);
        // On a finished row, the review action opens that order's detail.
        click(row(done, doneList, 0).findViewById(R.id.tv_order_commit));
        Intent detail = started(done, UserOrderDetailActivity.class);
        assertEquals(finished, detail.getStringExtra("intent_order_id"));
    }

    /** An order on the way: the call popup dials the courier, the status tab tracks the courier's position. */
    @Test
    public void detailCallsAndTracksTheCourier() {
        login(CUSTOMER, PASSWORD);
        // Status 3 with courier 3, so the detail names the courier and offers both phone numbers.
        String carried = order(3, "3");
        UserOrderDetailActivity detail = open(UserOrderDetailActivity.class, "intent_order_id", carried);
        await("the detail", () -> text(detail, R.id.tv_trade_status).equals("已发货"));
        assertEquals("由王大力提供配送服务", text(detail, R.id.tv_dispatch_type));
        click(detail.findViewById(R.id.layout_call_phone));
        PopupWindow popup = popup();
        assertEquals("商家电话：075586001234", text(popup.getContentView(), R.id.btn_merchant_phone));
        TextView courier = (TextView) popup.getContentView().findViewById(R.id.btn_dispatch_phone);
        assertEquals("配送员电话：13800000003", courier.getText().toString());
        // The courier's number is dialled; ACTION_DIAL fills in the dialer without calling.
        click(courier);
        Intent dial = started(detail);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000003", dial.getDataString());

        // The courier's position is written to the store, and once the status page shows, the map
        // centres on it.
        find("deliverymen", "user_id", "3").put("latitude", "22.5412");
        find("deliverymen", "user_id", "3").put("longitude", "113.9515");
        ((ViewPager) detail.findViewById(R.id.viewpager)).setCurrentItem(1);
        MapView map = (MapView) detail.findViewById(R.id.mapView);
        await("the courier's track", () -> map.getMap().getCameraPosition().target.latitude == 22.5412);
        LatLng at = map.getMap().getCameraPosition().target;
        assertEquals(113.9515, at.longitude, 1e-9);
        shows(map);
    }

    /** A finished order's shop review: too short is refused by the code; then it shows on the shop and in My reviews. */
    @Test
    public void merchantReviewShowsOnTheShopAndInMyReviews() {
        login(CUSTOMER, PASSWORD);
        String finished = order(4, "3");
        UserOrderDetailActivity detail = open(UserOrderDetailActivity.class, "intent_order_id", finished);
        await("the finished detail", () -> text(detail, R.id.tv_trade_status).equals("已完成"));
        click(detail.findViewById(R.id.tv_merchant_commit));
        AddMerchantCommitActivity add = next(detail, AddMerchantCommitActivity.class);
        await("the shop", () -> text(add, R.id.tv_merchant_name).equals("鲜蔬果园"));
        // Four characters fall short of the ten-character minimum, and no comment row exists after
        // the refusal.
        type(add, R.id.et_content, "送得很快");
        click(add.findViewById(R.id.tv_submit));
        assertEquals("评价内容不少于10个字", toast());
        assertNull(find("comments", "order_id", finished));
        type(add, R.id.et_content, "送货很快，菜也新鲜，老板人很好");
        click(add.findViewById(R.id.tv_submit));
        awaitToast("评价成功");
        // The stored shop review sets the order's is_comment to 1, and after resuming, the detail
        // hides the shop-review button.
        assertEquals("1", String.valueOf(order(finished).get("is_comment")));
        resume(detail);
        await("no second shop review", () -> detail.findViewById(R.id.tv_merchant_commit).getVisibility() == View.GONE);

        MerchantInfoActivity shop = open(MerchantInfoActivity.class, "intent_merchant_id", "1");
        ListView shopComments = (ListView) shop.findViewById(R.id.lv_comments);
        // The shop page lists the new review first of its two. My reviews then shows it in the
        // shop list, read through the fragment's static getInstance.
        await("the review on the shop, first", () -> shopComments.getAdapter() != null && shopComments.getAdapter().getCount() == 2);
        assertEquals("送货很快，菜也新鲜，老板人很好", text(row(shop, shopComments, 0), R.id.tv_comment_content));

        MyEvaluateActivity mine = open(MyEvaluateActivity.class, (Intent) null);
        ListView myShops = (ListView) CommentMFragment.getInstance().getView().findViewById(R.id.lv_comments);
        await("my shop review", () -> rows(myShops) == 1);
        View mineRow = row(mine, myShops, 0);
        assertEquals("鲜蔬果园", text(mineRow, R.id.tv_comment_name));
        assertEquals("送货很快，菜也新鲜，老板人很好", text(mineRow, R.id.tv_comment_content));
    }

    /** The customer's order list of the status's tile. */
    private static UserOrderActivity tile(int status) {
        // Passes the status as an int extra.
        return open(UserOrderActivity.class, "intent_order_status", status);
    }
}
