// Stand-in for the app's backend, which can't be had: the mine tab's endpoints (addresses, balance, statement, recharge).
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Mine: my-address-list, my-address-save, my-address-remove, my-address-default, my-account, my-money-journal,
 * recharge.
 * Tables: addresses (user_address_id, user_id, name, phone, addr_province/city/area/street/detail, addr_latitude,
 * addr_longitude, status 1 = the user's one default address, memo), orders (recharge orders: trade_type 2);
 * read: users, journal (user_id, type, money, content, add_time, …: the money moves that the other areas write
 * through {@link #move}).
 * A journal row is income when its type is recharge, refund or reward or ends with "income"; any other is outgo.
 */
public class MineApi {

    private final Store store;

    private MineApi(Store store) {
        this.store = store;
    }

    public static void register(Server s) {
        final MineApi a = new MineApi(s.store());
        s.register("my-address-list", a::addressList);
        s.register("my-address-save", a::saveAddress);
        s.register("my-address-remove", a::removeAddress);
        s.register("my-address-default", a::defaultAddress);
        s.register("my-account", a::account);
        s.register("my-money-journal", a::moneyJournal);
        s.register("recharge", a::recharge);
    }

    /** True when the journal row puts money on the balance. */
    static boolean isIncome(Map<String, Object> journal) {
        String type = Store.str(journal, "type");
        return type.equals("recharge") || type.equals("refund") || type.equals("reward") || type.endsWith("income");
    }

    /**
     * A money move: amount onto the user's balance (a negative one takes it off), and its journal row of user_id and
     * the given pairs (type, money, content, …). Answers the journal row.
     */
    static Map<String, Object> move(Store store, Map<String, Object> user, double amount, Object... journal) {
        user.put("balance", Store.money(Store.dbl(user, "balance", 0) + amount));
        Map<String, Object> row = Store.row("user_id", Store.str(user, "user_id"));
        row.putAll(Store.row(journal));
        return store.insert("journal", "journal_id", row);
    }

    /** my-address-list?user_id=: the user's addresses as UserAddress rows. */
    private Object addressList(Req r) throws Refusal {
        Map<String, Object> user = AccountApi.user(store, r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> a : store.select("addresses", "user_id", Store.str(user, "user_id"))) {
            list.add(address(a));
        }
        return Store.row("list", list);
    }

    /**
     * my-address-save: a new address when user_address_id is empty, else the user's address changed. Status 1 makes it
     * the user's default and clears the flag on the others. Answers the saved address.
     */
    private Object saveAddress(Req r) throws Refusal {
        Map<String, Object> user = AccountApi.user(store, r);
        String userId = Store.str(user, "user_id");
        r.need("addr_province", "请先选择地图地址");
        r.need("addr_detail", "详细地址不能为空");
        Map<String, Object> a;
        if (r.has("user_address_id")) {
            a = store.need("addresses", "地址不存在", "user_address_id", r.str("user_address_id"), "user_id", userId);
        } else {
            a = store.insert("addresses", "user_address_id", Store.row("user_address_id", "", "user_id", userId));
        }
        for (String key : new String[]{"name", "phone", "addr_province", "addr_city", "addr_area", "addr_street",
                "addr_detail", "memo"}) {
            a.put(key, r.str(key));
        }
        a.put("addr_latitude", r.dbl("addr_latitude", 0));
        a.put("addr_longitude", r.dbl("addr_longitude", 0));
        int status = r.intv("status", 0) == 1 ? 1 : 0;
        if (status == 1) {
            makeDefault(a);
        } else {
            a.put("status", 0);
        }
        return new Reply("保存成功", address(a));
    }

    /** my-address-remove (user_id, address_id). */
    private Object removeAddress(Req r) throws Refusal {
        Map<String, Object> user = AccountApi.user(store, r);
        if (store.delete("addresses", "user_address_id", r.str("address_id"), "user_id", Store.str(user, "user_id")) == 0) {
            throw new Refusal("地址不存在");
        }
        return new Reply("删除成功", new LinkedHashMap<String, Object>());
    }

    /** my-address-default (user_id, address_id): that address becomes the user's only default. */
    private Object defaultAddress(Req r) throws Refusal {
        Map<String, Object> user = AccountApi.user(store, r);
        makeDefault(store.need("addresses", "地址不存在",
                "user_address_id", r.str("address_id"), "user_id", Store.str(user, "user_id")));
        return new Reply("设置成功", new LinkedHashMap<String, Object>());
    }

    /** my-account?user_id=: the balance ledger's totals; the app shows cash_income - cash_outgo. */
    private Object account(Req r) throws Refusal {
        Map<String, Object> user = AccountApi.user(store, r);
        double income = 0;
        double outgo = 0;
        for (Map<String, Object> j : store.select("journal", "user_id", Store.str(user, "user_id"))) {
            if (isIncome(j)) {
                income += Store.dbl(j, "money", 0);
            } else {
                outgo += Store.dbl(j, "money", 0);
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("cash_income", Double.valueOf(Store.money(income)));
        m.put("cash_outgo", Double.valueOf(Store.money(outgo)));
        return m;
    }

    /** my-money-journal?user_id=&account=1: a bare array of Balance rows, newest first, each with the balance after it. */
    private Object moneyJournal(Req r) throws Refusal {
        Map<String, Object> user = AccountApi.user(store, r);
        String userId = Store.str(user, "user_id");
        List<Map<String, Object>> rows = new ArrayList<>();
        double remain = 0;
        for (Map<String, Object> j : store.select("journal", "user_id", userId)) {
            double money = Store.dbl(j, "money", 0);
            boolean income = isIncome(j);
            remain += income ? money : -money;
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("user_id", userId);
            b.put("account", "1");
            b.put("income", Store.money(income ? money : 0));
            b.put("outgo", Store.money(income ? 0 : money));
            b.put("remain", Store.money(remain));
            b.put("memo", Store.str(j, "content"));
            b.put("added_time", Store.str(j, "add_time"));
            rows.add(b);
        }
        Collections.reverse(rows);
        return rows;
    }

    /** recharge (user_id, money): an unpaid recharge order (trade_type 2) for Alipay or WeChat to pay; answers order_id. */
    private Object recharge(Req r) throws Refusal {
        Map<String, Object> user = AccountApi.user(store, r);
        double amount = r.dbl("money", 0);
        if (amount <= 0) {
            throw new Refusal("请输入正确的充值金额");
        }
        String money = Store.money(amount);
        String orderId = store.nextId("orders", "order_id");
        store.insert("orders", "order_id", Store.row(
                "order_id", orderId,
                "trade_no", "CZ" + Store.now("yyyyMMddHHmmss") + orderId,
                "user_id", Store.str(user, "user_id"),
                "trade_type", 2,
                "trade_status", 0,
                "trade_pay_type", 0,
                "money", money,
                "total_money", money,
                "trade_money", money,
                "added_time", Store.now()));
        return Store.row("order_id", orderId);
    }

    private void makeDefault(Map<String, Object> address) {
        for (Map<String, Object> other : store.select("addresses", "user_id", Store.str(address, "user_id"))) {
            other.put("status", 0);
        }
        address.put("status", 1);
    }

    /** An address as UserAddress reads it. */
    private static Map<String, Object> address(Map<String, Object> a) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String key : new String[]{"user_address_id", "name", "phone", "addr_province", "addr_city", "addr_area",
                "addr_street", "addr_detail", "memo"}) {
            m.put(key, Store.str(a, key));
        }
        m.put("addr_latitude", Store.dbl(a, "addr_latitude", 0));
        m.put("addr_longitude", Store.dbl(a, "addr_longitude", 0));
        m.put("status", Store.intv(a, "status", 0));
        return m;
    }
}
