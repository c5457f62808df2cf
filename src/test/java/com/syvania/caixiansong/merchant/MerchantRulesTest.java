/*
 * Calls the server's merchant endpoints directly, without screens, to pin down the rules the
 * merchant screens depend on. Each case changes a seeded row in place, posts a form through
 * refusal() or call(), and checks the refusal message it gets back ("" when accepted) together
 * with the rows stored afterwards. The cases cover which order statuses can be stocked and by
 * whom, the withdrawal limits, adding and removing catalogue products, and who may open or close
 * the shop.
 */
package com.syvania.caixiansong.merchant;

import org.json.JSONObject;
import org.junit.Test;

import java.util.Map;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The server's rules under the merchant's jobs: order state moves, withdrawal limits, the catalogue, the owner. */
public class MerchantRulesTest extends MerchantTestCase {

    @Test
    public void eachOrderStatusAllowsOnlyItsMove() throws Exception {
        Map<String, Object> order = find("orders", "order_id", "1");
        // Every status other than 1 (waiting to be stocked) is refused, even when the caller is
        // the owner (user 2).
        for (int status : new int[]{0, 2, 3, 4, 5, 6}) {
            order.put("trade_status", status);
            assertEquals("订单当前状态不能备货", refusal("merchant-stock-ok", "order_id", "1", "status", "2", "user_id", "2"));
        }
        order.put("trade_status", 1);
        // Another user is answered as if the order did not exist.
        assertEquals("订单不存在", refusal("merchant-stock-ok", "order_id", "1", "status", "2", "user_id", "1"));
        // Delivery status "4" is not a known delivery mode, so the request is refused.
        assertEquals("请选择配送方式", refusal("merchant-stock-ok", "order_id", "1", "status", "4", "user_id", "2"));
        assertEquals("订单当前状态不能确认收货", refusal("confirm-receipt", "order_id", "1", "user_id", "2"));
        assertEquals("", refusal("merchant-stock-ok", "order_id", "1", "status", "2", "user_id", "2"));
        // Stocking for a courier leaves the order at status 2, and receipt still cannot be
        // confirmed from there.
        assertEquals("订单当前状态不能确认收货", refusal("confirm-receipt", "order_id", "1", "user_id", "2"));
    }

    @Test
    public void withdrawalsKeepWithinTheConfiguredLimitsAndTheWithdrawableMoney() throws Exception {
        Map<String, Object> shop = find("merchants", "merchant_id", SHOP);
        // Worked case with 6000.00 withdrawable: 5000 reaches the single-request cap and is
        // granted, leaving 1000. Then 1000.01 is refused and 1000 is granted, leaving 0, so even
        // the 2.00 minimum is refused.
        shop.put("turnover_income", "6000.00");
        assertEquals("请输入有效金额", refusal("merchant-withdraw", "merchant_id", SHOP, "money", "abc"));
        assertEquals("提现金额不能少于2.00元", refusal("merchant-withdraw", "merchant_id", SHOP, "money", "1.99"));
        assertEquals("单次提现金额不能超过5000.00元", refusal("merchant-withdraw", "merchant_id", SHOP, "money", "5001"));
        assertEquals("", refusal("merchant-withdraw", "merchant_id", SHOP, "money", "5000"));
        assertEquals("可提现金额不足", refusal("merchant-withdraw", "merchant_id", SHOP, "money", "1000.01"));
        assertEquals("", refusal("merchant-withdraw", "merchant_id", SHOP, "money", "1000"));
        assertEquals("可提现金额不足", refusal("merchant-withdraw", "merchant_id", SHOP, "money", "2"));

        JSONObject content = call("merchant-money?merchant_id=" + SHOP).getJSONObject("content");
        assertEquals(0.0, content.getDouble("business_sure_income"), 0.001);
        // Both granted requests, 5000 + 1000, show as pending, and nothing is left as confirmed
        // income.
        assertEquals(6000.0, content.getDouble("business_withdraw_ing"), 0.001);
        assertEquals(2, select("withdrawals", "kind", "merchant", "merchant_id", SHOP).size());
    }

    @Test
    public void aProductIsAddedOnceAndRemovedOnce() throws Exception {
        assertEquals("", refusal("merchant-product-add", "merchant_id", SHOP, "product_id", "5", "unit_price", "6.5", "unit_weight", "0.5"));
        // A second add of the same product is refused, and the first price of 6.50 stays.
        assertEquals("该产品已添加", refusal("merchant-product-add", "merchant_id", SHOP, "product_id", "5", "unit_price", "7", "unit_weight", "0.5"));
        assertEquals("6.50", Store.str(find("products", "merchant_id", SHOP, "product_id", "5"), "unit_price"));
        assertEquals(1, select("products", "merchant_id", SHOP, "product_id", "5").size());
        // A customer's cart line for the product is set up so that deleting the product can be
        // checked to remove it too.
        assertEquals("", refusal("cart-add", "user_id", "1", "merchant_id", SHOP, "product_id", "5", "quantity", "1",
                "option_value_id", "", "demand", "", "discount_id", ""));
        assertEquals("", refusal("merchant-product-delete", "merchant_id", SHOP, "product_id", "5"));
        // Deleting the same product twice fails the second time because the product is already
        // gone.
        assertEquals("产品不存在", refusal("merchant-product-delete", "merchant_id", SHOP, "product_id", "5"));
        assertNull(find("carts", "product_id", "5"));
    }

    @Test
    public void onlyTheOwnerOpensOrClosesTheShop() throws Exception {
        // User 1 does not own the shop, so it is refused and the status stays 0. The owner, user
        // 2, toggles it to 1 and gets the new status back.
        assertEquals("无权操作该商户", refusal("merchant-business-edit", "user_id", "1", "merchant_id", SHOP));
        assertEquals(0, Store.intv(find("merchants", "merchant_id", SHOP), "business_status", -1));
        assertEquals(1, call("merchant-business-edit", "user_id", "2", "merchant_id", SHOP)
                .getJSONObject("content").getInt("business_status"));
    }
}
