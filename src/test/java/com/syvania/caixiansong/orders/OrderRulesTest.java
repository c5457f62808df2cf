/*
 * Runs the server's order rules by posting straight to its endpoints, with no screen involved.
 * Each test first builds orders in a chosen status with order(status, courier). That helper copies
 * the seeded paid order and its product lines under a new id, so every order starts out the same
 * apart from its status and courier. code() reads the answer's code: the assertions treat 0 as
 * accepted and 1 as refused. Each order is used for a single action, so an accepted action can't
 * shift the state that a later check depends on.
 */
package com.syvania.caixiansong.orders;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.net.URLEncoder;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** The server's rules under the customer's order jobs. */
public class OrderRulesTest extends OrdersTestCase {

    /**
     * The form fragment for a review's text, URL-encoded. The one-argument encode uses the
     * platform's default charset.
     */
    private static final String REVIEW = "content=" + URLEncoder.encode("菜很新鲜，送得也快，好评");

    /** Receipt is confirmed on the way (3) only, by the customer, the shop or the courier; review and return when done (4). */
    @Test
    public void eachStatusAllowsOnlyItsActions() throws Exception {
        // Each action gets its own fresh order in every status. At status 3 an accepted confirm
        // moves the order to 4, as the last assertion shows, so a shared order would then let
        // review and return through as well.
        for (int status = 0; status <= 6; status++) {
            String confirm = order(status, "3");
            assertEquals("confirm at " + status, status == 3 ? 0 : 1,
                    code(post("confirm-receipt", "user_id=1&order_id=" + confirm)));
            String review = order(status, "3");
            assertEquals("review at " + status, status == 4 ? 0 : 1,
                    code(post("comment-add", "user_id=1&merchant_id=1&type=2&" + REVIEW + "&order_id=" + review)));
            String back = order(status, "3");
            // A return names only the product line and passes no user id.
            assertEquals("return at " + status, status == 4 ? 0 : 1,
                    code(post("return-product", "reason=x&order_product_id=" + firstLine(back))));
        }
        // Courier 3 carries this order. User 4 is refused and user 2 is accepted, and the accepted
        // receipt moves the order from 3 to 4.
        String carried = order(3, "3");
        assertEquals(1, code(post("confirm-receipt", "user_id=4&order_id=" + carried)));
        assertEquals(0, code(post("confirm-receipt", "user_id=2&order_id=" + carried)));
        // String.valueOf lets the status match whether the store holds it as a number or as text.
        assertEquals("4", String.valueOf(order(carried).get("trade_status")));
    }

    /** The list's tiles: 2 is paid or handed to dispatch, 6 cancelled or closed; another user's orders never show. */
    @Test
    public void tilesListTheirStatuses() throws Exception {
        // Adds one order of each status from 0 to 6 for user 1, none with a courier, next to the
        // seeded paid order.
        for (int status = 0; status <= 6; status++) {
            order(status, "");
        }
        // Makes one more status-1 order and gives it to user 2, so it must not appear in any of
        // user 1's tiles.
        order(order(1, "")).put("user_id", "2");
        assertEquals("[0]", statuses("0"));
        // Tile 2 holds the status-2 order and two status-1 orders: the loop's copy and the seeded
        // paid order. User 2's copy is missing.
        assertEquals("[2,1,1]", statuses("2"));
        assertEquals("[3]", statuses("3"));
        assertEquals("[6,5]", statuses("6"));
        // An empty status lists every order of user 1. That is eight: the seven from the loop and
        // the seeded one.
        assertEquals(8, get("my-order-list?user_id=1&status=").getJSONObject("content").getJSONArray("list").length());
    }

    /** One review per product line and one per order's shop; both list in My reviews. */
    @Test
    public void secondReviewIsRefused() throws Exception {
        String done = order(4, "3");
        // A product review (type 1) names the product and the order line; a shop review (type 2)
        // names only the order.
        String line = "user_id=1&merchant_id=1&type=1&product_id=1&" + REVIEW + "&order_id=" + done
                + "&order_product_id=" + firstLine(done);
        assertEquals(0, code(post("comment-add", line)));
        JSONObject again = post("comment-add", line);
        assertEquals(1, code(again));
        assertEquals("您已评价过该商品", again.getString("msg"));
        String shop = "user_id=1&merchant_id=1&type=2&" + REVIEW + "&order_id=" + done;
        assertEquals(0, code(post("comment-add", shop)));
        assertEquals(1, code(post("comment-add", shop)));
        assertEquals(1, get("my-comment-list?user_id=1&type=1").getJSONObject("content").getJSONArray("list").length());
        assertEquals(1, get("my-comment-list?user_id=1&type=2").getJSONObject("content").getJSONArray("list").length());
        // Two rows in total, so neither refused second attempt wrote anything.
        assertEquals(2, select("comments", "user_id", "1").size());
    }

    /** A product not yet delivered can't be returned; a delivered one once, and its after-sales row says refunding. */
    @Test
    public void returnNeedsADeliveredProductAndHappensOnce() throws Exception {
        // Status 3 is on the way, not yet delivered, so the return is refused with the
        // not-finished message.
        String carried = order(3, "3");
        JSONObject early = post("return-product", "reason=x&order_product_id=" + firstLine(carried));
        assertEquals("订单未完成，不能申请退货", early.getString("msg"));
        String done = order(4, "3");
        assertEquals(0, code(post("return-product", "reason=x&order_product_id=" + firstLine(done))));
        assertEquals(1, code(post("return-product", "reason=x&order_product_id=" + firstLine(done))));
        JSONArray after = get("my-after-sales?user_id=1").getJSONObject("content").getJSONArray("list");
        // Writes each after-sales row as "order:status " in list order, with a trailing space
        // after every entry, so the whole list can be compared as a single string.
        StringBuilder states = new StringBuilder();
        for (int i = 0; i < after.length(); i++) {
            states.append(after.getJSONObject(i).getString("order_id")).append(':')
                    .append(after.getJSONObject(i).getInt("status")).append(' ');
        }
        assertEquals(done + ":0 " + done + ":-1 " + carried + ":1 " + carried + ":1 1:1 1:1 ", states.toString());
    }

    /** Receipt pays the courier's delivery money into his balance and journal, the rest to the shop's turnover. */
    @Test
    public void receiptPaysTheCourierAndTheShop() throws Exception {
        String carried = order(3, "3");
        // User 3 is this order's courier, so he confirms the receipt himself.
        assertEquals(0, code(post("confirm-receipt", "user_id=3&order_id=" + carried)));
        assertEquals("5.00", find("users", "user_id", "3").get("balance"));
        Map<String, Object> income = find("journal", "user_id", "3", "order_id", carried);
        assertEquals("5.00", income.get("money"));
        assertEquals("11.00", find("merchants", "merchant_id", "1").get("turnover_income"));
        JSONArray timeline = get("order-history?order_id=" + carried).getJSONObject("content").getJSONArray("list");
        assertEquals("配送员已送达", timeline.getJSONObject(timeline.length() - 1).getString("event"));
    }

    /**
     * The id of the order's first product line as a string. Every copied order has the same lines
     * as the seeded one, so index 0 always exists.
     */
    private String firstLine(String orderId) {
        return String.valueOf(select("order_products", "order_id", orderId).get(0).get("order_product_id"));
    }

    /** The statuses my-order-list answers for a tile, in its order. */
    private String statuses(String tile) throws Exception {
        JSONArray list = get("my-order-list?user_id=1&trade_status=" + tile).getJSONObject("content").getJSONArray("list");
        StringBuilder s = new StringBuilder("[");
        for (int i = 0; i < list.length(); i++) {
            s.append(i > 0 ? "," : "").append(list.getJSONObject(i).getInt("trade_status"));
        }
        return s.append("]").toString();
    }
}
