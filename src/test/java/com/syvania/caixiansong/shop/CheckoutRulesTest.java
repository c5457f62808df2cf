/*
 * Runs the checkout and payment screens against the server's rules. checkout() logs in and waits
 * for the address, the sum and the delivery fee to arrive before picking a coupon. withCoupon()
 * adds one apple at ¥8.80 and some pork (product 4, option 1) at ¥28.00 each, then claims a
 * coupon. Each test then checks both the screens and the rows the server wrote.
 */
package com.syvania.caixiansong.shop;

import android.widget.ListView;

import com.syvania.caixiansong.R;
import com.syvania.caixiansong.module.home.ConfirmOrderActivity;
import com.syvania.caixiansong.module.home.OrderPayActivity;
import com.syvania.caixiansong.module.home.ProductListActivity;
import com.syvania.caixiansong.utils.common.SPUtil;

import org.junit.Test;

import java.util.Map;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Checkout and payment rules: the server's money, a coupon's threshold, an empty cart, the balance, WeChat. */
public class CheckoutRulesTest extends ShopTestCase {

    /** The checkout of the customer's market cart, with the coupon at that place in the picker (-1: none). */
    private ConfirmOrderActivity checkout(int coupon) {
        login(CUSTOMER, PASSWORD);
        ConfirmOrderActivity confirm = open(ConfirmOrderActivity.class, "intent_merchant_id", MARKET);
        // All three fields fill in from separate server answers, so the wait requires every one of
        // them, including a sum that is no longer ¥0.00.
        await("the checkout", () -> text(confirm, R.id.tv_address_name).equals("张小明")
                && !text(confirm, R.id.tv_order_sum).equals("¥0.00")
                && text(confirm, R.id.tv_delivery_money).equals("¥5.00"));
        if (coupon >= 0) {
            // The picker is opened only after the coupon count has loaded, so the coupon list
            // isn't empty.
            await("the coupons", () -> text(confirm, R.id.tv_choose_coupon).endsWith("张可用"));
            click(confirm.findViewById(R.id.tv_choose_coupon));
            pick((ListView) popup().getContentView(), coupon);
        }
        return confirm;
    }

    /** The checkout of an apple and that many pork (约500g) in the cart, with the claimed coupon picked. */
    private ConfirmOrderActivity withCoupon(int pork, String couponId) {
        inCart("3", "", 1);
        inCart("4", "1", pork);
        claim("1", couponId);
        // Index 0 picks the first coupon in the picker, which is the only one claimed.
        return checkout(0);
    }

    @Test
    public void aWeightCouponTakesItsKilosOffTheWeighedGoods() {
        ConfirmOrderActivity confirm = withCoupon(2, "2");
        // 8.80 + 2 × 28.00 = 64.80. The coupon takes 28.00 off, leaving 41.80 due, and the stored
        // order repeats these three amounts.
        assertEquals("¥64.80", text(confirm, R.id.tv_order_sum));
        assertEquals("¥41.80", text(confirm, R.id.tv_should_pay));
        click(confirm.findViewById(R.id.tv_submit_order));
        OrderPayActivity pay = awaitNext(confirm, OrderPayActivity.class);
        assertEquals("¥41.80", text(pay, R.id.tv_pop_money));
        Map<String, Object> order = find("orders", "order_id", pay.getIntent().getStringExtra("intent_order_id"));
        assertEquals("64.80", Store.str(order, "money"));
        assertEquals("28.00", Store.str(order, "coupon_money"));
        assertEquals("41.80", Store.str(order, "trade_money"));
        assertEquals(2, select("order_products", "order_id", Store.str(order, "order_id")).size());
        // After submitting, no cart row with status 0 is left.
        assertNull(find("carts", "status", 0));
    }

    @Test
    public void aCouponBelowItsThresholdIsRefused() {
        // One pork makes 8.80 + 28.00 = 36.80, below the coupon's 50.00 threshold. So no unpaid
        // order is made and the coupon stays at status 0.
        ConfirmOrderActivity confirm = withCoupon(1, "1");
        clickFor("订单满50.00元才能使用该优惠券", confirm.findViewById(R.id.tv_submit_order));
        assertNull(find("orders", "user_id", "1", "trade_status", 0));
        // A missing coupon row reads as -1 and fails.
        assertEquals(0, Store.intv(find("user_coupons", "user_id", "1"), "status", -1));
    }

    @Test
    public void anEmptyCartCantBeCheckedOut() {
        ProductListActivity shop = shop(MARKET);
        // The shop page refuses an empty cart itself, with its own toast.
        click(shop.findViewById(R.id.tv_go_buy));
        assertEquals("请选择商品", toast());
        // Opening checkout directly skips the shop page's check, so this is the checkout screen's
        // own refusal.
        ConfirmOrderActivity confirm = open(ConfirmOrderActivity.class, "intent_merchant_id", MARKET);
        await("the address", () -> text(confirm, R.id.tv_address_name).equals("张小明"));
        click(confirm.findViewById(R.id.tv_submit_order));
        assertEquals("购物车中没有商品", toast());
    }

    @Test
    public void aBalanceTooLowIsRefusedAndWeChatLeavesTheOrderUnpaid() {
        // A balance of 30.00 is below the ¥33.00 due, so paying from the balance is refused and
        // the balance stays unchanged.
        find("users", "user_id", "1").put("balance", "30.00");
        inCart("4", "2", 1);
        ConfirmOrderActivity confirm = checkout(-1);
        click(confirm.findViewById(R.id.tv_submit_order));
        OrderPayActivity pay = awaitNext(confirm, OrderPayActivity.class);
        String orderId = pay.getIntent().getStringExtra("intent_order_id");
        assertEquals("¥33.00", text(pay, R.id.tv_pop_money));

        clickFor("余额不足", pay.findViewById(R.id.layout_payment_balance));
        assertEquals("30.00", balance("1"));

        // WeChat only stores the order id in preferences and starts no screen, so the order stays
        // unpaid (status 0).
        click(pay.findViewById(R.id.layout_payment_wechat));
        settle(500);
        assertEquals(orderId, SPUtil.get(pay, "current_order_id", ""));
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals(0, Store.intv(find("orders", "order_id", orderId), "trade_status", -1));
    }
}
