// Stand-in for the app's backend, which can't be had: the customer's product orders, tracking, reviews and after-sales.
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Product orders: my-order-list, my-order-detail, confirm-receipt, order-history, my-after-sales, return-product,
 * merchant-return-list (a shop's returned goods), comment-add, my-comment-list, deliveryman-position.
 * Tables: orders (trade_type 1, as ShopApi makes them; the courier in deliveryman_id), order_products,
 * order_history (order_id, content, add_time, user_id, memo; rows with event/added_time read alike),
 * comments (comment_id, type 1 product / 2 merchant, user_id, order_id, merchant_id, product_id, order_product_id,
 * content, score, added_time; the shop's pages list them with {@link #productComments} and
 * {@link #merchantComments}), returns (return_id, order_product_id,
 * order_id, user_id, merchant_id, product_id, reason, money, status 0 refunding / 2 refunded / 3 done, added_time),
 * journal (the courier's delivery income; users.balance follows), merchants.turnover_income;
 * read: users, merchants, products, deliverymen, addresses.
 */
public class OrderApi {

    private final Store store;

    private OrderApi(Store store) {
        this.store = store;
    }

    public static void register(Server s) {
        final OrderApi a = new OrderApi(s.store());
        s.register("my-order-list", a::orderList);
        s.register("my-order-detail", a::orderDetail);
        s.register("confirm-receipt", a::confirmReceipt);
        s.register("order-history", a::orderHistory);
        s.register("my-after-sales", a::afterSales);
        s.register("return-product", a::returnProduct);
        s.register("merchant-return-list", a::merchantReturns);
        s.register("comment-add", a::addComment);
        s.register("my-comment-list", a::commentList);
        s.register("deliveryman-position", a::deliverymanPosition);
    }

    /** Adds an entry to an order's timeline. */
    static void history(Store store, String orderId, String userId, String content) {
        store.insert("order_history", "order_history_id", Store.row(
                "order_id", orderId,
                "user_id", userId,
                "content", content,
                "memo", "",
                "add_time", Store.now()));
    }

    /** The request's order of that trade type (1 product, 2 recharge, 3 errand), or a refusal. */
    static Map<String, Object> order(Store store, Req r, int tradeType) throws Refusal {
        return store.need("orders", "订单不存在", "order_id", r.str("order_id"), "trade_type", tradeType);
    }

    /** The product comments of a product, newest first, as ProductDetailActivity lists them (comment_list). */
    public static List<Map<String, Object>> productComments(Store store, String productId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : newestFirst(store.select("comments", "type", "1", "product_id", productId))) {
            list.add(productComment(store, c));
        }
        return list;
    }

    /** The comments on a merchant, newest first, as MerchantInfo's comment list reads them. */
    public static List<Map<String, Object>> merchantComments(Store store, String merchantId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : newestFirst(store.select("comments", "type", "2", "merchant_id", merchantId))) {
            Map<String, Object> user = store.find("users", "user_id", Store.str(c, "user_id"));
            list.add(Store.row(
                    "user_id", Store.str(c, "user_id"),
                    "nickname", user == null ? "" : Store.str(user, "nickname"),
                    "avatar", user == null ? "" : Store.str(user, "avatar"),
                    "added_time", Store.str(c, "added_time"),
                    "content", Store.str(c, "content")));
        }
        return list;
    }

    /** my-order-list?user_id=&trade_status=N (or status=, empty for all): the user's product orders. */
    private Object orderList(Req r) throws Refusal {
        Map<String, Object> user = AccountApi.user(store, r);
        String filter = r.has("trade_status") ? r.str("trade_status") : r.str("status");
        List<String> statuses = statuses(filter);
        List<Map<String, Object>> orders = new ArrayList<>();
        for (Map<String, Object> o : newestFirst(store.select("orders", "user_id", Store.str(user, "user_id"), "trade_type", 1))) {
            if (statuses == null || statuses.contains(String.valueOf(Store.intv(o, "trade_status", -1)))) {
                orders.add(o);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> o : orders) {
            List<Map<String, Object>> lines = lines(o);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("order_id", Store.str(o, "order_id"));
            row.put("trade_no", Store.str(o, "trade_no"));
            row.put("trade_status", Store.intv(o, "trade_status", 0));
            row.put("trade_money", Store.dbl(o, "trade_money", 0));
            for (int i = 0; i < 3; i++) {
                row.put("product_img" + (i + 1), i < lines.size() ? logo(lines.get(i)) : "");
            }
            row.put("product_count", (int) quantity(lines));
            list.add(row);
        }
        return Store.row("list", list);
    }

    /**
     * The statuses a filter asks for: the customer's tiles send 2 for "being prepared" (paid or handed to
     * dispatch) and 6 for "cancelled" (cancelled or closed); empty asks for all (null).
     */
    private static List<String> statuses(String filter) {
        if (filter.trim().isEmpty()) {
            return null;
        } else if (filter.equals("2")) {
            return Arrays.asList("1", "2");
        } else if (filter.equals("6")) {
            return Arrays.asList("5", "6");
        }
        return Collections.singletonList(filter.trim());
    }

    /** my-order-detail?user_id=&order_id=: one of the user's product orders with its lines. */
    private Object orderDetail(Req r) throws Refusal {
        Map<String, Object> o = ownOrder(r);
        Map<String, Object> merchant = store.find("merchants", "merchant_id", Store.str(o, "merchant_id"));
        Map<String, Object> address = store.find("addresses", "user_address_id", Store.str(o, "user_address_id"));
        String courierId = courierId(o);
        Map<String, Object> courier = courierId.isEmpty() ? null : store.find("deliverymen", "user_id", courierId);
        Map<String, Object> courierUser = courierId.isEmpty() ? null : store.find("users", "user_id", courierId);
        List<Map<String, Object>> lines = lines(o);

        Map<String, Object> d = new LinkedHashMap<>();
        d.put("order_id", Store.str(o, "order_id"));
        d.put("trade_no", Store.str(o, "trade_no"));
        d.put("trade_status", Store.intv(o, "trade_status", 0));
        d.put("trade_money", Store.money(Store.dbl(o, "trade_money", 0)));
        d.put("trade_pay_type", Store.intv(o, "trade_pay_type", 0));
        d.put("delivery_user_id", courierId.isEmpty() ? "0" : courierId);
        d.put("deliveryman_name", courier == null ? null : Store.str(courier, "name"));
        d.put("deliveryman_phone", courierUser == null ? null : Store.str(courierUser, "phone"));
        d.put("delivery_money", Store.money(Store.dbl(o, "delivery_money", 0)));
        for (String k : new String[]{"name", "phone", "addr_city", "addr_area", "addr_street", "addr_detail",
                "addr_latitude", "addr_longitude"}) {
            String v = Store.str(o, "receiver_" + k);
            if (v.isEmpty() && address != null) {
                v = Store.str(address, k);
            }
            d.put("receiver_" + k, v);
        }
        d.put("sender_name", merchant == null ? "" : Store.str(merchant, "name"));
        d.put("sender_phone", merchant == null ? "" : Store.str(merchant, "phone"));
        d.put("sender_addr_detail", merchant == null ? "" : Store.str(merchant, "addr_detail"));
        d.put("sender_addr_latitude", merchant == null ? "" : Store.str(merchant, "addr_latitude"));
        d.put("sender_addr_longitude", merchant == null ? "" : Store.str(merchant, "addr_longitude"));
        d.put("added_time", Store.str(o, "added_time"));
        d.put("delivery_expect_time", Store.str(o, "delivery_expect_time"));
        d.put("is_comment", Store.intv(o, "is_comment", 0));
        d.put("quantity", (int) quantity(lines));
        d.put("weight", weight(lines));
        d.put("merchant_id", Store.str(o, "merchant_id"));
        d.put("merchant_name", merchant == null ? "" : Store.str(merchant, "name"));
        List<Map<String, Object>> products = new ArrayList<>();
        for (Map<String, Object> line : lines) {
            Map<String, Object> p = store.find("products", "product_id", Store.str(line, "product_id"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("order_product_id", Store.str(line, "order_product_id"));
            row.put("product_id", Store.str(line, "product_id"));
            row.put("name", name(line));
            row.put("logo", logo(line));
            row.put("unit_price", Store.money(Store.dbl(line, "unit_price", 0)));
            row.put("unit_weight", unitWeight(line));
            putSums(row, line, o);
            row.put("is_allow_return", allowReturn(line) ? "1" : "0");
            row.put("brief_description", !Store.str(line, "brief_description").isEmpty()
                    ? Store.str(line, "brief_description") : p == null ? "" : Store.str(p, "brief_description"));
            row.put("is_comment", Store.intv(line, "is_comment", 0));
            products.add(row);
        }
        d.put("product_list", products);
        return d;
    }

    /**
     * confirm-receipt (order_id, user_id): the customer, the shop's owner or the order's courier confirms a product
     * order on the way (3) as done (4). The courier earns the delivery money, the shop's turnover the rest.
     */
    private Object confirmReceipt(Req r) throws Refusal {
        Map<String, Object> o = order(store, r, 1);
        String userId = r.str("user_id");
        String courierId = courierId(o);
        Map<String, Object> merchant = store.find("merchants", "merchant_id", Store.str(o, "merchant_id"));
        String event;
        if (userId.equals(Store.str(o, "user_id"))) {
            event = "用户已确认收货";
        } else if (!courierId.isEmpty() && userId.equals(courierId)) {
            event = "配送员已送达";
        } else if (merchant != null && userId.equals(Store.str(merchant, "user_id"))) {
            event = "商家已确认送达";
        } else {
            throw new Refusal("订单不存在");
        }
        if (Store.intv(o, "trade_status", -1) != 3) {
            throw new Refusal("订单当前状态不能确认收货");
        }
        o.put("trade_status", 4);
        o.put("finish_time", Store.now());
        history(store, Store.str(o, "order_id"), userId, event);

        double deliveryMoney = 0;
        if (!courierId.isEmpty()) {
            deliveryMoney = Store.dbl(o, "delivery_money", 0);
            Map<String, Object> courier = store.find("users", "user_id", courierId);
            if (courier != null && deliveryMoney > 0) {
                String now = Store.now();
                MineApi.move(store, courier, deliveryMoney, "type", "delivery_income", "account", "1",
                        "money", Store.money(deliveryMoney), "income", Store.money(deliveryMoney), "outgo", "0.00",
                        "remain", Store.money(Store.dbl(courier, "balance", 0) + deliveryMoney),
                        "content", "配送收入", "memo", "配送收入 " + Store.str(o, "trade_no"),
                        "order_id", Store.str(o, "order_id"), "trade_no", Store.str(o, "trade_no"), "trade_type", 1,
                        "add_time", now, "added_time", now);
            }
        }
        if (merchant != null) {
            double income = Store.dbl(o, "trade_money", 0) - deliveryMoney;
            merchant.put("turnover_income", Store.money(Store.dbl(merchant, "turnover_income", 0) + income));
        }
        return new Reply("确认成功", new LinkedHashMap<String, Object>());
    }

    /** order-history?order_id=: the order's timeline, oldest first. */
    private Object orderHistory(Req r) throws Refusal {
        store.need("orders", "订单不存在", "order_id", r.str("order_id"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> h : store.select("order_history", "order_id", r.str("order_id"))) {
            list.add(Store.row(
                    "order_history_id", Store.str(h, "order_history_id"),
                    "order_id", Store.str(h, "order_id"),
                    "event", Store.either(h, "content", "event"),
                    "user_id", Store.str(h, "user_id"),
                    "memo", Store.str(h, "memo"),
                    "added_time", Store.either(h, "add_time", "added_time")));
        }
        return Store.row("list", list);
    }

    /**
     * my-after-sales?user_id=: the lines of the user's paid product orders, newest first, with their state:
     * -1 may be returned (order done, product returnable), 0 refunding, 2 refunded, 3 done, 1 nothing to do.
     */
    private Object afterSales(Req r) throws Refusal {
        Map<String, Object> user = AccountApi.user(store, r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> o : newestFirst(store.select("orders", "user_id", Store.str(user, "user_id"), "trade_type", 1))) {
            int status = Store.intv(o, "trade_status", 0);
            if (status < 1 || status > 4) {
                continue;
            }
            for (Map<String, Object> line : lines(o)) {
                Map<String, Object> ret = store.find("returns", "order_product_id", Store.str(line, "order_product_id"));
                int state = ret != null ? Store.intv(ret, "status", 0) : status == 4 && allowReturn(line) ? -1 : 1;
                list.add(afterRow(o, line, state, Store.str(o, "added_time")));
            }
        }
        return Store.row("list", list);
    }

    /** merchant-return-list?merchant_id=: the shop's returned lines, newest return first, in their state and time. */
    private Object merchantReturns(Req r) throws Refusal {
        String merchantId = Store.str(MerchantApi.merchant(store, r.str("merchant_id")), "merchant_id");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> ret : newestFirst(store.select("returns", "merchant_id", merchantId))) {
            Map<String, Object> line = store.find("order_products", "order_product_id", Store.str(ret, "order_product_id"));
            Map<String, Object> o = store.find("orders", "order_id", Store.str(ret, "order_id"));
            if (line != null && o != null) {
                list.add(afterRow(o, line, Store.intv(ret, "status", 0), Store.str(ret, "added_time")));
            }
        }
        return Store.row("list", list);
    }

    /** A line of an order as the app's AfterProduct reads it, in the state and at the time given. */
    private Map<String, Object> afterRow(Map<String, Object> o, Map<String, Object> line, int state, String time) {
        Map<String, Object> p = store.find("products", "product_id", Store.str(line, "product_id"));
        Map<String, Object> merchant = store.find("merchants", "merchant_id", Store.str(o, "merchant_id"));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("order_product_id", Store.str(line, "order_product_id"));
        row.put("user_id", Store.str(o, "user_id"));
        row.put("merchant_id", Store.str(o, "merchant_id"));
        row.put("order_id", Store.str(o, "order_id"));
        row.put("product_id", Store.str(line, "product_id"));
        putSums(row, line, o);
        row.put("added_time", time);
        row.put("product_name", name(line));
        row.put("product_logo", logo(line));
        row.put("product_type", p == null ? "1" : Store.str(p, "type"));
        row.put("product_unit_price", Store.money(Store.dbl(line, "unit_price", 0)));
        row.put("product_unit_weight", unitWeight(line));
        row.put("product_brief_description", p == null ? "" : Store.str(p, "brief_description"));
        row.put("product_merchant_name", merchant == null ? "" : Store.str(merchant, "name"));
        row.put("product_phone", merchant == null ? "" : Store.str(merchant, "phone"));
        row.put("status", state);
        return row;
    }

    /** return-product (order_product_id, reason): a return request for a line of a finished order. */
    private Object returnProduct(Req r) throws Refusal {
        Map<String, Object> line = store.need("order_products", "商品不存在", "order_product_id", r.str("order_product_id"));
        String reason = r.need("reason", "请选择原因");
        Map<String, Object> o = store.need("orders", "订单不存在", "order_id", Store.str(line, "order_id"));
        if (Store.intv(o, "trade_status", -1) != 4) {
            throw new Refusal("订单未完成，不能申请退货");
        }
        if (!allowReturn(line)) {
            throw new Refusal("该商品不支持退货");
        }
        if (store.find("returns", "order_product_id", Store.str(line, "order_product_id")) != null) {
            throw new Refusal("该商品已申请退货");
        }
        store.insert("returns", "return_id", Store.row(
                "order_product_id", Store.str(line, "order_product_id"),
                "order_id", Store.str(o, "order_id"),
                "user_id", Store.str(o, "user_id"),
                "merchant_id", Store.str(o, "merchant_id"),
                "product_id", Store.str(line, "product_id"),
                "reason", reason,
                "money", Store.money(lineMoney(line)),
                "status", 0,
                "added_time", Store.now()));
        line.put("accumulated_return", Store.intv(line, "quantity", 0));
        history(store, Store.str(o, "order_id"), Store.str(o, "user_id"), "申请退货：" + name(line));
        return new Reply("申请提交成功", new LinkedHashMap<String, Object>());
    }

    /**
     * comment-add (user_id, order_id, merchant_id, type 2; type 1 also product_id, order_product_id, content):
     * a review of the shop or of one line of the user's finished order, once each. Type 3 rates an errand's
     * courier ({@link ExpressApi#rate}).
     */
    private Object addComment(Req r) throws Refusal {
        if (r.str("type").equals("3")) {
            return ExpressApi.rate(store, r);
        }
        Map<String, Object> user = AccountApi.user(store, r);
        String userId = Store.str(user, "user_id");
        Map<String, Object> o = store.find("orders", "order_id", r.str("order_id"), "trade_type", 1);
        if (o == null || !userId.equals(Store.str(o, "user_id"))) {
            throw new Refusal("订单不存在");
        }
        String content = r.need("content", "评价内容不能为空");
        if (Store.intv(o, "trade_status", -1) != 4) {
            throw new Refusal("订单完成后才能评价");
        }
        String type = r.str("type");
        Map<String, Object> comment = Store.row(
                "type", r.intv("type", 0),
                "user_id", userId,
                "order_id", Store.str(o, "order_id"),
                "merchant_id", Store.str(o, "merchant_id"),
                "product_id", "",
                "order_product_id", "",
                "content", content,
                "score", "",
                "added_time", Store.now());
        if (type.equals("2")) {
            if (Store.intv(o, "is_comment", 0) == 1) {
                throw new Refusal("您已评价过该商家");
            }
            o.put("is_comment", 1);
        } else if (type.equals("1")) {
            Map<String, Object> line = store.find("order_products",
                    "order_product_id", r.str("order_product_id"), "order_id", Store.str(o, "order_id"));
            if (line == null) {
                throw new Refusal("商品不存在");
            }
            if (Store.intv(line, "is_comment", 0) == 1) {
                throw new Refusal("您已评价过该商品");
            }
            line.put("is_comment", 1);
            comment.put("product_id", Store.str(line, "product_id"));
            comment.put("order_product_id", Store.str(line, "order_product_id"));
        } else {
            throw new Refusal("评价类型错误");
        }
        store.insert("comments", "comment_id", comment);
        return new Reply("评价成功", new LinkedHashMap<String, Object>());
    }

    /** my-comment-list?user_id=&type=1|2: the user's product (1) or shop (2) reviews, newest first. */
    private Object commentList(Req r) throws Refusal {
        Map<String, Object> user = AccountApi.user(store, r);
        String type = r.str("type").equals("1") ? "1" : "2";
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : newestFirst(store.select("comments", "user_id", Store.str(user, "user_id"), "type", type))) {
            if (type.equals("1")) {
                list.add(productComment(store, c));
                continue;
            }
            Map<String, Object> m = store.find("merchants", "merchant_id", Store.str(c, "merchant_id"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("comment_id", Store.str(c, "comment_id"));
            row.put("content", Store.str(c, "content"));
            row.put("score", Store.str(c, "score"));
            row.put("added_time", Store.str(c, "added_time"));
            row.put("merchant_id", Store.str(c, "merchant_id"));
            for (String k : new String[]{"logo", "name", "addr_province", "addr_city", "addr_area", "addr_street",
                    "addr_detail", "business_hours_begin", "business_hours_end"}) {
                row.put(k, m == null ? "" : Store.str(m, k));
            }
            list.add(row);
        }
        return Store.row("list", list);
    }

    /**
     * deliveryman-position?user_id=&order_id=: where the courier of the user's order is while it is taken or on
     * the way (the deliverymen row's latitude/longitude); an empty list when no courier carries it.
     */
    private Object deliverymanPosition(Req r) throws Refusal {
        Map<String, Object> o = ownOrder(r);
        List<Map<String, Object>> list = new ArrayList<>();
        int status = Store.intv(o, "trade_status", 0);
        String courierId = courierId(o);
        Map<String, Object> courier = courierId.isEmpty() ? null : store.find("deliverymen", "user_id", courierId);
        if (courier != null && (status == 2 || status == 3)
                && !Store.str(courier, "latitude").isEmpty() && !Store.str(courier, "longitude").isEmpty()) {
            list.add(Store.row(
                    "latitude", Store.dbl(courier, "latitude", 0),
                    "longitude", Store.dbl(courier, "longitude", 0)));
        }
        return Store.row("list", list);
    }

    // ---- helpers ----

    /** The request's product order, when it is the request user's. */
    private Map<String, Object> ownOrder(Req r) throws Refusal {
        Map<String, Object> o = store.find("orders", "order_id", r.str("order_id"), "trade_type", 1);
        if (o == null || !r.str("user_id").equals(Store.str(o, "user_id"))) {
            throw new Refusal("订单不存在");
        }
        return o;
    }

    /** The order's courier (deliveryman_id, or delivery_user_id other than "0"), "" when none. */
    private static String courierId(Map<String, Object> order) {
        String id = Store.str(order, "deliveryman_id");
        if (id.isEmpty() && !Store.str(order, "delivery_user_id").equals("0")) {
            id = Store.str(order, "delivery_user_id");
        }
        return id;
    }

    private List<Map<String, Object>> lines(Map<String, Object> order) {
        return store.select("order_products", "order_id", Store.str(order, "order_id"));
    }

    private static Map<String, Object> productComment(Store store, Map<String, Object> c) {
        Map<String, Object> user = store.find("users", "user_id", Store.str(c, "user_id"));
        Map<String, Object> p = store.find("products", "product_id", Store.str(c, "product_id"));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("comment_id", Store.str(c, "comment_id"));
        row.put("product_id", Store.str(c, "product_id"));
        row.put("name", p == null ? "" : Store.str(p, "name"));
        row.put("logo", p == null ? "" : Store.str(p, "logo"));
        row.put("user_id", Store.str(c, "user_id"));
        row.put("nickname", user == null ? "" : Store.str(user, "nickname"));
        row.put("avatar", user == null ? "" : Store.str(user, "avatar"));
        row.put("content", Store.str(c, "content"));
        row.put("score", Store.str(c, "score"));
        row.put("added_time", Store.str(c, "added_time"));
        return row;
    }

    private String name(Map<String, Object> line) {
        return lineOrProduct(line, "product_name", "name", "");
    }

    private String logo(Map<String, Object> line) {
        return lineOrProduct(line, "logo", "logo", "");
    }

    private String unitWeight(Map<String, Object> line) {
        return lineOrProduct(line, "unit_weight", "unit_weight", "0");
    }

    /** The line's own value of key, else its product's value of productKey, else none when there is no product. */
    private String lineOrProduct(Map<String, Object> line, String key, String productKey, String none) {
        if (!Store.str(line, key).isEmpty()) {
            return Store.str(line, key);
        }
        Map<String, Object> p = store.find("products", "product_id", Store.str(line, "product_id"));
        return p == null ? none : Store.str(p, productKey);
    }

    /** The line's spec, discount, coupon, sums and returns, as my-order-detail and my-after-sales list them. */
    private void putSums(Map<String, Object> row, Map<String, Object> line, Map<String, Object> o) {
        row.put("option_value_id_list", Store.str(line, "option_value_id"));
        row.put("discount_id", Store.str(line, "discount_id"));
        row.put("coupon_id", Store.str(o, "coupon_id"));
        row.put("sum_quantity", String.valueOf(Store.intv(line, "quantity", 0)));
        row.put("sum_weight", String.valueOf(lineWeight(line)));
        row.put("sum_money", Store.money(lineMoney(line)));
        row.put("accumulated_return", String.valueOf(Store.intv(line, "accumulated_return", 0)));
        row.put("accumulated_refund", Store.money(Store.dbl(line, "accumulated_refund", 0)));
    }

    /** A line's weight in kg: sum_weight as the order or the merchant's weighing set it, else quantity × unit weight. */
    private double lineWeight(Map<String, Object> line) {
        if (!Store.str(line, "sum_weight").isEmpty()) {
            return Store.dbl(line, "sum_weight", 0);
        }
        double unit;
        try {
            unit = Double.parseDouble(unitWeight(line));
        } catch (NumberFormatException e) {
            unit = 0;
        }
        return Math.round(Store.intv(line, "quantity", 0) * unit * 1000) / 1000.0;
    }

    private static double lineMoney(Map<String, Object> line) {
        if (!Store.str(line, "sum_money").isEmpty()) {
            return Store.dbl(line, "sum_money", 0);
        }
        return Store.intv(line, "quantity", 0) * Store.dbl(line, "unit_price", 0);
    }

    private static boolean allowReturn(Map<String, Object> line) {
        return !Store.str(line, "is_allow_return").equals("0");
    }

    private static double quantity(List<Map<String, Object>> lines) {
        double n = 0;
        for (Map<String, Object> line : lines) {
            n += Store.intv(line, "quantity", 0);
        }
        return n;
    }

    private double weight(List<Map<String, Object>> lines) {
        double kg = 0;
        for (Map<String, Object> line : lines) {
            kg += lineWeight(line);
        }
        return Math.round(kg * 1000) / 1000.0;
    }

    /** Rows by add_time (or added_time), newest first; the later row first on a tie. */
    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        return Store.newestFirst(rows, "add_time", "added_time");
    }
}
