/*
 * Drives the customer's Discovery tab through Robolectric screens against the test server, one job
 * per test: news articles, pushed platform messages, claiming a coupon and spending it at
 * checkout, the empty flash-sale list, and the merchant and courier applications. Each test logs
 * in as CUSTOMER, opens a screen, taps views and follows the next screen it starts, then checks
 * both the labels shown and the rows the server stored. The applications are submitted once per
 * missing field, so the expected messages fix the order in which the screens validate their input.
 * The two private methods capture a started Intent and replay it, because the test, not the
 * system, builds each screen.
 */
package com.syvania.caixiansong.discovery;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.syvania.caixiansong.R;
import com.syvania.caixiansong.module.common.DispatchActivity;
import com.syvania.caixiansong.module.common.DispatchApplyActivity;
import com.syvania.caixiansong.module.common.MainActivity;
import com.syvania.caixiansong.module.common.MerchantApplyActivity;
import com.syvania.caixiansong.module.common.TextViewActivity;
import com.syvania.caixiansong.module.common.WebViewActivity;
import com.syvania.caixiansong.module.discovery.AllCouponActivity;
import com.syvania.caixiansong.module.discovery.MyMessageActivity;
import com.syvania.caixiansong.module.discovery.SalesActivity;
import com.syvania.caixiansong.module.discovery.UserMessageActivity;
import com.syvania.caixiansong.module.dispatch.CarColorActivity;
import com.syvania.caixiansong.module.dispatch.CarListActivity;
import com.syvania.caixiansong.module.dispatch.DispatchStatusActivity;
import com.syvania.caixiansong.module.home.ConfirmOrderActivity;
import com.syvania.caixiansong.module.merchant.MyMerchantListActivity;
import com.syvania.caixiansong.module.mine.MapAreaActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The customer's Discovery jobs, one test each, through the screens against the server. */
public class DiscoveryTest extends DiscoveryCase {

    @Test
    public void newsArticleOpensItsTextAndMessagesList() {
        MainActivity main = discoveryTab(CUSTOMER);
        // The count is loaded from the server, so the label is polled until it reads three
        // messages before any tap.
        await("news count", () -> text(main, R.id.tv_my_message).equals("最新消息（3）"));

        click(tab(R.id.layout_my_article));
        UserMessageActivity news = next(main, UserMessageActivity.class);
        ListView list = (ListView) news.findViewById(R.id.lv_message);
        // Row 1 of the news list is a plain-text article and opens the text screen. Row 0, tapped
        // next on the same list, is a web article, so the expected screens depend on the order of
        // the server's rows.
        click(shownRow(list, 1).findViewById(R.id.layout_msg));
        TextViewActivity article = next(news, TextViewActivity.class);
        assertEquals("新用户领券", text(article, R.id.tv_header_title));
        assertEquals("新用户注册后可在优惠券中心领取满50减5元优惠券。", text(article, R.id.tv_text).trim());

        click(shownRow(list, 0).findViewById(R.id.layout_msg));
        WebViewActivity page = next(news, WebViewActivity.class);
        // Reads the URL the WebView was last asked to load, through the Robolectric shadow, rather
        // than any rendered content.
        assertEquals("https://www.example.com/fruit-festival.html",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

        // The messages entry is another tab on the main screen, so the next screen is taken from
        // main, not from the news screen.
        click(tab(R.id.layout_my_message));
        MyMessageActivity messages = next(main, MyMessageActivity.class);
        View newest = shownRow((ListView) messages.findViewById(R.id.lv_msgs), 0);
        assertEquals("夏季水果节", text(newest, R.id.tv_msg_title));
    }

    @Test
    public void pushedPlatformMessageOpensItsTextOrPage() throws Exception {
        login(CUSTOMER, PASSWORD);
        Intent text = pushed("1");
        assertEquals(TextViewActivity.class.getName(), text.getComponent().getClassName());
        // The Intent the notification produced is replayed to build the screen, which then shows
        // the text stored for user message 1.
        TextViewActivity screen = open(TextViewActivity.class, text);
        assertEquals("欢迎使用", text(screen, R.id.tv_header_title));
        assertEquals("感谢注册，新用户可在发现页领取满50减5元优惠券。", text(screen, R.id.tv_text).trim());

        Intent page = pushed("2");
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // For message 2 only the Intent is checked: the web screen receives the page address in
        // its "url" extra.
        assertEquals("https://www.example.com/fruit-festival.html", page.getStringExtra("url"));
    }

    /** Starts the push service with a message Intent for the user's message; taps its notification. */
    private Intent pushed(String userMsgId) throws Exception {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // This method is called twice, and the earlier notification would otherwise stay listed.
        // Clearing first makes a count of one mean this push's notification alone.
        manager.cancelAll();
        // The "extra.i" field carries the user message id. As the test shows, id 1 opens the text
        // screen and id 2 the web screen.
        push("{\"body\":{\"title\":\"新消息\",\"text\":\"您有一条新消息\",\"ticker\":\"新消息\"},\"extra\":{\"i\":\"" + userMsgId + "\"}}");
        await("notification", () -> shadowOf(manager).size() == 1);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("新消息", shadowOf(notification).getContentTitle());
        // Sending the notification's PendingIntent does what a tap does. settle then lets the
        // started activity be recorded before it is read.
        notification.contentIntent.send();
        settle(100);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the notification opens nothing", started);
        return started;
    }

    @Test
    public void claimedCouponIsOfferedAtCheckout() {
        MainActivity main = discoveryTab(CUSTOMER);
        click(tab(R.id.layout_conpon));
        AllCouponActivity coupons = next(main, AllCouponActivity.class);
        ListView list = (ListView) coupons.findViewById(R.id.lv_coupon_list);
        View first = shownRow(list, 0);
        assertEquals("满50减5元", text(first, R.id.tv_coupon_title));
        // Tapping the status label claims the coupon. submit returns the message shown, and the
        // label then reads as claimed.
        assertEquals("领取成功", submit(first.findViewById(R.id.tv_coupon_status)));
        assertEquals("已领取", text(first, R.id.tv_coupon_status));
        // After the claim, the server must hold a user_coupons row for user 1 and coupon 1 with
        // status 0.
        assertNotNull(find("user_coupons", "user_id", "1", "coupon_id", "1", "status", 0));

        // Checkout is opened directly for merchant 1. Its coupon label is filled from the server,
        // so it is awaited until it reads one coupon usable.
        ConfirmOrderActivity checkout = open(ConfirmOrderActivity.class, "intent_merchant_id", "1");
        await("coupons at checkout", () -> text(checkout, R.id.tv_choose_coupon).equals("1张可用"));
        click(checkout.findViewById(R.id.tv_choose_coupon));
        // The coupon chooser is a popup whose content view is the list. Picking row 0 writes the
        // coupon's title and its 5.00 discount into the label.
        tapRow((ListView) popup().getContentView(), 0);
        assertEquals("满50减5元 -¥5.00", text(checkout, R.id.tv_choose_coupon));
    }

    @Test
    public void flashSalesShowAnEmptyList() {
        MainActivity main = discoveryTab(CUSTOMER);
        click(tab(R.id.layout_activity));
        SalesActivity sales = next(main, SalesActivity.class);
        assertEquals("限时抢购", text(sales, R.id.tv_header_title));
        // The sales list comes back with no rows, so the adapter count is zero.
        assertEquals(0, ((ListView) sales.findViewById(R.id.lv_sales)).getAdapter().getCount());
    }

    @Test
    public void merchantApplicationAwaitsReview() {
        MainActivity main = discoveryTab(CUSTOMER);
        click(tab(R.id.layout_apply_merchant));
        MerchantApplyActivity apply = next(main, MerchantApplyActivity.class);
        View send = apply.findViewById(R.id.tv_apply_merchant);
        // Each submit with a field still missing is refused with that field's message. This run
        // therefore fixes the check order: name, contact, phone, ID number, three photos,
        // location, street detail, agreement.
        assertEquals("商家名称不能为空", submit(send));
        type(apply, R.id.et_merchant_name, "小明果蔬");
        assertEquals("联系人姓名不能为空", submit(send));
        type(apply, R.id.et_merchant_contract, "张小明");
        assertEquals("联系电话不能为空", submit(send));
        type(apply, R.id.et_contract_phone, "13800000001");
        assertEquals("身份证不能为空", submit(send));
        type(apply, R.id.et_merchant_id_card, "440305199001011234");
        assertEquals("请上传营业执照", submit(send));
        photo(apply, R.id.iv_business_licence);
        assertEquals("请上传手持身份证", submit(send));
        photo(apply, R.id.iv_card_hand);
        assertEquals("请上传身份证正面照", submit(send));
        photo(apply, R.id.iv_card_front);
        assertEquals("商户不能为空", submit(send));

        // The location picker is started for a result. started takes the Intent the form sent and
        // the picker screen is built from it. Tapping its first place finishes it, and handBack
        // passes its result to the form.
        click(apply.findViewById(R.id.iv_choose_map));
        Intent where = started(apply);
        MapAreaActivity map = open(MapAreaActivity.class, where);
        tapRow((ListView) map.findViewById(R.id.lv_pois), 0);
        assertTrue(map.isFinishing());
        handBack(apply, where, map);
        // The address the picker wrote is kept, to compare later with the addr_street the server
        // stores.
        String street = text(apply, R.id.et_merchant_address);
        assertEquals("商户详细地址不能为空", submit(send));
        type(apply, R.id.et_merchant_detail, "3楼301");
        assertEquals("请先阅读协议", submit(send));
        click(apply.findViewById(R.id.ck_has_read));
        started(apply); // the agreement, read
        assertEquals("申请成功", submit(send));
        assertTrue(apply.isFinishing());

        // After the successful submit the form finishes, and the user's merchant list shows the
        // new shop waiting for review.
        MyMerchantListActivity mine = open(MyMerchantListActivity.class);
        View listed = shownRow((ListView) mine.findViewById(R.id.lv_merchants), 0);
        assertEquals("小明果蔬", text(listed, R.id.tv_shop_title));
        assertEquals("待审核", text(listed, R.id.tv_merchant_status));
        Map<String, Object> shop = find("merchants", "name", "小明果蔬");
        assertEquals(street, shop.get("addr_street"));
        // Each of the three photo columns must name a file that the server's store actually holds.
        for (String photo : new String[]{"business_licence", "id_card_hand", "id_card_face"}) {
            assertNotNull(photo, server.store().file(String.valueOf(shop.get(photo))));
        }
    }

    @Test
    public void courierApplicationIsPendingThenApproved() {
        MainActivity main = discoveryTab(CUSTOMER);
        click(tab(R.id.layout_apply_dispatch));
        DispatchApplyActivity apply = awaitNext(main, DispatchApplyActivity.class);
        fillIn(apply, R.id.iv_work_avatar, R.id.iv_card_hand, R.id.iv_card_front, R.id.iv_card_back,
                R.id.iv_drive_card, R.id.iv_run_card, R.id.iv_man_car_photo, R.id.iv_insurance_policy,
                R.id.iv_business_insurance_policy);
        click(apply.findViewById(R.id.tv_province_abbreviation));
        GridView provinces = popup().getContentView().findViewById(R.id.gv_provinces);
        // Grid position 25 is the province that puts "粤" in the label. That character later
        // becomes the prefix of the stored car number "粤B12345".
        provinces.performItemClick(null, 25, 25);
        assertEquals("粤", text(apply, R.id.tv_province_abbreviation));
        type(apply, R.id.et_car_number, "B12345");
        // Car list row 33 and colour row 2 are the picks that the server later stores as the car
        // type and colour checked below.
        choose(apply, R.id.et_car_type, CarListActivity.class, R.id.lv_cities, 33);
        choose(apply, R.id.et_car_color, CarColorActivity.class, R.id.lv_colors, 2);
        click(apply.findViewById(R.id.ck_has_read));
        started(apply); // the agreement, read
        assertEquals("申请成功", submit(apply.findViewById(R.id.tv_applay_dispatch)));
        DispatchStatusActivity status = next(apply, DispatchStatusActivity.class);
        // The status screen opens in its checking state, which matches the status 0 stored for the
        // new courier row.
        assertEquals(View.VISIBLE, status.findViewById(R.id.layout_checking).getVisibility());

        Map<String, Object> row = find("deliverymen", "user_id", "1");
        assertEquals("0", String.valueOf(row.get("status")));
        assertEquals("张小明", row.get("name"));
        assertEquals("粤B12345", row.get("car_number"));
        assertEquals("大众朗逸", row.get("car_type"));
        assertEquals("白色", row.get("car_color"));
        assertNotNull(server.store().file(String.valueOf(row.get("business_insurance_policy"))));

        // While the application is pending, the tab leads to the status screen.
        assertEquals(DispatchStatusActivity.class, entry(main));
        // The row returned by find is changed in place. The next tap on the tab then reaches the
        // courier centre, so the server answers with the changed row.
        row.put("status", 1); // approved on the server
        click(tab(R.id.layout_apply_dispatch));
        DispatchActivity courier = awaitNext(main, DispatchActivity.class);
        // The courier centre loads its card from the server, so the name is awaited rather than
        // read at once.
        await("the courier's centre", () -> text(courier, R.id.tv_user_name).equals("张小明"));
    }

    /** Opens the picker screen for a result, taps its row and hands its answer back. */
    private static void choose(Activity screen, int field, Class<? extends Activity> picker, int listId, int position) {
        // The field starts a picker screen. Its Intent is captured so the picker can be built from
        // it and its result handed back to the same request.
        click(screen.findViewById(field));
        Intent asked = started(screen);
        Activity list = open(picker, asked);
        tapRow((ListView) list.findViewById(listId), position);
        assertTrue(list.isFinishing());
        handBack(screen, asked, list);
        // A non-empty field shows that the picked answer arrived.
        assertTrue(text(screen, field).length() > 0);
    }
}
