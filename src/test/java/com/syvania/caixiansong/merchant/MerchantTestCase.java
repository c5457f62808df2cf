package com.syvania.caixiansong.merchant;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syvania.caixiansong.AppTestCase;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.module.common.MerchantActivity;

import org.json.JSONObject;

import static org.junit.Assert.assertEquals;

/** The merchant area's helpers: the seeded shop's owner in merchant mode, list rows by text, the server's refusals. */
public abstract class MerchantTestCase extends AppTestCase {

    /** The seeded market shop of the owner 13800000002 (seed.json). */
    static final String SHOP = "1";

    /** The owner logged in and in merchant mode on the seeded shop's dashboard, as the app restores it. */
    MerchantActivity dashboard() {
        login(MERCHANT, PASSWORD);
        MerchantActivity shop = open(MerchantActivity.class, "intent_merchant_id", SHOP);
        await("the dashboard", () -> text(shop, R.id.tv_user_name).equals("鲜蔬果园"));
        return shop;
    }

    /** The row of the list whose text of id is the given text. */
    static View row(ListView list, int id, String text) {
        for (int i = 0; i < rows(list); i++) {
            View row = row(list, i);
            if (text.equals(text(row, id))) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The text of a view of the app's dialog shown last. */
    static String dialogText(int id) {
        return ((TextView) inDialog(id)).getText().toString();
    }

    /** The server's msg when it refused the POST (form: key, value, ...), "" when it accepted it. */
    String refusal(String endpoint, String... form) throws Exception {
        JSONObject answer = call(endpoint, form);
        return answer.optInt("code") == 0 ? "" : answer.optString("msg");
    }

    /** The customer (user 1) buys at the shop through the shopping endpoints and pays by balance; the order's id. */
    String paidOrder() throws Exception {
        assertEquals("", refusal("cart-add", "user_id", "1", "merchant_id", SHOP, "product_id", "3",
                "quantity", "3", "option_value_id", "", "demand", "", "discount_id", ""));
        JSONObject order = call("order-settlement", "user_id", "1", "merchant_id", SHOP, "user_address_id", "1",
                "coupon_id", "", "memo", "", "delivery_expect_time", "");
        String id = order.getJSONObject("content").getString("order_id");
        assertEquals("", refusal("order-pay", "order_id", id, "pay_type", "1", "user_id", "1"));
        return id;
    }
}
