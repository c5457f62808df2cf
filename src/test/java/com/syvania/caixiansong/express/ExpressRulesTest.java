/*
 * Checks the server's errand rules mostly by direct calls, without screens. The countdown test is
 * the exception: it pays on OrderPayActivity and runs TimerService. The customer starts with
 * 200.00, so each balance check equals 200.00 less payments plus refunds. Refunds are also read
 * back from the journal.
 */
package com.syvania.caixiansong.express;

import com.syvania.caixiansong.module.mine.UserExpressDetailActivity;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The rules the errand jobs rest on: the price, cancelling with and without a fee, the countdown, the rating. */
public class ExpressRulesTest extends ExpressTestCase {

    @Test
    public void anErrandIsPricedByItsDistance() throws Exception {
        // Each pair is metres and price. 3000 m is the last step at 8.00, one metre more costs
        // 10.00, and 5200 m reaches 14.00.
        String[][] prices = {{"0", "8.00"}, {"3000", "8.00"}, {"3001", "10.00"}, {"4000", "10.00"}, {"5200", "14.00"}};
        for (String[] p : prices) {
            assertEquals(p[0] + " m", p[1], call("distance-to-money", "distance", p[0])
                    .getJSONObject("content").getString("money"));
        }
        assertEquals("8.00", Store.str(order(place()), "trade_money"));
        // This call skips ok, because a refusal is the expected answer.
        JSONObject noReceiver = call("express-order-add", "user_id", "1", "sender_addr_street", FROM,
                "receiver_addr_street", TO, "receiver_name", "", "receiver_phone", "", "weight", "2", "distance", "1598");
        assertEquals("请填写收件人姓名", noReceiver.optString("msg"));
    }

    @Test
    public void cancellingRefundsWhatWasPaidLessTheFeeOnceACourierTookIt() throws Exception {
        String unpaid = place();
        String paid = placePaid();
        String taken = placePaid();
        courierMoves(taken, 2, "配送员已接单");
        String onTheWay = placePaid();
        courierMoves(onTheWay, 3, "配送中");
        // Three errands paid at 8.00 each take 200.00 down to 176.00. A taken errand carries
        // deduct_money 3.00, and an untaken one 0.
        assertEquals("176.00", balance("1"));
        assertEquals("0", detail(paid).getString("deduct_money"));
        assertEquals("3.00", detail(taken).getString("deduct_money"));

        // User 2 gets 订单不存在 for the customer's order, so an order is found only for its own user.
        assertEquals("订单不存在", cancel(paid, "2").optString("msg"));
        for (String id : new String[]{unpaid, paid, taken}) {
            assertEquals(0, cancel(id, "1").optInt("code"));
            assertEquals(id.equals(taken) ? 6 : 5, status(id));
        }
        assertEquals("订单配送中，无法取消", cancel(onTheWay, "1").optString("msg"));
        assertEquals("订单已取消", cancel(paid, "1").optString("msg"));
        // 189.00 is 176.00 plus the paid errand's 8.00 and the taken errand's 8.00 less its 3.00
        // fee. The unpaid errand refunds nothing, so the journal holds only 8.00 and 5.00.
        assertEquals("189.00", balance("1"));
        assertEquals("[8.00, 5.00]", refunds().toString());
        assertNotNull("the courier hears of it", find("user_msgs", "user_id", COURIER_ID, "order_id", taken));

        // a paid product order (seed-orders.json) goes back to the balance whole
        assertEquals(0, cancel("1", "1").optInt("code"));
        // The product order brings back 16.00, taking 189.00 to 205.00, and becomes status 5.
        assertEquals("205.00", balance("1"));
        assertEquals(5, status("1"));
    }

    /** The countdown cancels a paid errand nobody took, also after a courier took an earlier one and stopped its own. */
    @Test
    public void aLaterErrandStillCountsDownAfterACourierTookAnEarlierOne() throws Exception {
        login(CUSTOMER, PASSWORD);
        String first = place();
        payOnScreen(first);
        push(courierMoves(first, 2, "配送员已接单"), "配送员已接单");
        awaitNext(UserExpressDetailActivity.class);
        // 121 s outlasts the first errand's 120 s countdown, yet the final check finds it still at
        // status 2.
        wait(121);

        String second = place();
        payOnScreen(second);
        wait(121);
        await("the second errand is cancelled", () -> status(second) == 5);
        assertEquals(2, status(first));
        // 192.00 is 200.00 less two 8.00 payments plus the second errand's 8.00 refund.
        assertEquals("192.00", balance("1"));
    }

    @Test
    public void onlyADeliveredErrandIsRatedAndOnlyOnce() throws Exception {
        String id = placePaid();
        String[] rating = {"user_id", "1", "order_id", id, "type", "3", "score", "1", "content", "送达超时；"};
        // The same rating is sent three times. It is refused before delivery, accepted at status
        // 4, and refused again, leaving one type-3 comment.
        assertEquals("订单未完成，不能评价", call("comment-add", rating).optString("msg"));
        courierMoves(id, 4, "快件已送达");
        assertEquals(0, call("comment-add", rating).optInt("code"));
        assertEquals("该订单已评价", call("comment-add", rating).optString("msg"));
        assertEquals(1, select("comments", "type", 3).size());
    }

    private JSONObject detail(String id) throws Exception {
        return call("express-order-detail", "order_id", id).getJSONObject("content");
    }

    private JSONObject cancel(String id, String userId) throws Exception {
        return call("order-cancel", "order_id", id, "user_id", userId);
    }

    private List<String> refunds() {
        List<String> money = new ArrayList<>();
        // Only the customer's refund rows are selected, and their money values are kept in the
        // order select returns them.
        for (Map<String, Object> j : select("journal", "user_id", "1", "type", "refund")) {
            money.add(Store.str(j, "money"));
        }
        return money;
    }
}
