/*
 * Drives the merchant's jobs through the real screens against the test server, logged in as the
 * owner of the seeded shop, and checks both what the screens show and the rows the server stores.
 * Most tests start from dashboard() and walk on from screen to screen with next(), so each screen
 * is reached the way a user would reach it. Server rows are seeded or changed directly through
 * server.store() or find() before a screen loads, and read back afterwards. A few tests then log
 * in as the customer to see the merchant's change from the shop's public pages.
 */
package com.syvania.caixiansong.merchant;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.ToggleButton;

import com.syvania.caixiansong.R;
import com.syvania.caixiansong.fragment.MerchantProductFragment;
import com.syvania.caixiansong.module.common.MainActivity;
import com.syvania.caixiansong.module.common.MerchantActivity;
import com.syvania.caixiansong.module.common.MerchantApplyActivity;
import com.syvania.caixiansong.module.home.CartActivity;
import com.syvania.caixiansong.module.home.MerchantInfoActivity;
import com.syvania.caixiansong.module.home.ProductListActivity;
import com.syvania.caixiansong.module.merchant.MerchantGoodBackActivity;
import com.syvania.caixiansong.module.merchant.MerchantInfoEditActivity;
import com.syvania.caixiansong.module.merchant.MerchantMoneyActivity;
import com.syvania.caixiansong.module.merchant.MerchantMoneyListActivity;
import com.syvania.caixiansong.module.merchant.MerchantOrderActivity;
import com.syvania.caixiansong.module.merchant.MerchantProductAddActivity;
import com.syvania.caixiansong.module.merchant.MerchantProductManageActivity;
import com.syvania.caixiansong.module.merchant.MerchantWeightListActivity;
import com.syvania.caixiansong.module.merchant.MyMerchantListActivity;
import com.syvania.caixiansong.module.merchant.PlatformProductActivity;
import com.syvania.caixiansong.utils.common.SPUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Map;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The merchant's jobs through their screens, against the server, as the owner of the seeded shop. */
public class MerchantJobsTest extends MerchantTestCase {

    @Test
    public void pickingMyShopFromTheHomeTabEntersMerchantMode() {
        // A customer without a shop sees only the apply link on the shop list, and that link leads
        // to the apply screen.
        login(CUSTOMER, PASSWORD);
        MyMerchantListActivity none = open(MyMerchantListActivity.class, new Intent());
        await("no shop", () -> none.findViewById(R.id.tv_apply_merchant).getVisibility() == View.VISIBLE);
        click(none.findViewById(R.id.tv_apply_merchant));
        started(none, MerchantApplyActivity.class);

        // The merchant's login result is the Intent that opens the main screen, so the home tab
        // opens already logged in as the owner.
        MainActivity main = open(MainActivity.class, login(MERCHANT, PASSWORD));
        click(main.findViewById(R.id.layout_title_left));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called directly with menu item 2, the entry that leads to the
        // merchant's own shop list.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(2));
        MyMerchantListActivity mine = next(main, MyMerchantListActivity.class);
        ListView shops = list(mine, R.id.lv_merchants, 1);
        View row = row(shops, 0);
        assertEquals("鲜蔬果园", text(row, R.id.tv_shop_title));
        assertEquals("已通过", text(row, R.id.tv_merchant_status));
        // An owner with an approved shop is not offered the apply link.
        assertEquals(View.GONE, mine.findViewById(R.id.tv_apply_merchant).getVisibility());

        shops.performItemClick(row, 1, 0);
        MerchantActivity shop = next(mine, MerchantActivity.class);
        await("the dashboard", () -> text(shop, R.id.tv_user_name).equals("鲜蔬果园"));
        // Entering a shop switches the stored role to 2 and stores that shop's id, and both the
        // list and the home screen finish behind the dashboard.
        assertEquals(2, SPUtil.get(shop, "sp_user_role", 1));
        assertEquals(SHOP, SPUtil.get(shop, "sp_current_merchant_id", ""));
        assertTrue(mine.isFinishing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void theShopClosesAndOpensOnTheServer() {
        // The seeded shop starts open, with business_status 0 on the server and the toggle
        // checked.
        MerchantActivity shop = dashboard();
        ToggleButton open = (ToggleButton) shop.findViewById(R.id.tb_open_status);
        assertTrue(open.isChecked());
        click(shop.findViewById(R.id.tv_open_status));
        // Each change of state goes through a confirm dialog, and the toggle only follows once the
        // server has answered.
        confirm("确认休息吗？");
        await("closed", () -> !open.isChecked());
        // Closing stores business_status 1, and opening again stores 0.
        assertEquals(1, Store.intv(find("merchants", "merchant_id", SHOP), "business_status", -1));

        click(shop.findViewById(R.id.tv_open_status));
        confirm("确认营业吗？");
        await("open", open::isChecked);
        assertEquals(0, Store.intv(find("merchants", "merchant_id", SHOP), "business_status", -1));
    }

    @Test
    public void weighingPricesTheCustomersCartLine() {
        // A cart line that still waits to be weighed, with quantity 2, is what makes the badge on
        // the dashboard read 1.
        server.store().insert("carts", "cart_id", Store.row("user_id", "1", "merchant_id", SHOP, "product_id", "4",
                "option_value_id", "1", "demand", "约500g", "quantity", 2, "status", 0, "order_id", "",
                "added_time", Store.now()));
        MerchantActivity shop = dashboard();
        assertEquals("1", text(shop, R.id.tv_daichengzhong_count));
        click(shop.findViewById(R.id.layout_daichengzhong));
        MerchantWeightListActivity weigh = next(shop, MerchantWeightListActivity.class);
        ListView lines = list(weigh, R.id.lv_weight, 1);
        View line = row(lines, 0);
        assertEquals("张小明", text(line, R.id.tv_user_name));

        click(line.findViewById(R.id.tv_go_weight));
        // Confirming with no weight is refused by the dialog itself, before any weight is sent.
        clickFor("产品重量不能为空", inDialog(R.id.tv_confirm));
        ((EditText) inDialog(R.id.et_weight)).setText("1.2");
        clickFor("称重成功", inDialog(R.id.tv_confirm));
        // Once weighed, the line leaves the waiting list at once.
        assertEquals(0, rows(lines));
        // The dashboard only reloads its counts when it resumes, and the badge is hidden, not set
        // to 0, when nothing is left to weigh.
        resume(shop);
        View badge = shop.findViewById(R.id.tv_daichengzhong_count);
        await("no badge with none left", () -> badge.getVisibility() == View.GONE);
        Map<String, Object> cart = find("carts", "product_id", "4");
        assertEquals("1.2", Store.str(cart, "weight"));
        // The server stores its own price for the line, 67.20, and the customer's cart later shows
        // that same amount.
        assertEquals("67.20", Store.str(cart, "price"));

        login(CUSTOMER, PASSWORD);
        CartActivity customer = open(CartActivity.class, "intent_merchant_id", SHOP);
        await("the weighed price in the customer's cart", () -> text(customer, R.id.tv_cart_money).equals("¥67.20"));
    }

    @Test
    public void paidOrdersAreStockedWithADeliveryModeAndMoveOn() throws Exception {
        // paidOrder adds one order paid by balance, so together with the seeded order 1 the
        // waiting badge reads 2.
        String bought = paidOrder();
        String tradeNo = Store.str(find("orders", "order_id", bought), "trade_no");
        MerchantActivity shop = dashboard();
        assertEquals("2", text(shop, R.id.tv_daiqueren_count));
        click(shop.findViewById(R.id.layout_daiqueren));
        MerchantOrderActivity waiting = next(shop, MerchantOrderActivity.class);
        ListView orders = list(waiting, R.id.lv_merchant_orders, 2);
        // The row is found by its trade number, because the list's order is not relied on.
        View row = row(orders, R.id.tv_order_no, "订单编号：" + tradeNo);
        assertEquals("共3件商品", text(row, R.id.tv_order_count));
        assertEquals("¥31.4", text(row, R.id.tv_order_money));

        click(row.findViewById(R.id.tv_dispatch_type));
        // Confirming before a delivery mode is picked is refused with a prompt to choose one.
        clickFor("请选择配送方式", inDialog(R.id.tv_confirm));
        click(inDialog(R.id.rb_dispatch));
        clickFor("备货完成", inDialog(R.id.tv_confirm));
        Map<String, Object> handed = find("orders", "order_id", bought);
        // Handing the order to a courier moves it to trade_status 2, stores delivery_type 2 and
        // writes a history line saying it waits for a courier.
        assertEquals(2, Store.intv(handed, "trade_status", -1));
        assertEquals("2", Store.str(handed, "delivery_type"));
        assertTrue(find("order_history", "order_id", bought, "content", "商家已备货，等待配送员接单") != null);
        await("the list follows", () -> rows(orders) == 1);

        // The one order left is the seeded order 1. The shop delivers it itself, which moves it to
        // status 3 instead of 2.
        click(row(orders, 0).findViewById(R.id.tv_dispatch_type));
        clickFor("请选择配送方式", inDialog(R.id.tv_confirm));
        click(inDialog(R.id.rb_merchant));
        clickFor("备货完成", inDialog(R.id.tv_confirm));
        assertEquals(3, Store.intv(find("orders", "order_id", "1"), "trade_status", -1));

        click(shop.findViewById(R.id.layout_songhuozhong));
        MerchantOrderActivity sending = next(shop, MerchantOrderActivity.class);
        // Only the order the shop delivers itself appears in the sending list.
        ListView onTheWay = list(sending, R.id.lv_merchant_orders, 1);
        View own = row(onTheWay, 0);
        click(own.findViewById(R.id.tv_user_phone));
        confirm("确认拨打：13800000001吗？");
        // After the confirm dialog, the phone number is handed to the dialer with ACTION_DIAL and
        // a tel: URI. Nothing calls the number directly.
        Intent dial = started(sending);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());

        click(own.findViewById(R.id.tv_confirm));
        clickFor("确认成功", inDialog(R.id.tv_confirm));
        // Confirming delivery moves order 1 to status 4 and credits the shop's turnover_income,
        // which reads 16.00 afterwards.
        assertEquals(4, Store.intv(find("orders", "order_id", "1"), "trade_status", -1));
        assertEquals("16.00", Store.str(find("merchants", "merchant_id", SHOP), "turnover_income"));
        await("done", () -> rows(onTheWay) == 0);
    }

    @Test
    public void aWithdrawalWithinTheLimitsIsRecorded() {
        // The seeded shop's row is changed in place before the screen loads, so the screen shows
        // 100.00 that can be withdrawn.
        find("merchants", "merchant_id", SHOP).put("turnover_income", "100.00");
        MerchantActivity shop = dashboard();
        click(shop.findViewById(R.id.layout_turnover));
        MerchantMoneyActivity money = next(shop, MerchantMoneyActivity.class);
        await("the turnover", () -> text(money, R.id.tv_business_sure_income).equals("100.00"));
        clickFor("提现金额不能为空", money.findViewById(R.id.tv_withdraw));
        type(money, R.id.et_tixian, "2.5");
        // The screen rejects 2.5 as invalid.
        clickFor("请输入有效金额", money.findViewById(R.id.tv_withdraw));
        type(money, R.id.et_tixian, "1");
        // 1 is refused by the screen's own minimum check. Its wording differs from the server's
        // minimum message in MerchantRulesTest.
        clickFor("请输入大于2元的金额", money.findViewById(R.id.tv_withdraw));
        type(money, R.id.et_tixian, "30");
        clickFor("申请成功,等待审核", money.findViewById(R.id.tv_withdraw));
        // A granted request of 30 moves 30.00 into pending and leaves 100.00 − 30.00 = 70.00 that
        // can still be withdrawn.
        await("the withdrawal waits", () -> text(money, R.id.tv_business_withdraw_ing).equals("30.00"));
        assertEquals("70.00", text(money, R.id.tv_business_sure_income));
        Map<String, Object> request = find("withdrawals", "kind", "merchant", "merchant_id", SHOP);
        assertEquals("30.00", Store.str(request, "money"));
        // The stored request is a merchant withdrawal with status "0", which the detail list shows
        // as under review.
        assertEquals("0", Store.str(request, "status"));

        click(money.findViewById(R.id.tv_detail));
        MerchantMoneyListActivity detail = next(money, MerchantMoneyListActivity.class);
        ListView list = list(detail, R.id.lv_money_list, 1);
        assertEquals("类型：提现（审核中）", text(row(list, 0), R.id.tv_trade_type));
        assertEquals("¥30.00", text(row(list, 0), R.id.tv_trade_money));
    }

    @Test
    public void theEditedProfileShowsOnTheCustomersShopPage() throws Exception {
        MerchantActivity shop = dashboard();
        click(shop.findViewById(R.id.iv_edit));
        MerchantInfoEditActivity edit = next(shop, MerchantInfoEditActivity.class);
        // The dashboard's edit icon opens the profile form, and the form is filled from the server
        // before it is changed.
        await("the profile", () -> text(edit, R.id.et_merchant_phone).equals("075586001234"));
        upload(edit, R.id.iv_merchant_logo);
        // Each uploaded picture is stored by the server under the next numbered name: the logo
        // becomes uploads/1.jpg and the banner uploads/2.jpg.
        await("the logo uploaded", () -> server.store().file("uploads/1.jpg") != null);
        upload(edit, R.id.iv_banner1);
        await("the banner uploaded", () -> server.store().file("uploads/2.jpg") != null);
        pickTime(edit, R.id.tv_begin_time, 22, 0);
        // An opening time of 22:00 is after the shop's closing time of 21:00:00, so saving is
        // refused as a wrong business-hours range.
        clickFor("营业时间范围有误", edit.findViewById(R.id.tv_save));
        pickTime(edit, R.id.tv_begin_time, 7, 30);
        type(edit, R.id.et_merchant_phone, "075512345678");
        type(edit, R.id.et_merchant_remarks, "清晨直采，满20元起送");
        clickFor("修改成功", edit.findViewById(R.id.tv_save));
        assertTrue(edit.isFinishing());
        Map<String, Object> m = find("merchants", "merchant_id", SHOP);
        assertEquals("075512345678", Store.str(m, "phone"));
        assertEquals("uploads/1.jpg", Store.str(m, "logo"));
        JSONObject banner = new JSONObject(Store.str(m, "banner"));
        assertEquals("uploads/2.jpg", banner.getString("banner1"));
        // Only banner1 was replaced. The banner JSON keeps the seeded banner2 image.
        assertEquals("images/merchant_1_banner2.png", banner.getString("banner2"));

        MerchantInfoActivity page = open(MerchantInfoActivity.class, "intent_merchant_id", SHOP);
        // The customer's shop page shows the new opening time with seconds added, next to the
        // closing time that was not changed.
        await("the shop's page", () -> text(page, R.id.tv_merchant_open).equals("营业时间：07:30:00-21:00:00"));
        assertEquals("清晨直采，满20元起送", text(page, R.id.tv_merchant_description));
    }

    /** Picks a picture from the gallery and crops it, the device's part answered with result Intents. */
    private static void upload(Activity edit, int image) {
        // One fixed content URI and a blank 250×250 bitmap stand in for each picture picked, so
        // the uploads differ only in the view they were made for.
        pickAndCrop(edit, image, Uri.parse("content://media/external/images/media/1"),
                Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888));
    }

    /**
     * Opens the time picker of the given field, sets it to the given hour and minute, and confirms
     * with the positive button.
     */
    private static void pickTime(Activity edit, int id, int hour, int minute) {
        click(edit.findViewById(id));
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void aProductOffTheShelfLeavesTheCustomersShopPage() {
        MerchantActivity shop = dashboard();
        click(shop.findViewById(R.id.layout_product_manage));
        MerchantProductManageActivity manage = next(shop, MerchantProductManageActivity.class);
        // Tab "-1" is the tab with every product, whatever its shelf state.
        ListView all = tab(manage, "-1");
        await("the products", () -> rows(all) == 4);
        View tomato = row(all, R.id.tv_pro_name, "西红柿");
        // The status view shows the action the operate button offers, not the current state: an
        // on-shelf product offers taking it off the shelf.
        assertEquals("下架", text(tomato, R.id.tv_pro_status));
        click(tomato.findViewById(R.id.layout_operate));
        assertEquals("确认下架该产品吗？", dialogText(R.id.double_check_content));
        clickFor("下架成功", inDialog(R.id.tv_confirm));
        // Taking a product off the shelf stores status 1 for that product at this shop.
        assertEquals(1, Store.intv(find("products", "merchant_id", SHOP, "product_id", "2"), "status", -1));
        await("the tab follows", () -> text(row(all, R.id.tv_pro_name, "西红柿"), R.id.tv_pro_status).equals("上架"));

        click(row(all, R.id.tv_pro_name, "有机小白菜").findViewById(R.id.iv_edit_product));
        EditText price = (EditText) inDialog(R.id.et_price);
        // The price dialog is filled with the stored price.
        assertEquals("3.50", price.getText().toString());
        price.setText("");
        // An empty price is refused in the dialog, and 3.8 is then stored with two decimals as
        // 3.80.
        clickFor("请输入产品价格", inDialog(R.id.tv_confirm));
        price.setText("3.8");
        clickFor("修改成功", inDialog(R.id.tv_confirm));
        assertEquals("3.80", Store.str(find("products", "merchant_id", SHOP, "product_id", "1"), "unit_price"));

        ProductListActivity page = open(ProductListActivity.class, "intent_merchant_id", SHOP);
        // The customer's list has 3 rows: the seeded 4 products minus the one taken off the shelf.
        ListView products = list(page, R.id.lv_products, 3);
        assertEquals("¥3.80", text(row(products, R.id.tv_pro_name, "有机小白菜"), R.id.tv_pro_price));
    }

    /** The product list of the manage screen's tab of that status. */
    private static ListView tab(MerchantProductManageActivity manage, String status) {
        // Every tab is a MerchantProductFragment told apart by its "status" argument. The first
        // one that matches is used, and its view must already be created.
        for (Fragment f : manage.getSupportFragmentManager().getFragments()) {
            if (f instanceof MerchantProductFragment && status.equals(f.getArguments().getString("status"))) {
                return (ListView) f.getView().findViewById(R.id.lv_products);
            }
        }
        // Failing here means no tab was created for that status.
        throw new AssertionError("no tab " + status);
    }

    @Test
    public void aCatalogueProductAddedAtAPriceShowsInTheCustomersShop() {
        MerchantActivity shop = dashboard();
        click(shop.findViewById(R.id.layout_product_add));
        MerchantProductAddActivity add = next(shop, MerchantProductAddActivity.class);
        ListView tags = (ListView) add.findViewById(R.id.lv_tags);
        ListView catalogue = (ListView) add.findViewById(R.id.lv_products);
        // Four categories load, and the first one's catalogue holds 2 products.
        await("the categories", () -> rows(tags) == 4 && rows(catalogue) == 2);
        await("the category names on the screen", () -> tags.getChildCount() > 0);
        assertEquals("蔬菜", text(tags.getChildAt(0), R.id.tv_tag_name));
        pick(tags, 1);
        await("the fruit", () -> text(row(catalogue, rows(catalogue) - 1), R.id.tv_pro_name).equals("海南香蕉"));
        View banana = row(catalogue, R.id.tv_pro_name, "海南香蕉");
        assertEquals("添加", text(banana, R.id.tv_add_remove));
        // The label tells whether the shop already stocks a catalogue product: one not yet stocked
        // offers "add", and the apple the shop already sells offers "remove".
        assertEquals("移除", text(row(catalogue, R.id.tv_pro_name, "红富士苹果"), R.id.tv_add_remove));

        click(banana.findViewById(R.id.tv_add_remove));
        PlatformProductActivity product = next(add, PlatformProductActivity.class);
        await("the product", () -> text(product, R.id.tv_product_name).equals("海南香蕉"));
        assertEquals("海南", text(product, R.id.tv_producting_area));
        // A price is required before the product can be added.
        clickFor("请输入产品价格", product.findViewById(R.id.tv_confirm));
        type(product, R.id.et_product_price, "6.5");
        clickFor("添加成功", product.findViewById(R.id.tv_confirm));
        assertTrue(product.isFinishing());
        Map<String, Object> added = find("products", "merchant_id", SHOP, "product_id", "5");
        assertEquals("6.50", Store.str(added, "unit_price"));
        // The added product becomes this shop's row for product 5, priced 6.50 and at once on the
        // shelf with status 0.
        assertEquals(0, Store.intv(added, "status", -1));

        ProductListActivity page = open(ProductListActivity.class, "intent_merchant_id", SHOP);
        // The customer's list grows from the seeded 4 products to 5.
        ListView products = list(page, R.id.lv_products, 5);
        assertEquals("¥6.50", text(row(products, R.id.tv_pro_name, "海南香蕉"), R.id.tv_pro_price));

        // The add screen refreshes its labels only when it resumes.
        resume(add);
        await("removable", () -> text(row(catalogue, R.id.tv_pro_name, "海南香蕉"), R.id.tv_add_remove).equals("移除"));
        click(row(catalogue, R.id.tv_pro_name, "海南香蕉").findViewById(R.id.tv_add_remove));
        assertEquals("确认移除该产品吗？", dialogText(R.id.double_check_content));
        clickFor("移除成功", inDialog(R.id.tv_confirm));
        // Removing a product deletes the shop's row for it, and the catalogue offers it for adding
        // again.
        assertNull(find("products", "merchant_id", SHOP, "product_id", "5"));
        await("addable again", () -> text(row(catalogue, R.id.tv_pro_name, "海南香蕉"), R.id.tv_add_remove).equals("添加"));
    }

    /** Two customers' return requests at the shop are listed with product, money and state; none elsewhere. */
    @Test
    public void returnedGoodsListTheShopsReturnRequests() throws Exception {
        // Order 1 is made complete with status 4 so that its product line can be returned.
        order("1").put("trade_status", 4);
        assertEquals("", refusal("return-product", "order_product_id", "1", "reason", "蔬菜不新鲜"));
        // A second completed order, by user 6, with one apple line at 8.80, gives the shop a
        // second return request from a different customer.
        String other = Store.str(server.store().insert("orders", "order_id", Store.row("trade_type", 1,
                "trade_status", 4, "user_id", "6", "merchant_id", SHOP, "added_time", Store.now())), "order_id");
        String line = Store.str(server.store().insert("order_products", "order_product_id", Store.row("order_id", other,
                "user_id", "6", "merchant_id", SHOP, "product_id", "3", "product_name", "红富士苹果", "quantity", 1,
                "unit_price", "8.80", "added_time", Store.now())), "order_product_id");
        assertEquals("", refusal("return-product", "order_product_id", line, "reason", "不想要了"));

        MerchantActivity shop = dashboard();
        click(shop.findViewById(R.id.layout_tuihuo));
        MerchantGoodBackActivity back = next(shop, MerchantGoodBackActivity.class);
        assertEquals("退货产品", text(back, R.id.tv_header_title));
        ListView returns = list(back, R.id.lv_backs, 2);
        // The newest request comes first and is marked as being refunded.
        View newest = row(back, returns, 0);
        assertEquals("红富士苹果 ¥8.80", text(newest, R.id.tv_product_name) + " " + text(newest, R.id.tv_order_money));
        assertEquals(View.VISIBLE, newest.findViewById(R.id.tv_refunding).getVisibility());
        assertEquals("有机小白菜 ¥7.00", text(row(back, returns, 1), R.id.tv_product_name) + " "
                + text(row(back, returns, 1), R.id.tv_order_money));
        // The empty note stays hidden while the list has rows.
        assertEquals(View.GONE, back.findViewById(R.id.tv_empty).getVisibility());

        // The owner of shop 2, which has no return requests, gets an empty list and sees the empty
        // note.
        login("13700001005", PASSWORD);
        MerchantActivity kitchen = open(MerchantActivity.class, "intent_merchant_id", "2");
        click(kitchen.findViewById(R.id.layout_tuihuo));
        MerchantGoodBackActivity none = next(kitchen, MerchantGoodBackActivity.class);
        await("the empty note", () -> none.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, rows((ListView) none.findViewById(R.id.lv_backs)));
    }

    @Test
    public void backToTheCustomerByTheButtonOrTheBackKey() {
        // Leaving merchant mode by the button stores role 1, starts the home screen and finishes
        // the dashboard.
        MerchantActivity shop = dashboard();
        click(shop.findViewById(R.id.tv_back_user));
        assertEquals(1, SPUtil.get(shop, "sp_user_role", 0));
        started(shop, MainActivity.class);
        assertTrue(shop.isFinishing());

        MerchantActivity again = open(MerchantActivity.class, "intent_merchant_id", SHOP);
        // Opening the dashboard again puts the stored role back to 2.
        assertEquals(2, SPUtil.get(again, "sp_user_role", 0));
        // The back key is sent straight to onKeyDown and has the same effect as the button.
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, SPUtil.get(again, "sp_user_role", 0));
        started(again, MainActivity.class);
        assertTrue(again.isFinishing());
    }
}
