/*
 * Walks a customer from the home tab to a paid order and then to an unpaid one. On the shop page
 * one pork with the larger portion and one apple are added. The cart raises apples by two, and
 * checkout uses the claimed coupon. Paying from the balance leads to the order detail. A second
 * order paid through Alipay fails and stays unpaid, leaving the balance as it was.
 */
package com.syvania.caixiansong.shop;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.syvania.caixiansong.R;
import com.syvania.caixiansong.entity.CartProduct;
import com.syvania.caixiansong.module.common.MainActivity;
import com.syvania.caixiansong.module.home.AliPayActivity;
import com.syvania.caixiansong.module.home.CartActivity;
import com.syvania.caixiansong.module.home.ConfirmOrderActivity;
import com.syvania.caixiansong.module.home.OrderPayActivity;
import com.syvania.caixiansong.module.home.ProductListActivity;
import com.syvania.caixiansong.module.order.UserOrderDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Store;

import static org.junit.Assert.assertEquals;

/** From the home tab to a paid order, and an order left unpaid by Alipay. */
public class ShopFlowTest extends ShopTestCase {

    @Test
    public void homeToPaidOrderAndAnUnpaidAlipayOrder() {
        // Gives user 1 coupon 1 before the app loads, so checkout offers one coupon.
        claim("1", "1");
        MainActivity main = open(MainActivity.class, login(CUSTOMER, PASSWORD));
        ListView shops = (ListView) main.findViewById(R.id.lv_merchants);
        await("nearby shops", () -> shops.getAdapter().getCount() > 0);
        pick(shops, 0);
        ProductListActivity shop = next(main, ProductListActivity.class);
        await("the shop's products", () -> names(shop).contains(APPLE));

        chooseSpec(specDialog(row(shop, PORK).findViewById(R.id.iv_cart_plus)), 1, 0);
        awaitToast("加入购物车成功");
        addPlain(shop, APPLE);
        assertEquals("2", text(shop, R.id.tv_cart_count));
        // 28.00 for the pork plus 8.80 for the apple; the chosen spec is stored as the row's
        // demand, 约1000g, while the apple has none.
        assertEquals("¥36.80", text(shop, R.id.tv_cart_money));
        assertEquals("约1000g", Store.str(find("carts", "product_id", "4"), "demand"));
        assertEquals("", Store.str(find("carts", "product_id", "3"), "demand"));

        click(shop.findViewById(R.id.iv_cart_selected));
        CartActivity cart = next(shop, CartActivity.class);
        ListView lines = (ListView) cart.findViewById(R.id.lv_products);
        await("the cart", () -> lines.getAdapter().getCount() == 2);
        // Finds the apple's row by name instead of assuming the cart's order.
        int apple = ((CartProduct) lines.getAdapter().getItem(0)).getName().equals(APPLE) ? 0 : 1;
        View appleRow = lines.getAdapter().getView(apple, null, lines);
        click(appleRow.findViewById(R.id.iv_cart_plus));
        // Each press adds 8.80, giving 45.60 and then 54.40. The total is awaited after each so
        // the second press starts from the updated line.
        await("the new total", () -> text(cart, R.id.tv_cart_money).equals("¥45.60"));
        click(appleRow.findViewById(R.id.iv_cart_plus));
        await("the new total", () -> text(cart, R.id.tv_cart_money).equals("¥54.40"));

        click(cart.findViewById(R.id.tv_go_buy));
        ConfirmOrderActivity confirm = next(cart, ConfirmOrderActivity.class);
        await("the checkout", () -> text(confirm, R.id.tv_order_sum).equals("¥54.40")
                && text(confirm, R.id.tv_delivery_money).equals("¥5.00")
                && text(confirm, R.id.tv_address_name).equals("张小明")
                && text(confirm, R.id.tv_choose_coupon).equals("1张可用"));
        click(confirm.findViewById(R.id.tv_choose_coupon));
        pick((ListView) popup().getContentView(), 0);
        // Picking the coupon leaves ¥54.40 due.
        assertEquals("¥54.40", text(confirm, R.id.tv_should_pay));
        click(confirm.findViewById(R.id.tv_submit_order));
        OrderPayActivity pay = awaitNext(confirm, OrderPayActivity.class);
        // The new order is found as user 1's unpaid order of trade type 1.
        Map<String, Object> order = find("orders", "trade_type", 1, "user_id", "1", "trade_status", 0);
        assertEquals("54.40", Store.str(order, "trade_money"));
        TextView label = (TextView) ((ViewGroup) pay.findViewById(R.id.tv_pop_money).getParent()).getChildAt(0);
        assertEquals("支付金额：¥54.40", label.getText() + text(pay, R.id.tv_pop_money));
        // The coupon is marked used (status 1) as soon as the order is made, before any payment.
        assertEquals(1, Store.intv(find("user_coupons", "user_id", "1", "coupon_id", "1"), "status", 0));

        click(pay.findViewById(R.id.layout_payment_balance));
        UserOrderDetailActivity detail = awaitNext(pay, UserOrderDetailActivity.class);
        // Balance payment closes the pay screen and opens the order detail. The balance that
        // remains is 145.60.
        assertEquals(true, pay.isFinishing());
        assertEquals("145.60", balance("1"));
        await("the order detail", () -> text(detail, R.id.tv_trade_status).equals("已支付")
                && text(detail, R.id.tv_trade_pay_type).equals("余额支付"));
        // Closing the detail returns to the shop page, which is used again for the second order.
        close(detail);

        chooseSpec(specDialog(row(shop, PORK).findViewById(R.id.iv_cart_plus)), 0, 0);
        awaitToast("加入购物车成功");
        click(shop.findViewById(R.id.tv_go_buy));
        ConfirmOrderActivity second = next(shop, ConfirmOrderActivity.class);
        await("the checkout", () -> text(second, R.id.tv_should_pay).equals("¥33.00")
                && text(second, R.id.tv_address_name).equals("张小明"));
        click(second.findViewById(R.id.tv_submit_order));
        OrderPayActivity pay2 = awaitNext(second, OrderPayActivity.class);
        String secondId = pay2.getIntent().getStringExtra("intent_order_id");
        // Clears earlier toasts, so the wait below matches only the one raised by Alipay.
        ShadowToast.reset();
        click(pay2.findViewById(R.id.layout_payment_alipay));
        AliPayActivity alipay = awaitNext(pay2, AliPayActivity.class);
        awaitToast("支付失败");
        // The failed payment leaves the order at status 0 and the balance untouched.
        assertEquals(0, Store.intv(find("orders", "order_id", secondId), "trade_status", -1));
        assertEquals("145.60", balance("1"));
        next(alipay, UserOrderDetailActivity.class);
    }
}
