/*
 * Checks the server rules under the courier's jobs, mostly by calling its endpoints directly and
 * reading the refusal message, and partly through the screens. The rules covered are who may take
 * a product order and when, the one-step order of an errand's states, giving an errand back or
 * losing it to the customer's cancel, and the withdrawal limits. Each expected message also fixes
 * which rule the server checks first.
 */
package com.syvania.caixiansong.dispatch;

import android.content.Intent;
import android.widget.ListView;

import com.syvania.caixiansong.R;
import com.syvania.caixiansong.module.dispatch.DispatchExpressDetailActivity;
import com.syvania.caixiansong.module.dispatch.DispatchMoneyActivity;
import com.syvania.caixiansong.module.dispatch.DispatchOrderActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the courier's jobs rest on: an order is taken once, errands move one step at a time, withdraw limits. */
public class DispatchRulesTest extends DispatchTestCase {

    @Test
    public void aProductOrderIsTakenOnceAndOnlyWhenStocked() throws Exception {
        // Before stocked, the order is refused as not takeable. After it, user 1, who is not a
        // courier, is refused.
        assertEquals("订单当前状态不能接单", refused(call("deliveryman-order-receive", "user_id", "3", "order_id", PRODUCT_ORDER)));
        stocked();
        assertEquals("您还不是配送员", refused(call("deliveryman-order-receive", "user_id", "1", "order_id", PRODUCT_ORDER)));
        login(COURIER, PASSWORD);
        DispatchOrderActivity waiting = open(DispatchOrderActivity.class, "intent_dispatch_order_status", 2);
        ListView list = (ListView) waiting.findViewById(R.id.lv_orders);
        // The waiting list is loaded while the order is still free. The row tapped below is
        // therefore stale by the time courier 4 takes the order on the server.
        row(waiting, list, 0);

        ok(call("deliveryman-order-receive", "user_id", "4", "order_id", PRODUCT_ORDER));
        click(row(waiting, list, 0).findViewById(R.id.tv_confirm_receive));
        confirm("确认接单吗？");
        awaitToast("该订单已被其他配送员接单");
        assertEquals("4", courierOf(PRODUCT_ORDER));
        assertEquals(3, status(PRODUCT_ORDER));
        // Once courier 4 holds the order, it is reported missing to courier 3 for both the details
        // and the receipt.
        assertEquals("订单不存在", refused(call("deliveryman-order-info", "user_id", "3", "order_id", PRODUCT_ORDER)));
        assertEquals("订单不存在", refused(call("confirm-receipt", "user_id", "3", "order_id", PRODUCT_ORDER)));
    }

    @Test
    public void anErrandMovesOneStepAtATimeAndPaysItsCourierOnce() throws Exception {
        // An errand that is added but never paid cannot be taken.
        String unpaid = ok(call("express-order-add", "user_id", "1", "sender_addr_street", "粤海街道",
                "receiver_addr_street", "华富街道", "receiver_name", "黄小姐", "receiver_phone", "13900000009",
                "weight", "1", "distance", "1000")).getJSONObject("content").getString("order_id");
        assertEquals("订单当前状态不能接单", refused(call("delivery-confirm-express-order", "user_id", "4", "order_id", unpaid)));
        String id = paidErrand();
        ok(call("delivery-confirm-express-order", "user_id", "4", "order_id", id));
        // Each refusal checks one rule: a second courier cannot take the errand, finishing needs a
        // start, another courier cannot start it, a started errand cannot be cancelled, and a
        // finished one cannot be finished again.
        assertEquals("该订单已被其他配送员抢走", refused(call("delivery-confirm-express-order", "user_id", "3", "order_id", id)));
        assertEquals("请先开始行程", refused(call("delivery-finish-express-order", "user_id", "4", "order_id", id)));
        assertEquals("订单不存在", refused(call("delivery-start-express-order", "user_id", "3", "order_id", id)));
        ok(call("delivery-start-express-order", "user_id", "4", "order_id", id));
        assertEquals("订单当前状态不能操作", refused(call("delivery-cancel-express-order", "user_id", "4", "order_id", id)));
        ok(call("delivery-finish-express-order", "user_id", "4", "order_id", id));
        assertEquals("订单已送达", refused(call("delivery-finish-express-order", "user_id", "4", "order_id", id)));
        assertEquals(4, status(id));
        assertEquals("12.00", balance("4"));
        // The fare of 12.00 is credited once, with a single delivery_income journal row.
        assertEquals(1, select("journal", "user_id", "4", "type", "delivery_income").size());
    }

    /** The courier gives a taken errand back for another courier; the customer's cancel closes his detail screen. */
    @Test
    public void aTakenErrandIsGivenBackOrCancelledByTheCustomer() throws Exception {
        String id = paidErrand();
        ok(call("delivery-confirm-express-order", "user_id", "4", "order_id", id));
        login(EXPRESS_COURIER, PASSWORD);
        DispatchExpressDetailActivity detail = open(DispatchExpressDetailActivity.class, detailIntent(id));
        await("the operations", () -> shown(detail, R.id.layout_operate));
        click(detail.findViewById(R.id.tv_cancel_order));
        confirm("确认取消订单吗？");
        // Giving the errand back closes the detail, returns the errand to status 1 and clears its
        // courier, so courier 3 can take it next.
        awaitToast("取消订单成功");
        assertTrue(detail.isFinishing());
        assertEquals(1, status(id));
        assertEquals("", courierOf(id));

        ok(call("delivery-confirm-express-order", "user_id", "3", "order_id", id));
        login(COURIER, PASSWORD);
        DispatchExpressDetailActivity again = open(DispatchExpressDetailActivity.class, detailIntent(id));
        await("the operations", () -> shown(again, R.id.layout_operate));
        ok(call("order-cancel", "user_id", "1", "order_id", id));
        // The customer's cancel sets status 6. Courier 3's start is refused with a toast, but the
        // screen stays open until the cancel message is pushed.
        assertEquals(6, status(id));
        click(again.findViewById(R.id.tv_start_order));
        confirm("确认已取件，开始行程吗？");
        awaitToast("用户已取消订单");
        assertFalse(again.isFinishing());
        push(Store.str(find("user_msgs", "user_id", "3", "type", "1", "order_id", id), "user_msg_id"), "用户已取消订单");
        await("the cancel reaching the courier's screen", again::isFinishing);
    }

    @Test
    public void withdrawalsKeepToTheLimits() throws Exception {
        assertEquals("您还不是配送员", refused(call("deliveryman-withdraw", "user_id", "1", "money", "5")));
        stocked();
        ok(call("deliveryman-order-receive", "user_id", "3", "order_id", PRODUCT_ORDER));
        ok(call("confirm-receipt", "user_id", "3", "order_id", PRODUCT_ORDER));
        // This is one past today's DAY_OF_WEEK, with 7 wrapping to 1. A Monday's 2 gives 3, and
        // the character at index 2, "三", is the day label. The value never equals today's, so the
        // request for 3 hits the weekday rule.
        int tomorrow = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) % 7 + 1;
        withdrawDay(tomorrow);
        String day = "一二三四五六日".substring(tomorrow - 1, tomorrow);
        login(COURIER, PASSWORD);
        DispatchMoneyActivity money = open(DispatchMoneyActivity.class);
        await("the earnings", () -> text(money, R.id.tv_business_sure_income).equals("5.00"));
        assertEquals("说明：满2元可提现，每周" + day + "可提现", text(money, R.id.tv_withdraw_text));

        // The refusals arrive in the order the checks run: empty, under 2, wrong day, then, on the
        // right day, a fractional amount, more than the balance, and over the 5000 cap. For 6000
        // the cap message comes first, although 6000 also exceeds the balance.
        withdraw(money, "", "提现金额不能为空");
        withdraw(money, "1", "请输入大于2元的金额");
        withdraw(money, "3", "每周" + day + "才可提现");
        withdrawDayIsToday();
        withdraw(money, "2.5", "请输入有效金额");
        withdraw(money, "6", "可提现金额不足");
        withdraw(money, "6000", "单次提现不能超过5000元");
        // No refused request writes a withdrawal or touches the 5.00 balance.
        assertNull(find("withdrawals", "user_id", "3"));
        assertEquals("5.00", balance("3"));
        // 5 empties the balance, so the next request, for the minimum of 2, is refused as more
        // than is available.
        withdraw(money, "5", "申请成功,等待审核");
        withdraw(money, "2", "可提现金额不足");
        assertEquals("0.00", balance("3"));
    }

    private void withdraw(DispatchMoneyActivity money, String amount, String answer) {
        // Clearing toasts keeps awaitToast from matching an earlier answer, since the same message
        // can come back more than once.
        ShadowToast.reset();
        type(money, R.id.et_tixian, amount);
        click(money.findViewById(R.id.tv_withdraw));
        awaitToast(answer);
        // After settling, the latest toast must still be the answer, which shows that no later
        // message replaced it.
        settle(100);
        assertEquals(answer, toast());
    }

    private static Intent detailIntent(String id) {
        // These coordinates are the sender and receiver extras the detail screen reads. The sender
        // latitude is the 22.5405 that the jobs test sees passed on to navigation.
        return new Intent(RuntimeEnvironment.getApplication(), DispatchExpressDetailActivity.class)
                .putExtra("intent_order_id", id)
                .putExtra("sender_addr_latitude", 22.5405).putExtra("sender_addr_longitude", 113.9532)
                .putExtra("receiver_addr_latitude", 22.5431).putExtra("receiver_addr_longitude", 114.0579);
    }
}
