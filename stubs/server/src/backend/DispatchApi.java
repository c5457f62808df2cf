// Stand-in for the app's backend, which can't be had: the courier's endpoints (dashboard, duty, deliveries, errands, earnings, rewards, referrals).
package backend;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The courier (deliveryman) side: deliveryman-center, deliveryman-receive-status-edit, deliveryman-coordinate-edit,
 * deliveryman-order-list, deliveryman-order-receive, deliveryman-order-info (product orders, trade_type 1),
 * deliveryman-express-order-list, delivery-confirm-express-order, delivery-express-order-detail,
 * delivery-arrive-express-order, delivery-start-express-order, delivery-cancel-express-order,
 * delivery-finish-express-order (errands, trade_type 3), deliveryman-money, deliveryman-money-list,
 * deliveryman-withdraw, deliverymen-reward, deliverymen-reward-log, deliverymen-reward-withdraw, my-lower-list.
 * <p>
 * Only an approved courier (deliverymen.status 1) is served. A product order stocked for the platform's couriers
 * (trade_status 2, no deliveryman_id) is taken once: 2 → 3 with deliveryman_id; confirm-receipt (OrderApi) ends it.
 * A paid errand (1, no deliveryman_id) is taken once: 1 → 2, started 2 → 3, finished 3 → 4 (the courier earns its
 * delivery_money: a journal row "delivery_income" and users.balance), or given back 2 → 1 by its courier.
 * Taking and finishing an errand leave an order message (user_msgs, type "1") for its customer; paying one leaves
 * a new-order message (type "4") for each courier on duty ({@link #announce}).
 * Tables: deliverymen (receive_status 1 = off duty, latitude, longitude), orders, order_history, journal, users
 * (balance; inviter_id = the user who referred this one), withdrawals (withdrawal_id, user_id, kind "delivery" /
 * "reward", money, status 0 waiting / 1 paid, added_time), rewards (reward_id, user_id (the referrer),
 * lower_user_id, trade_no, money, memo, status 0 settling / 1 settled, added_time); read: merchants, addresses,
 * order_products, products and the object config (contract_tel, withdrawmoney_config).
 */
public class DispatchApi {

    private final Store store;

    private DispatchApi(Store store) {
        this.store = store;
    }

    public static void register(Server s) {
        final DispatchApi a = new DispatchApi(s.store());
        s.register("deliveryman-center", a::center);
        s.register("deliveryman-receive-status-edit", a::receiveStatus);
        s.register("deliveryman-coordinate-edit", a::coordinate);
        s.register("deliveryman-order-list", a::orderList);
        s.register("deliveryman-order-receive", a::orderReceive);
        s.register("deliveryman-order-info", a::orderInfo);
        s.register("deliveryman-express-order-list", a::expressList);
        s.register("delivery-confirm-express-order", a::expressConfirm);
        s.register("delivery-express-order-detail", a::expressDetail);
        s.register("delivery-arrive-express-order", a::expressArrive);
        s.register("delivery-start-express-order", a::expressStart);
        s.register("delivery-cancel-express-order", a::expressCancel);
        s.register("delivery-finish-express-order", a::expressFinish);
        s.register("deliveryman-money", a::money);
        s.register("deliveryman-money-list", a::moneyList);
        s.register("deliveryman-withdraw", a::withdraw);
        s.register("deliverymen-reward", a::reward);
        s.register("deliverymen-reward-log", a::rewardLog);
        s.register("deliverymen-reward-withdraw", a::rewardWithdraw);
        s.register("my-lower-list", a::lowerList);
    }

    /** The request user's deliverymen row, when the courier is approved. */
    private Map<String, Object> courier(Req r) throws Refusal {
        Map<String, Object> user = AccountApi.user(store, r);
        Map<String, Object> d = store.find("deliverymen", "user_id", Store.str(user, "user_id"));
        if (d == null || Store.intv(d, "status", -1) != 1) {
            throw new Refusal("您还不是配送员");
        }
        return d;
    }

    // ---- dashboard and duty ----

    /** deliveryman-center?user_id=: the courier's card, income, order counts, badges and duty status. */
    private Object center(Req r) throws Refusal {
        Map<String, Object> d = courier(r);
        String userId = Store.str(d, "user_id");
        String type = Store.str(d, "type");
        String today = Store.now().substring(0, 10);
        String month = today.substring(0, 7);

        double all = 0;
        double monthMoney = 0;
        double dayMoney = 0;
        for (Map<String, Object> j : store.select("journal", "user_id", userId, "type", "delivery_income")) {
            double m = Store.dbl(j, "money", 0);
            String time = Store.str(j, "add_time");
            all += m;
            monthMoney += time.startsWith(month) ? m : 0;
            dayMoney += time.startsWith(today) ? m : 0;
        }
        int numAll = 0;
        int numMonth = 0;
        int numDay = 0;
        for (Map<String, Object> o : store.select("orders", "deliveryman_id", userId, "trade_status", 4)) {
            String time = Store.str(o, "finish_time");
            numAll++;
            numMonth += time.startsWith(month) ? 1 : 0;
            numDay += time.startsWith(today) ? 1 : 0;
        }
        int tradeType = type.equals("1") ? 3 : 1;
        int waiting = waiting(tradeType).size();
        int busy = store.select("orders", "trade_type", tradeType, "deliveryman_id", userId, "trade_status", 3).size();
        if (tradeType == 3) {
            busy += store.select("orders", "trade_type", 3, "deliveryman_id", userId, "trade_status", 2).size();
        }

        Map<String, Object> c = new LinkedHashMap<>();
        c.put("user_id", userId);
        c.put("name", Store.str(d, "name"));
        c.put("grade", Store.intv(d, "grade", 0));
        c.put("type", type);
        c.put("receive_status", Store.intv(d, "receive_status", 0));
        c.put("latitude", Store.str(d, "latitude"));
        c.put("longitude", Store.str(d, "longitude"));
        c.put("avatar", Store.str(d, "work_avatar"));
        c.put("order_num_all", numAll);
        c.put("order_num_month", numMonth);
        c.put("order_num_day", numDay);
        c.put("delivered_count", busy);
        c.put("confirmed_count", waiting);
        c.put("all_money", Store.cents(all));
        c.put("month_money", Store.cents(monthMoney));
        c.put("day_money", (int) Math.floor(dayMoney + 1e-9)); // the app reads day_money as an int
        c.put("status", Store.intv(d, "status", 0));
        c.put("car_number", Store.str(d, "car_number"));
        c.put("car_type", Store.str(d, "car_type"));
        c.put("contract_tel", Store.str(store.object("config"), "contract_tel"));
        return c;
    }

    /** deliveryman-receive-status-edit (user_id): on duty (0) ↔ off duty (1); answers the new receive_status. */
    private Object receiveStatus(Req r) throws Refusal {
        Map<String, Object> d = courier(r);
        int status = Store.intv(d, "receive_status", 0) == 1 ? 0 : 1;
        d.put("receive_status", status);
        return new Reply(status == 1 ? "已停止接单" : "已开始接单", Store.row("receive_status", status));
    }

    /** deliveryman-coordinate-edit (user_id, latitude, longitude, type, token): the courier's position now. */
    private Object coordinate(Req r) throws Refusal {
        Map<String, Object> d = courier(r);
        double lat = r.dbl("latitude", Double.NaN);
        double lng = r.dbl("longitude", Double.NaN);
        if (Double.isNaN(lat) || Double.isNaN(lng) || Math.abs(lat) > 90 || Math.abs(lng) > 180) {
            throw new Refusal("坐标不正确");
        }
        d.put("latitude", r.str("latitude").trim());
        d.put("longitude", r.str("longitude").trim());
        d.put("coordinate_time", Store.now());
        return new LinkedHashMap<String, Object>();
    }

    // ---- product orders ----

    /** deliveryman-order-list?user_id=&trade_status=2|3|4: stocked orders waiting for a courier, or this courier's. */
    private Object orderList(Req r) throws Refusal {
        Map<String, Object> d = courier(r);
        int status = r.intv("trade_status", 2);
        List<Map<String, Object>> orders = status == 2 ? waiting(1)
                : store.select("orders", "trade_type", 1, "trade_status", status, "deliveryman_id", Store.str(d, "user_id"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> o : Store.newestFirst(orders)) {
            Map<String, Object> row = productOrder(o);
            row.put("trade_status", Store.intv(o, "trade_status", 0));
            row.put("product_list", productLines(o));
            list.add(row);
        }
        return Store.row("list", list);
    }

    /** deliveryman-order-receive (order_id, user_id): takes a stocked order, once: 2 → 3 with deliveryman_id. */
    private Object orderReceive(Req r) throws Refusal {
        Map<String, Object> d = courier(r);
        Map<String, Object> o = OrderApi.order(store, r, 1);
        if (!Store.str(o, "deliveryman_id").isEmpty()) {
            throw new Refusal("该订单已被其他配送员接单");
        }
        if (Store.intv(o, "trade_status", -1) != 2) {
            throw new Refusal("订单当前状态不能接单");
        }
        take(d, o, 3, "配送员" + Store.str(d, "name") + "已接单，正在配送");
        return new Reply("接单成功", new LinkedHashMap<String, Object>());
    }

    /** deliveryman-order-info?order_id=&user_id=: a product order waiting for a courier, or this courier's. */
    private Object orderInfo(Req r) throws Refusal {
        Map<String, Object> o = visibleOrder(r, 1, 2);
        Map<String, Object> info = productOrder(o);
        info.put("trade_type", 1);
        info.put("trade_status", Store.str(o, "trade_status"));
        info.put("trade_pay_type", Store.intv(o, "trade_pay_type", 0));
        info.put("product_list", productLines(o));
        return info;
    }

    /** The fields of a product order that both DispatchOrder and DispatchOrderDetail read, as strings. */
    private Map<String, Object> productOrder(Map<String, Object> o) {
        Map<String, Object> merchant = store.find("merchants", "merchant_id", Store.str(o, "merchant_id"));
        Map<String, Object> address = store.find("addresses", "user_address_id", Store.str(o, "user_address_id"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("order_id", Store.str(o, "order_id"));
        m.put("merchant_id", Store.str(o, "merchant_id"));
        m.put("merchant_name", merchant == null ? Store.str(o, "merchant_name") : Store.str(merchant, "name"));
        m.put("trade_no", Store.str(o, "trade_no"));
        m.put("trade_money", Store.money(Store.dbl(o, "trade_money", 0)));
        m.put("delivery_expect_time", Store.str(o, "delivery_expect_time"));
        m.put("delivery_money", Store.money(Store.dbl(o, "delivery_money", 0)));
        putParty(m, o, "receiver_", address);
        putParty(m, o, "sender_", merchant);
        m.put("added_time", Store.str(o, "added_time"));
        int quantity = 0;
        for (Map<String, Object> line : store.select("order_products", "order_id", Store.str(o, "order_id"))) {
            quantity += Store.intv(line, "quantity", 0);
        }
        m.put("quantity", String.valueOf(quantity));
        return m;
    }

    /** A party's fields of the order under the prefix, each taken from the row when the order lacks it. */
    private static void putParty(Map<String, Object> m, Map<String, Object> o, String prefix, Map<String, Object> row) {
        for (String k : new String[]{"name", "phone", "addr_province", "addr_city", "addr_area", "addr_street",
                "addr_detail", "addr_latitude", "addr_longitude"}) {
            String v = Store.str(o, prefix + k);
            m.put(prefix + k, v.isEmpty() && row != null ? Store.str(row, k) : v);
        }
    }

    /** The order's lines as product_list rows (all strings). */
    private List<Map<String, Object>> productLines(Map<String, Object> o) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> line : store.select("order_products", "order_id", Store.str(o, "order_id"))) {
            Map<String, Object> p = store.find("products", "merchant_id", Store.str(o, "merchant_id"),
                    "product_id", Store.str(line, "product_id"));
            int quantity = Store.intv(line, "quantity", 0);
            double money = MerchantApi.lineMoney(line);
            double unitWeight = Store.dbl(line, "unit_weight", p == null ? 0 : Store.dbl(p, "unit_weight", 0));
            double weight = Store.str(line, "weight").isEmpty() ? quantity * unitWeight : Store.dbl(line, "weight", 0);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("product_id", Store.str(line, "product_id"));
            row.put("product_name", MerchantApi.text(line, "product_name", p, "name"));
            row.put("product_logo", MerchantApi.text(line, "product_logo", p, "logo"));
            row.put("product_num", String.valueOf(quantity));
            row.put("product_money", Store.money(money));
            row.put("product_weight", String.valueOf(Math.round(weight * 1000) / 1000.0));
            row.put("brief_description", MerchantApi.text(line, "brief_description", p, "brief_description"));
            row.put("is_allow_return", first(Store.str(line, "is_allow_return"), "1"));
            row.put("option_value_id", Store.str(line, "option_value_id"));
            row.put("option_value", Store.str(line, "option_value"));
            list.add(row);
        }
        return list;
    }

    // ---- errands ----

    /** deliveryman-express-order-list?user_id=&trade_status=1|3|4: paid errands nobody took, or this courier's (3: taken or on the way). */
    private Object expressList(Req r) throws Refusal {
        Map<String, Object> d = courier(r);
        String courierId = Store.str(d, "user_id");
        int asked = r.intv("trade_status", 1);
        List<Map<String, Object>> orders;
        if (asked == 1) {
            orders = waiting(3);
        } else if (asked == 3) {
            orders = store.select("orders", "trade_type", 3, "deliveryman_id", courierId, "trade_status", 2);
            orders.addAll(store.select("orders", "trade_type", 3, "deliveryman_id", courierId, "trade_status", 3));
        } else {
            orders = store.select("orders", "trade_type", 3, "deliveryman_id", courierId, "trade_status", asked);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> o : Store.newestFirst(orders)) {
            Map<String, Object> row = Store.pick(o, "order_id", "trade_no", "receiver_name", "receiver_phone",
                    "receiver_addr_province", "receiver_addr_city", "receiver_addr_area", "receiver_addr_detail",
                    "receiver_addr_street", "sender_name", "sender_phone", "sender_addr_province", "sender_addr_city",
                    "sender_addr_area", "sender_addr_street", "sender_addr_detail", "added_time");
            row.put("trade_status", Store.intv(o, "trade_status", 0));
            row.put("delivery_money", Store.money(Store.dbl(o, "delivery_money", 0)));
            row.put("receiver_addr_latitude", Store.dbl(o, "receiver_addr_latitude", 0));
            row.put("receiver_addr_longitude", Store.dbl(o, "receiver_addr_longitude", 0));
            row.put("sender_addr_latitude", Store.dbl(o, "sender_addr_latitude", 0));
            row.put("sender_addr_longitude", Store.dbl(o, "sender_addr_longitude", 0));
            list.add(row);
        }
        return Store.row("list", list);
    }

    /** delivery-confirm-express-order (order_id, user_id): takes a paid errand, once: 1 → 2 with deliveryman_id. */
    private Object expressConfirm(Req r) throws Refusal {
        Map<String, Object> d = courier(r);
        Map<String, Object> o = OrderApi.order(store, r, 3);
        int status = Store.intv(o, "trade_status", -1);
        if (!Store.str(o, "deliveryman_id").isEmpty()) {
            throw new Refusal("该订单已被其他配送员抢走");
        }
        if (status == 5 || status == 6) {
            throw new Refusal("订单已取消");
        }
        if (status != 1) {
            throw new Refusal("订单当前状态不能接单");
        }
        take(d, o, 2, "配送员" + Store.str(d, "name") + "已接单");
        message(o, "配送员已接单", "配送员" + Store.str(d, "work_name") + "师傅已接单，正在赶往取件地点");
        return new Reply("接单成功", new LinkedHashMap<String, Object>());
    }

    /** delivery-express-order-detail?order_id=&user_id=: the errand as its courier sees it, with its customer. */
    private Object expressDetail(Req r) throws Refusal {
        Map<String, Object> o = visibleOrder(r, 3, 1);
        String courierId = Store.str(o, "deliveryman_id");
        Map<String, Object> customer = store.find("users", "user_id", Store.str(o, "user_id"));
        Map<String, Object> m = Store.pick(o, "sender_addr_city", "sender_addr_area", "sender_addr_street",
                "sender_addr_detail", "receiver_addr_city", "receiver_addr_area", "receiver_addr_street",
                "receiver_addr_detail");
        m.put("delivery_user_id", courierId.isEmpty() ? "0" : courierId);
        m.put("nickname", customer == null || Store.str(customer, "nickname").isEmpty()
                ? Store.str(o, "sender_name") : Store.str(customer, "nickname"));
        m.put("phone", customer == null ? Store.str(o, "sender_phone") : Store.str(customer, "phone"));
        m.put("avatar", customer == null ? "" : Store.str(customer, "avatar"));
        m.put("trade_status", Store.intv(o, "trade_status", 0));
        m.put("trade_money", Store.money(Store.dbl(o, "delivery_money", Store.dbl(o, "trade_money", 0))));
        return m;
    }

    /** delivery-arrive-express-order (order_id, user_id): the courier is at the pick-up place (the customer's timeline says so). */
    private Object expressArrive(Req r) throws Refusal {
        Map<String, Object> o = ownErrand(r, 2);
        OrderApi.history(store, Store.str(o, "order_id"), r.str("user_id"), "配送员已到达取件地点");
        return new Reply("已提醒用户", new LinkedHashMap<String, Object>());
    }

    /** delivery-start-express-order (order_id, user_id): picked up, on the way: 2 → 3. */
    private Object expressStart(Req r) throws Refusal {
        Map<String, Object> o = ownErrand(r, 2);
        o.put("trade_status", 3);
        o.put("start_time", Store.now());
        OrderApi.history(store, Store.str(o, "order_id"), r.str("user_id"), "配送员已取件，正在配送");
        return new Reply("行程已开始", new LinkedHashMap<String, Object>());
    }

    /** delivery-cancel-express-order (order_id, user_id): the courier gives a taken errand back: 2 → 1, for another courier. */
    private Object expressCancel(Req r) throws Refusal {
        Map<String, Object> o = ownErrand(r, 2);
        o.put("trade_status", 1);
        o.put("deliveryman_id", "");
        o.remove("receive_time");
        OrderApi.history(store, Store.str(o, "order_id"), r.str("user_id"), "配送员已取消接单，订单重新等待接单");
        return new Reply("取消订单成功", new LinkedHashMap<String, Object>());
    }

    /** delivery-finish-express-order (order_id, user_id): delivered: 3 → 4; the courier earns its delivery_money. */
    private Object expressFinish(Req r) throws Refusal {
        Map<String, Object> o = ownErrand(r, 3);
        String courierId = r.str("user_id");
        String now = Store.now();
        o.put("trade_status", 4);
        o.put("finish_time", now);
        double earned = Store.dbl(o, "delivery_money", Store.dbl(o, "trade_money", 0));
        if (earned > 0) {
            MineApi.move(store, AccountApi.user(store, courierId), earned,
                    "type", "delivery_income",
                    "money", Store.money(earned),
                    "content", "配送收入",
                    "order_id", Store.str(o, "order_id"),
                    "trade_no", Store.str(o, "trade_no"),
                    "trade_type", 3,
                    "add_time", now);
        }
        OrderApi.history(store, Store.str(o, "order_id"), courierId, "快件已送达");
        message(o, "快件已送达", "您的飞送订单" + Store.str(o, "trade_no") + "已送达，请为配送员评价");
        return new Reply("确认送达", new LinkedHashMap<String, Object>());
    }

    /** The request courier's errand, when it is in the given status. */
    private Map<String, Object> ownErrand(Req r, int status) throws Refusal {
        Map<String, Object> d = courier(r);
        Map<String, Object> o = store.find("orders", "order_id", r.str("order_id"), "trade_type", 3);
        if (o == null || !Store.str(o, "deliveryman_id").equals(Store.str(d, "user_id"))) {
            int now = o == null ? -1 : Store.intv(o, "trade_status", -1);
            throw new Refusal(now == 5 || now == 6 ? "用户已取消订单" : "订单不存在");
        }
        int now = Store.intv(o, "trade_status", -1);
        if (now == 5 || now == 6) {
            throw new Refusal("用户已取消订单");
        }
        if (now != status) {
            throw new Refusal(now == 4 ? "订单已送达" : status == 3 ? "请先开始行程" : "订单当前状态不能操作");
        }
        return o;
    }

    /** The request's order of the trade type, when it waits for a courier (in status waiting) or is this courier's. */
    private Map<String, Object> visibleOrder(Req r, int tradeType, int waiting) throws Refusal {
        Map<String, Object> d = courier(r);
        Map<String, Object> o = OrderApi.order(store, r, tradeType);
        String courierId = Store.str(o, "deliveryman_id");
        if (!(courierId.isEmpty() && Store.intv(o, "trade_status", -1) == waiting)
                && !courierId.equals(Store.str(d, "user_id"))) {
            throw new Refusal("订单不存在");
        }
        return o;
    }

    /** The courier takes the order: it becomes his, in the new status, with a timeline entry. */
    private void take(Map<String, Object> d, Map<String, Object> o, int status, String event) {
        o.put("deliveryman_id", Store.str(d, "user_id"));
        o.put("trade_status", status);
        o.put("receive_time", Store.now());
        OrderApi.history(store, Store.str(o, "order_id"), Store.str(d, "user_id"), event);
    }

    /** A paid errand waits for a courier: a new-order message (type "4") to each approved courier on duty, the grab's push. */
    static void announce(Store store, Map<String, Object> o) {
        for (Map<String, Object> d : store.table("deliverymen")) {
            if (Store.intv(d, "status", -1) == 1 && Store.intv(d, "receive_status", 0) == 0) {
                store.insert("user_msgs", "user_msg_id", Store.row(
                        "user_id", Store.str(d, "user_id"),
                        "type", "4",
                        "title", "新订单",
                        "content", "附近有新的飞送订单" + Store.str(o, "trade_no"),
                        "href", "",
                        "order_id", Store.str(o, "order_id"),
                        "added_time", Store.now()));
            }
        }
    }

    /** An order message (type "1") to the errand's customer, as the push service would deliver it (user_msgs). */
    private void message(Map<String, Object> o, String title, String content) {
        store.insert("user_msgs", "user_msg_id", Store.row(
                "user_id", Store.str(o, "user_id"),
                "type", "1",
                "title", title,
                "content", content,
                "href", "",
                "order_id", Store.str(o, "order_id"),
                "added_time", Store.now()));
    }

    // ---- earnings ----

    /** deliveryman-money?user_id=: earnings, money not yet earned, withdrawn, withdrawable, being withdrawn, the limits. */
    private Object money(Req r) throws Refusal {
        Map<String, Object> d = courier(r);
        String userId = Store.str(d, "user_id");
        List<Map<String, Object>> pending = store.select("orders", "deliveryman_id", userId, "trade_status", 2);
        pending.addAll(store.select("orders", "deliveryman_id", userId, "trade_status", 3));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("delivery_money_all", Store.cents(earnings(userId)));
        m.put("delivery_money_new", Store.cents(Store.sum(pending, "delivery_money")));
        m.put("delivery_money_out", Store.cents(withdrawn(userId, "delivery", 1)));
        m.put("withdraw_money_new", Store.cents(withdrawn(userId, "delivery", 0)));
        m.put("withdraw_money_can", Store.cents(deliveryCan(userId)));
        m.put("withdrawmoney_config", store.object("config").get("withdrawmoney_config"));
        return m;
    }

    /** deliveryman-money-list?user_id=: the courier's delivery earnings, newest first. */
    private Object moneyList(Req r) throws Refusal {
        Map<String, Object> d = courier(r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> j : Store.newestFirst(store.select("journal", "user_id", Store.str(d, "user_id"),
                "type", "delivery_income"))) {
            list.add(Store.row(
                    "trade_no", Store.str(j, "trade_no"),
                    "added_time", Store.str(j, "add_time"),
                    "trade_type", Store.intv(j, "trade_type", 1),
                    "delivery_money", Store.money(Store.dbl(j, "money", 0))));
        }
        return Store.row("list", list);
    }

    /** deliveryman-withdraw (user_id, money): a withdrawal of earned delivery money, waiting for the platform. */
    private Object withdraw(Req r) throws Refusal {
        Map<String, Object> d = courier(r);
        String userId = Store.str(d, "user_id");
        double money = checkWithdraw(r, deliveryCan(userId));
        Map<String, Object> user = AccountApi.user(store, userId);
        String id = addWithdrawal(userId, "delivery", money);
        MineApi.move(store, user, -money,
                "type", "withdraw",
                "money", Store.money(money),
                "content", "配送费提现",
                "withdrawal_id", id,
                "add_time", Store.now());
        return new Reply("申请成功,等待审核", new LinkedHashMap<String, Object>());
    }

    /** Delivery money that may be withdrawn: earned and not yet withdrawn, and still on the balance. */
    private double deliveryCan(String userId) {
        double can = earnings(userId) - withdrawn(userId, "delivery", 0) - withdrawn(userId, "delivery", 1);
        Map<String, Object> user = store.find("users", "user_id", userId);
        double balance = user == null ? 0 : Store.dbl(user, "balance", 0);
        return Math.max(0, Math.min(can, balance));
    }

    private double earnings(String userId) {
        return Store.sum(store.select("journal", "user_id", userId, "type", "delivery_income"), "money");
    }

    // ---- referral rewards ----

    /** deliverymen-reward?user_id=: rewards in all, settling, withdrawn, being withdrawn, withdrawable, the limits. */
    private Object reward(Req r) throws Refusal {
        Map<String, Object> d = courier(r);
        String userId = Store.str(d, "user_id");
        double all = 0;
        double settling = 0;
        for (Map<String, Object> w : store.select("rewards", "user_id", userId)) {
            all += Store.dbl(w, "money", 0);
            settling += Store.intv(w, "status", 0) == 0 ? Store.dbl(w, "money", 0) : 0;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("reward_all", Store.cents(all));
        m.put("reward_settlementing", Store.cents(settling));
        m.put("reward_outgo", Store.cents(withdrawn(userId, "reward", 1)));
        m.put("reward_checking", Store.cents(withdrawn(userId, "reward", 0)));
        m.put("reward_can", Store.cents(rewardCan(userId)));
        m.put("withdrawmoney_config", store.object("config").get("withdrawmoney_config"));
        return m;
    }

    /** deliverymen-reward-log?user_id=: the courier's rewards and reward withdrawals, newest first, under "log". */
    private Object rewardLog(Req r) throws Refusal {
        Map<String, Object> d = courier(r);
        String userId = Store.str(d, "user_id");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> w : store.select("rewards", "user_id", userId)) {
            rows.add(logRow(w, Store.str(w, "memo"), Store.intv(w, "status", 0) == 1 ? "已结算" : "结算中"));
        }
        for (Map<String, Object> w : store.select("withdrawals", "user_id", userId, "kind", "reward")) {
            rows.add(logRow(w, "奖励提现", Store.intv(w, "status", 0) == 1 ? "已打款" : "审核中"));
        }
        return Store.row("log", Store.newestFirst(rows));
    }

    /** A reward or reward withdrawal as a row of the reward log. */
    private static Map<String, Object> logRow(Map<String, Object> w, String memo, String status) {
        return Store.row(
                "money", Store.cents(Store.dbl(w, "money", 0)),
                "added_time", Store.str(w, "added_time"),
                "memo", memo,
                "status", status,
                "trade_no", Store.str(w, "trade_no"));
    }

    /** deliverymen-reward-withdraw (user_id, money): a withdrawal of settled rewards, waiting for the platform. */
    private Object rewardWithdraw(Req r) throws Refusal {
        Map<String, Object> d = courier(r);
        String userId = Store.str(d, "user_id");
        double money = checkWithdraw(r, rewardCan(userId));
        addWithdrawal(userId, "reward", money);
        return new Reply("申请成功,等待审核", new LinkedHashMap<String, Object>());
    }

    /** Settled rewards not yet withdrawn. */
    private double rewardCan(String userId) {
        double settled = Store.sum(store.select("rewards", "user_id", userId, "status", 1), "money");
        return Math.max(0, settled - withdrawn(userId, "reward", 0) - withdrawn(userId, "reward", 1));
    }

    // ---- withdrawals ----

    /**
     * The limits of config.withdrawmoney_config: a positive amount, at least withdrawmoney_min, at most
     * withdrawmoney_max and what may be withdrawn, on the weekday withdrawday (1 Monday … 7 Sunday). Answers the amount.
     */
    private double checkWithdraw(Req r, double can) throws Refusal {
        String text = r.need("money", "提现金额不能为空").trim();
        double money;
        try {
            money = Double.parseDouble(text);
        } catch (NumberFormatException e) {
            throw new Refusal("请输入有效金额");
        }
        money = Store.cents(money);
        if (Double.isNaN(money) || Double.isInfinite(money) || money <= 0) {
            throw new Refusal("请输入有效金额");
        }
        Map<String, Object> config = withdrawConfig(store);
        String day = Store.str(config, "withdrawday");
        int weekday = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        if (!day.isEmpty() && !day.equals(String.valueOf(weekday))) {
            throw new Refusal("每周" + weekdayName(day) + "才可提现");
        }
        double min = Store.dbl(config, "withdrawmoney_min", 0);
        if (money < min) {
            throw new Refusal("满" + Store.str(config, "withdrawmoney_min") + "元才可提现");
        }
        double max = Store.dbl(config, "withdrawmoney_max", 0);
        if (max > 0 && money > max) {
            throw new Refusal("单次提现不能超过" + Store.str(config, "withdrawmoney_max") + "元");
        }
        if (money > can + 1e-9) {
            throw new Refusal("可提现金额不足");
        }
        return money;
    }

    private String addWithdrawal(String userId, String kind, double money) {
        Map<String, Object> w = store.insert("withdrawals", "withdrawal_id", Store.row(
                "user_id", userId,
                "kind", kind,
                "money", Store.money(money),
                "status", 0,
                "trade_no", "TX" + Store.now("yyyyMMddHHmmss"),
                "added_time", Store.now()));
        return Store.str(w, "withdrawal_id");
    }

    /** The sum of the user's withdrawals of a kind in a status (0 waiting, 1 paid). */
    private double withdrawn(String userId, String kind, int status) {
        return Store.sum(store.select("withdrawals", "user_id", userId, "kind", kind, "status", status), "money");
    }

    /** config.withdrawmoney_config, the limits of a withdrawal (of a courier's money or of a shop's turnover). */
    @SuppressWarnings("unchecked")
    static Map<String, Object> withdrawConfig(Store store) {
        Object c = store.object("config").get("withdrawmoney_config");
        return c instanceof Map ? (Map<String, Object>) c : new LinkedHashMap<String, Object>();
    }

    private static String weekdayName(String day) {
        int i = "1234567".indexOf(day);
        return day.length() == 1 && i >= 0 ? "一二三四五六日".substring(i, i + 1) : day;
    }

    // ---- referrals ----

    /** my-lower-list?user_id=: the users this user referred (users.inviter_id), newest first, and their count. */
    private Object lowerList(Req r) throws Refusal {
        Map<String, Object> user = AccountApi.user(store, r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> u : Store.newestFirst(store.select("users", "inviter_id", Store.str(user, "user_id")))) {
            list.add(Store.row(
                    "user_id", Store.str(u, "user_id"),
                    "nickname", Store.str(u, "nickname"),
                    "avatar", Store.str(u, "avatar"),
                    "phone", Store.str(u, "phone"),
                    "added_time", Store.str(u, "added_time")));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("count", list.size());
        answer.put("list", list);
        return answer;
    }

    // ---- helpers ----

    /** Orders waiting for a courier: stocked product orders (2) or paid errands (1) that nobody took. */
    private List<Map<String, Object>> waiting(int tradeType) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> o : store.select("orders", "trade_type", tradeType, "trade_status", tradeType == 3 ? 1 : 2)) {
            if (Store.str(o, "deliveryman_id").isEmpty()) {
                list.add(o);
            }
        }
        return list;
    }

    private static String first(String a, String b) {
        return a.isEmpty() ? b : a;
    }
}
