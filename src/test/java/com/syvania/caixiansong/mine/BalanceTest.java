/*
 * Checks the customer's balance against the server's store. Unpaid orders are inserted straight
 * into the store and paid through the order-pay endpoint with pay_type 1. The mine tab, the
 * balance screen and its statement must then all show the same figure. A second test drives the
 * recharge screen and shows that an Alipay or WeChat recharge leaves an unpaid recharge order and
 * moves neither the balance nor the journal. A third test uses the endpoints alone and proves that
 * the balance is the journal's income less its outgo.
 */
package com.syvania.caixiansong.mine;

import android.view.View;
import android.widget.ListView;

import com.syvania.caixiansong.R;
import com.syvania.caixiansong.module.common.MainActivity;
import com.syvania.caixiansong.module.home.AliPayActivity;
import com.syvania.caixiansong.module.mine.BalanceDetailActivity;
import com.syvania.caixiansong.module.mine.MyBalanceActivity;
import com.syvania.caixiansong.module.mine.RechargeActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.util.List;
import java.util.Map;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The customer's balance, its statement and recharging; the balance is what the journal adds up to. */
public class BalanceTest extends MineTestCase {

    @Test
    public void balanceAndStatementShowTheBalancePayments() throws Exception {
        unpaidOrder("70", "30.00");
        // Code 0 means success; the opening 200.00 pays for the 30.00 order.
        assertEquals(0, post("order-pay", "order_id=70&pay_type=1").getInt("code"));
        MainActivity main = mineTab();
        // The opening 200.00 less the 30.00 payment gives 170.00.
        assertEquals("¥170.00", text(main, R.id.tv_balance));
        // Returns only once the balance screen shows the tab's figure.
        MyBalanceActivity balance = myBalance(main);

        click(balance.findViewById(R.id.tv_detail));
        BalanceDetailActivity statement = next(balance, BalanceDetailActivity.class);
        assertEquals("¥170.00", text(statement, R.id.tv_my_balance));
        ListView rows = (ListView) statement.findViewById(R.id.lv_detail);
        // The statement loads asynchronously and must reach exactly two rows, newest first: the
        // payment, then the opening credit.
        await("the statement", () -> rows(rows) == 2);
        View payment = row(rows, 0);
        assertEquals("订单支付", text(payment, R.id.tv_trade_no));
        assertEquals("-¥30.00", text(payment, R.id.tv_trade_money));
        // This field holds the running balance after the entry, so the payment row reads 200.00 −
        // 30.00 = 170.00.
        assertEquals("余额：¥170.00", text(payment, R.id.tv_trade_type));
        View opening = row(rows, 1);
        // The opening credit of 200.00 leaves a running balance of 200.00.
        assertEquals("+¥200.00", text(opening, R.id.tv_trade_money));
        assertEquals("余额：¥200.00", text(opening, R.id.tv_trade_type));
    }

    @Test
    public void rechargeByAlipayOrWeChatLeavesAnUnpaidRechargeOrder() {
        MyBalanceActivity balance = myBalance(mineTab());
        click(balance.findViewById(R.id.tv_recharge));
        RechargeActivity recharge = next(balance, RechargeActivity.class);
        click(recharge.findViewById(R.id.tv_ali_pay));
        // With no amount typed, the screen only toasts a prompt.
        assertEquals("请输入充值金额", toast());
        type(recharge, R.id.et_money, "0");
        // A zero amount ends in a failure toast, and by then neither attempt may have stored a
        // recharge order.
        clickFor("充值失败", recharge.findViewById(R.id.tv_wx_pay));
        assertTrue(recharges().isEmpty());

        type(recharge, R.id.et_money, "50");
        click(recharge.findViewById(R.id.tv_ali_pay));
        // The Alipay screen is handed the new order's id, so the order exists before payment. Here
        // the payment fails, and the screen toasts and finishes while the order stays.
        AliPayActivity alipay = awaitNext(recharge, AliPayActivity.class);
        awaitToast("支付失败");
        assertTrue(alipay.isFinishing());
        Map<String, Object> order = recharges().get(0);
        assertEquals(order.get("order_id"), alipay.getIntent().getStringExtra("intent_order_id"));
        assertEquals("50.00", order.get("money"));
        // The default of -1 makes a missing status fail the check; 0 marks the order as still
        // unpaid.
        assertEquals(0, Store.intv(order, "trade_status", -1));

        type(recharge, R.id.et_money, "30");
        click(recharge.findViewById(R.id.tv_wx_pay));
        await("the second recharge order", () -> recharges().size() == 2);
        // Waiting lets any delayed change land before checking that nothing moved. The second
        // order stays unpaid, the balance stays 200.00 and the journal keeps only its opening
        // entry.
        settle(500);
        assertEquals(0, Store.intv(recharges().get(1), "trade_status", -1));
        assertEquals("200.00", find("users", "user_id", "1").get("balance"));
        assertEquals(1, select("journal", "user_id", "1").size());
    }

    @Test
    public void theBalanceIsTheJournalsIncomeLessOutgo() throws Exception {
        // Worked through: paying 30.00 and 12.50 gives an outgo of 42.50, and cancelling order 72
        // credits the 12.50 back, so income is 200.00 + 12.50 = 212.50. The 100 recharge adds no
        // income, so the balance is 212.50 − 42.50 = 170.00. The journal holds four entries, and
        // the newest is the 12.50 refund.
        unpaidOrder("71", "30.00");
        unpaidOrder("72", "12.50");
        post("order-pay", "order_id=71&pay_type=1");
        post("order-pay", "order_id=72&pay_type=1");
        assertEquals(0, post("order-cancel", "order_id=72&user_id=1").getInt("code"));
        assertEquals(0, post("recharge", "user_id=1&money=100").getInt("code"));

        JSONObject account = get("my-account?user_id=1").getJSONObject("content");
        assertEquals(212.5, account.getDouble("cash_income"), 1e-9);
        assertEquals(42.5, account.getDouble("cash_outgo"), 1e-9);
        String balance = balance("1");
        assertEquals("170.00", balance);
        JSONArray journal = get("my-money-journal?user_id=1&account=1").getJSONArray("content");
        assertEquals(4, journal.length());
        assertEquals(balance, journal.getJSONObject(0).getString("remain"));
        assertEquals("12.50", journal.getJSONObject(0).getString("income"));
    }

    /**
     * Opens the balance screen from the tab and waits until its figure equals the tab's, so
     * callers assert on loaded data. The tab must already show its balance.
     */
    private MyBalanceActivity myBalance(MainActivity main) {
        click(main.findViewById(R.id.layout_balance));
        MyBalanceActivity balance = next(main, MyBalanceActivity.class);
        String shown = text(main, R.id.tv_balance);
        await("the balance", () -> text(balance, R.id.tv_balance).equals(shown));
        return balance;
    }

    /**
     * Recharge orders are user 1's orders of trade_type 2; the orders that unpaidOrder inserts use
     * trade_type 1 and so are left out.
     */
    private List<Map<String, Object>> recharges() {
        return select("orders", "user_id", "1", "trade_type", 2);
    }

    /**
     * Writes an unpaid order (trade_status 0) for user 1 at merchant 1 straight into the store.
     * Its money, total and trade money are all equal, and its trade_no is "T" followed by the id.
     */
    private void unpaidOrder(String id, String money) {
        server.store().insert("orders", "order_id", Store.row("order_id", id, "trade_no", "T" + id, "user_id", "1",
                "merchant_id", "1", "trade_type", 1, "trade_status", 0, "trade_pay_type", 0, "money", money,
                "total_money", money, "trade_money", money, "added_time", Store.now()));
    }
}
