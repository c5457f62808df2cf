// Stand-in for the app's backend, which can't be had: the errand-delivery endpoints (price, order, detail, list, cancel, rating).
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Errand delivery (express orders, trade_type 3 in table "orders"): distance-to-money, express-order-add,
 * express-order-detail, my-express-order-list, and order-cancel for product and express orders alike.
 * The rating of a courier (comment-add with type 3) is {@link #rate(Store, Req)}, called by comment-add's handler.
 * Prices and the waiting time come from the object "express_config" (seed-express.json).
 * Tables: orders, order_history (order_id, user_id, content, memo, add_time), journal, comments (type 3), user_msgs;
 * read: users, deliverymen.
 */
public class ExpressApi {

    private final Store store;

    private ExpressApi(Store store) {
        this.store = store;
    }

    public static void register(Server s) {
        final ExpressApi a = new ExpressApi(s.store());
        s.register("distance-to-money", a::distanceToMoney);
        s.register("express-order-add", a::addOrder);
        s.register("express-order-detail", a::orderDetail);
        s.register("my-express-order-list", a::orderList);
        s.register("order-cancel", a::cancelOrder);
    }

    /** The price of an errand over distance metres: the start price up to start_distance, then per_km_money per started km. */
    private static double price(Store store, int distance) {
        Map<String, Object> config = store.object("express_config");
        int startDistance = Store.intv(config, "start_distance", 3000);
        double money = Store.dbl(config, "start_money", 8);
        if (distance > startDistance) {
            money += Math.ceil((distance - startDistance) / 1000.0) * Store.dbl(config, "per_km_money", 2);
        }
        return money;
    }

    /** distance-to-money?distance=N (metres): {"money":"8.00"}. */
    private Object distanceToMoney(Req r) throws Refusal {
        int distance = r.intv("distance", -1);
        if (distance < 0) {
            throw new Refusal("距离不正确");
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("money", Store.money(price(store, distance)));
        return answer;
    }

    /** express-order-add: an unpaid errand order priced from its distance; answers order_id and money. */
    private Object addOrder(Req r) throws Refusal {
        Map<String, Object> user = AccountApi.user(store, r);
        r.need("sender_addr_street", "请选择寄件地址");
        r.need("receiver_addr_street", "请选择收件地址");
        String receiverName = r.need("receiver_name", "请填写收件人姓名");
        String receiverPhone = r.need("receiver_phone", "请填写收件人电话");
        String weight = r.str("weight");
        int distance = r.intv("distance", -1);
        if (distance < 0) {
            throw new Refusal("距离不正确");
        }
        String money = Store.money(price(store, distance));
        String orderId = store.nextId("orders", "order_id");
        String now = Store.now();

        Map<String, Object> order = Store.row(
                "order_id", orderId,
                "trade_no", "FS" + Store.now("yyyyMMddHHmmss") + orderId,
                "user_id", Store.str(user, "user_id"),
                "trade_type", 3,
                "trade_status", 0,
                "trade_pay_type", 0,
                "money", money,
                "total_money", money,
                "trade_money", money,
                "delivery_money", money,
                "distance", distance,
                "weight", weight,
                "memo", r.str("memo"),
                "delivery_expect_time", r.str("delivery_expect_time"),
                "sender_name", Store.str(user, "nickname").isEmpty() ? Store.str(user, "phone") : Store.str(user, "nickname"),
                "sender_phone", Store.str(user, "phone"));
        putAddress(order, r, "sender_");
        order.put("receiver_name", receiverName);
        order.put("receiver_phone", receiverPhone);
        putAddress(order, r, "receiver_");
        order.put("deliveryman_id", "");
        order.put("added_time", now);
        store.insert("orders", "order_id", order);
        OrderApi.history(store, orderId, Store.str(user, "user_id"), "飞送订单已提交，等待支付");

        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("order_id", orderId);
        answer.put("money", money);
        return answer;
    }

    /** The request's address fields of one party (prefix "sender_" or "receiver_"), put on the order. */
    private static void putAddress(Map<String, Object> order, Req r, String prefix) {
        for (String k : new String[]{"addr_province", "addr_city", "addr_area", "addr_street", "addr_detail"}) {
            order.put(prefix + k, r.str(prefix + k));
        }
        order.put(prefix + "addr_latitude", r.dbl(prefix + "addr_latitude", 0));
        order.put(prefix + "addr_longitude", r.dbl(prefix + "addr_longitude", 0));
    }

    /** express-order-detail?order_id=: the order, its courier once taken, the waiting time and the cancel fee. */
    private Object orderDetail(Req r) throws Refusal {
        Map<String, Object> order = OrderApi.order(store, r, 3);
        Map<String, Object> detail = row(order);
        detail.put("trade_status", Store.intv(order, "trade_status", 0));
        String courierId = Store.str(order, "deliveryman_id");
        Map<String, Object> courier = courierId.isEmpty() ? null : store.find("deliverymen", "user_id", courierId);
        if (courier != null) {
            Map<String, Object> courierUser = store.find("users", "user_id", courierId);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("delivery_user_avatar", Store.str(courier, "work_avatar"));
            d.put("delivery_user_name", Store.str(courier, "work_name"));
            d.put("delivery_user_car_number", Store.str(courier, "car_number"));
            d.put("delivery_user_car_type", Store.str(courier, "car_type"));
            d.put("delivery_user_car_color", Store.str(courier, "car_color"));
            d.put("delivery_user_grade", Store.intv(courier, "grade", 0));
            d.put("delivery_user_phone", courierUser == null ? "" : Store.str(courierUser, "phone"));
            d.put("delivery_user_order_count",
                    store.select("orders", "deliveryman_id", courierId, "trade_status", 4).size());
            d.put("delivery_user_latitude", Store.dbl(courier, "latitude", 0));
            d.put("delivery_user_longitude", Store.dbl(courier, "longitude", 0));
            detail.put("delivery_detail", d);
        }
        detail.put("cancel_time", Store.intv(store.object("express_config"), "cancel_time", 120));
        detail.put("deduct_money", deduct(store, order));
        return detail;
    }

    /** my-express-order-list?user_id=&trade_status=: the user's errand orders, newest first; 3 means 2 and 3, 6 means 5 and 6. */
    private Object orderList(Req r) throws Refusal {
        Map<String, Object> user = AccountApi.user(store, r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> order : store.select("orders", "user_id", Store.str(user, "user_id"), "trade_type", 3)) {
            if (!r.has("trade_status") || statusMatches(r.intv("trade_status", -1), Store.intv(order, "trade_status", 0))) {
                list.add(row(order));
            }
        }
        Collections.reverse(list);
        return Store.row("list", list);
    }

    private static boolean statusMatches(int asked, int status) {
        if (asked == 3) {
            return status == 2 || status == 3;
        } else if (asked == 6) {
            return status == 5 || status == 6;
        }
        return asked == status;
    }

    /**
     * order-cancel (order_id, user_id), for the user's own product and errand orders. Unpaid: cancelled. Paid and not
     * yet taken on: the money goes back to the balance, then cancelled (5). An errand taken by a courier: the fee of
     * {@link #deduct} is kept, the rest goes back, the order is closed (6) and the courier gets an order message.
     * Later states are refused.
     */
    private Object cancelOrder(Req r) throws Refusal {
        Map<String, Object> order = store.need("orders", "订单不存在",
                "order_id", r.str("order_id"), "user_id", r.str("user_id"));
        int status = Store.intv(order, "trade_status", 0);
        boolean express = Store.intv(order, "trade_type", 0) == 3;
        if (status == 5 || status == 6) {
            throw new Refusal("订单已取消");
        }
        if (status != 0 && status != 1 && !(express && status == 2)) {
            throw new Refusal(express ? "订单配送中，无法取消" : "订单已发货，无法取消");
        }
        String orderId = Store.str(order, "order_id");
        String userId = Store.str(order, "user_id");
        if (status == 0) {
            OrderApi.history(store, orderId, userId, "订单已取消");
        } else {
            double paid = Store.dbl(order, "trade_money", Store.dbl(order, "money", 0));
            double fee = Double.parseDouble(deduct(store, order));
            if (paid - fee > 0) {
                MineApi.move(store, AccountApi.user(store, userId), paid - fee,
                        "type", "refund",
                        "money", Store.money(paid - fee),
                        "content", fee > 0 ? "取消订单退款（扣除超时费" + Store.money(fee) + "元）" : "取消订单退款",
                        "order_id", orderId,
                        "add_time", Store.now());
            }
            OrderApi.history(store, orderId, userId, fee > 0 ? "订单已取消，收取超时费" + Store.money(fee) + "元，余款退回余额"
                    : "订单已取消，款项退回余额");
        }
        order.put("trade_status", express && status == 2 ? 6 : 5);
        if (express && status == 2) {
            store.insert("user_msgs", "user_msg_id", Store.row(
                    "user_id", Store.str(order, "deliveryman_id"),
                    "type", "1",
                    "title", "用户已取消订单",
                    "content", "飞送订单" + Store.str(order, "trade_no") + "已被用户取消",
                    "href", "",
                    "order_id", orderId,
                    "added_time", Store.now()));
        }
        return new Reply("取消订单成功", new LinkedHashMap<String, Object>());
    }

    /** The fee for cancelling: express_config's deduct_money (at most the order's money) once a courier took it, else "0". */
    static String deduct(Store store, Map<String, Object> order) {
        if (Store.intv(order, "trade_type", 0) != 3 || Store.intv(order, "trade_status", 0) != 2) {
            return "0";
        }
        double fee = Math.min(Store.dbl(store.object("express_config"), "deduct_money", 0),
                Store.dbl(order, "trade_money", Store.dbl(order, "money", 0)));
        return fee > 0 ? Store.money(fee) : "0";
    }

    /**
     * The rating of the courier of a delivered errand (comment-add with type 3: user_id, order_id, score 1-5,
     * content): kept in table comments, once per order; the order gets is_comment 1.
     */
    public static Object rate(Store store, Req r) throws Refusal {
        Map<String, Object> order = store.need("orders", "订单不存在",
                "order_id", r.str("order_id"), "user_id", r.str("user_id"), "trade_type", 3);
        if (Store.intv(order, "trade_status", 0) != 4) {
            throw new Refusal("订单未完成，不能评价");
        }
        if (Store.intv(order, "is_comment", 0) == 1) {
            throw new Refusal("该订单已评价");
        }
        int score = r.intv("score", 0);
        if (score < 1 || score > 5) {
            throw new Refusal("请选择评价");
        }
        store.insert("comments", "comment_id", Store.row(
                "user_id", Store.str(order, "user_id"),
                "order_id", Store.str(order, "order_id"),
                "deliveryman_id", Store.str(order, "deliveryman_id"),
                "type", 3,
                "score", score,
                "content", r.str("content"),
                "added_time", Store.now()));
        order.put("is_comment", 1);
        OrderApi.history(store, Store.str(order, "order_id"), Store.str(order, "user_id"), "用户已评价配送员");
        return new Reply("评价成功", new LinkedHashMap<String, Object>());
    }

    /** An errand order as the app's UserExpress reads it (trade_status a string, coordinates numbers). */
    private Map<String, Object> row(Map<String, Object> order) {
        Map<String, Object> m = Store.pick(order, "order_id", "user_id", "trade_no", "delivery_expect_time",
                "delivery_money", "receiver_name", "receiver_phone", "receiver_addr_province", "receiver_addr_city",
                "receiver_addr_area", "receiver_addr_street", "receiver_addr_detail", "receiver_addr_latitude",
                "receiver_addr_longitude", "sender_name", "sender_phone", "sender_addr_province", "sender_addr_city",
                "sender_addr_area", "sender_addr_street", "sender_addr_detail", "sender_addr_latitude",
                "sender_addr_longitude", "added_time", "weight");
        m.put("trade_status", Store.str(order, "trade_status"));
        m.put("trade_pay_type", Store.str(order, "trade_pay_type"));
        String courierId = Store.str(order, "deliveryman_id");
        Map<String, Object> courier = courierId.isEmpty() ? null : store.find("deliverymen", "user_id", courierId);
        Map<String, Object> courierUser = courierId.isEmpty() ? null : store.find("users", "user_id", courierId);
        m.put("delivery_user_id", courierId.isEmpty() ? "0" : courierId);
        m.put("delivery_user_name", courier == null ? "" : Store.str(courier, "work_name"));
        m.put("delivery_user_phone", courierUser == null ? "" : Store.str(courierUser, "phone"));
        return m;
    }
}
