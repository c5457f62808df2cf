// Stand-in for the app's backend, which can't be had: the discovery endpoints (articles, push messages, coupons, applications).
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Discovery: my-article, ger-user-msg, msg-detail, coupon-all-list, coupon-receive, merchant-add, is-apply,
 * deliveryman-apply.
 * Tables written here:
 * <ul>
 * <li>user_coupons (coupon-receive): user_coupon_id, user_id, coupon_id, status 0 unused, order_id, added_time.
 * One claim per user and coupon; a coupon past its validity_end is neither listed nor claimed.</li>
 * <li>merchants (merchant-add): a new shop owned by user_id with audit status 0 (pending) until the server sets
 * it to 1.</li>
 * <li>deliverymen (deliveryman-apply): the user's application with status 0 (pending); the server approves it by
 * setting status 1 (refused: 2, after which the user may apply again).</li>
 * </ul>
 * Read: users, articles (article_id, type 1 banner / 2 brand / 3 news / 4 courier, title, description, img, href,
 * content, added_time), user_msgs (the push messages: user_msg_id, user_id, type "1" order / "4" new order /
 * "5" platform, title, content, href, order_id, added_time), coupons, orders.
 */
public class DiscoveryApi {

    private final Store store;

    private DiscoveryApi(Store store) {
        this.store = store;
    }

    public static void register(Server s) {
        final DiscoveryApi a = new DiscoveryApi(s.store());
        s.register("my-article", a::articles);
        s.register("ger-user-msg", a::messages);
        s.register("msg-detail", a::messageDetail);
        s.register("coupon-all-list", a::coupons);
        s.register("coupon-receive", a::receiveCoupon);
        s.register("merchant-add", a::addMerchant);
        s.register("is-apply", a::isApply);
        s.register("deliveryman-apply", a::applyDeliveryman);
    }

    // ---- articles and messages ----

    /** The articles of a type, newest first, and their count (a string, as the app shows it). */
    private Object articles(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> a : newestFirst(store.select("articles", "type", r.str("type")))) {
            list.add(Store.pick(a, "article_id", "title", "description", "img", "href", "content", "added_time"));
        }
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("count", String.valueOf(list.size()));
        content.put("list", list);
        return content;
    }

    /** The user's push messages, newest first. */
    private Object messages(Req r) throws Refusal {
        Map<String, Object> user = AccountApi.user(store, r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : newestFirst(store.select("user_msgs", "user_id", Store.str(user, "user_id")))) {
            list.add(Store.pick(m, "user_msg_id", "title", "content", "added_time"));
        }
        return Store.row("list", list);
    }

    /**
     * One push message of the user: its type, title, href and content, and for an order message the order's
     * state; is_delivery is 1 when another courier already carries the order.
     */
    private Object messageDetail(Req r) throws Refusal {
        Map<String, Object> user = AccountApi.user(store, r);
        String userId = Store.str(user, "user_id");
        Map<String, Object> m = store.need("user_msgs", "消息不存在",
                "user_msg_id", r.str("user_msg_id"), "user_id", userId);
        Map<String, Object> content = Store.pick(m, "type", "title", "href", "content", "order_id");
        Map<String, Object> order = Store.str(m, "order_id").isEmpty() ? null
                : store.find("orders", "order_id", Store.str(m, "order_id"));
        String courier = order == null ? "" : Store.str(order, "deliveryman_id");
        content.put("is_delivery", courier.isEmpty() || courier.equals(userId) ? 0 : 1);
        if (order != null) {
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("trade_type", Store.str(order, "trade_type"));
            o.put("trade_status", Store.intv(order, "trade_status", 0));
            for (String k : new String[]{"sender_addr_latitude", "sender_addr_longitude",
                    "receiver_addr_latitude", "receiver_addr_longitude"}) {
                o.put(k, Store.dbl(order, k, 0));
            }
            content.put("order", o);
        }
        return content;
    }

    // ---- coupons ----

    /** The coupons still in date, each with is_received (a JSON boolean) for the user. */
    private Object coupons(Req r) {
        String now = Store.now();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : store.table("coupons")) {
            if (Store.str(c, "validity_end").compareTo(now) < 0) {
                continue;
            }
            Map<String, Object> item = Store.pick(c, "coupon_id", "title", "type", "quantity", "description",
                    "validity_begin", "validity_end");
            item.put("is_received", r.has("user_id")
                    && store.find("user_coupons", "user_id", r.str("user_id"), "coupon_id", Store.str(c, "coupon_id")) != null);
            list.add(item);
        }
        return Store.row("coupon_list", list);
    }

    /** Gives the coupon to the user once, unused, while it is in date. */
    private Object receiveCoupon(Req r) throws Refusal {
        Map<String, Object> user = AccountApi.user(store, r);
        String userId = Store.str(user, "user_id");
        Map<String, Object> c = store.need("coupons", "优惠券不存在", "coupon_id", r.str("coupon_id"));
        String couponId = Store.str(c, "coupon_id");
        if (Store.str(c, "validity_end").compareTo(Store.now()) < 0) {
            throw new Refusal("优惠券已过期");
        }
        if (store.find("user_coupons", "user_id", userId, "coupon_id", couponId) != null) {
            throw new Refusal("您已领取过该优惠券");
        }
        store.insert("user_coupons", "user_coupon_id", Store.row(
                "user_id", userId,
                "coupon_id", couponId,
                "status", 0,
                "order_id", "",
                "added_time", Store.now()));
        return new Reply("领取成功", new LinkedHashMap<String, Object>());
    }

    // ---- applications ----

    /** A new shop of the user, awaiting review (status 0). The app's own checks, in its order. */
    private Object addMerchant(Req r) throws Refusal {
        Map<String, Object> user = AccountApi.user(store, r);
        String[][] required = {
                {"name", "商家名称不能为空"}, {"real_name", "联系人姓名不能为空"}, {"contact_phone", "联系电话不能为空"},
                {"citizen_id_number", "身份证不能为空"}, {"business_licence", "请上传营业执照"},
                {"id_card_hand", "请上传手持身份证"}, {"id_card_face", "请上传身份证正面照"},
                {"addr_street", "商户不能为空"}, {"addr_detail", "商户详细地址不能为空"}};
        for (String[] field : required) {
            r.need(field[0], field[1]);
        }
        Map<String, Object> m = Store.row(
                "user_id", Store.str(user, "user_id"),
                "name", r.str("name"),
                "logo", "",
                "banner", "{\"banner1\":\"\",\"banner2\":\"\",\"banner3\":\"\"}",
                "description", "",
                "phone", r.str("contact_phone"),
                "real_name", r.str("real_name"),
                "contact_phone", r.str("contact_phone"),
                "citizen_id_number", r.str("citizen_id_number"),
                "business_licence", r.str("business_licence"),
                "id_card_hand", r.str("id_card_hand"),
                "id_card_face", r.str("id_card_face"),
                "addr_province", r.str("addr_province"),
                "addr_city", r.str("addr_city"),
                "addr_area", r.str("addr_area"),
                "addr_street", r.str("addr_street"),
                "addr_detail", r.str("addr_detail"),
                "addr_latitude", r.dbl("addr_latitude", 0),
                "addr_longitude", r.dbl("addr_longitude", 0),
                "business_hours_begin", "",
                "business_hours_end", "",
                "score", 0,
                "authent_status", 0,
                "is_renzheng", 0,
                "status", 0,
                "business_status", 0,
                "tag", r.str("tag_id"),
                "memo", r.str("memo"),
                "deliver_fee", 0.0,
                "deliver_starting_price", 0.0,
                "month_sale_num", 0,
                "turnover_income", "0.00",
                "turnover_outgo", "0.00",
                "added_time", Store.now());
        store.insert("merchants", "merchant_id", m);
        return new Reply("申请成功", Store.pick(m, "merchant_id"));
    }

    /** The user's courier audit status: 0 pending, 1 passed, 2 refused, -1 never applied. */
    private Object isApply(Req r) throws Refusal {
        Map<String, Object> user = AccountApi.user(store, r);
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("deliveryman_status", AccountApi.deliverymanStatus(store, Store.str(user, "user_id")));
        return content;
    }

    /**
     * The user's courier application, pending (status 0). A user whose application is pending or passed is refused;
     * a refused one may apply again. The app's own checks, in its order; type "1" (with a vehicle) also needs the
     * vehicle's fields and photos.
     */
    private Object applyDeliveryman(Req r) throws Refusal {
        Map<String, Object> user = AccountApi.user(store, r);
        String userId = Store.str(user, "user_id");
        int status = AccountApi.deliverymanStatus(store, userId);
        if (status == 0) {
            throw new Refusal("您的申请正在审核中");
        } else if (status == 1) {
            throw new Refusal("您已是配送员");
        }
        String type = r.str("type");
        if (!type.equals("1") && !type.equals("2")) {
            throw new Refusal("请选择配送员类型");
        }
        String[][] required = {
                {"work_name", "您的姓不能为空"}, {"name", "姓名不能为空"}, {"citizen_id_number", "身份证不能为空"},
                {"work_avatar", "请上传工作证照"}, {"id_card_hand", "请上传手持身份证照"},
                {"id_card_face", "请上传身份证正面照"}, {"id_card_back", "请上传身份证背面照"}};
        String[][] vehicle = {
                {"car_number", "车牌号不能为空"}, {"car_type", "车型不能为空"}, {"drive_card", "请上传驾驶证照"},
                {"run_card", "请上传行驶证照"}, {"man_car_photo", "请上传人车合照"},
                {"insurance_policy", "请上传交强险单照"}, {"business_insurance_policy", "请上传商业险单照"}};
        for (String[] field : required) {
            r.need(field[0], field[1]);
        }
        if (type.equals("1")) {
            for (String[] field : vehicle) {
                r.need(field[0], field[1]);
            }
        }
        store.delete("deliverymen", "user_id", userId);
        Map<String, Object> d = Store.row("user_id", userId, "name", r.str("name"), "type", type, "status", 0);
        for (String k : new String[]{"citizen_id_number", "work_name", "work_avatar", "id_card_hand", "id_card_face",
                "id_card_back", "drive_card", "run_card", "man_car_photo", "insurance_policy",
                "business_insurance_policy", "car_number", "car_type", "car_color"}) {
            d.put(k, r.str(k));
        }
        d.put("grade", 5);
        d.put("receive_status", 0);
        d.put("latitude", "");
        d.put("longitude", "");
        d.put("added_time", Store.now());
        store.insert("deliverymen", null, d);
        return new Reply("申请成功", new LinkedHashMap<String, Object>());
    }

    /** The rows sorted by added_time, newest first. */
    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        Collections.sort(rows, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return Store.str(b, "added_time").compareTo(Store.str(a, "added_time"));
            }
        });
        return rows;
    }
}
