// Stand-in for the app's backend, which can't be had: the shopping endpoints (shops, cart, checkout, payment).
package backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Shopping: merchant-list (home tab), merchant-info, product-list, product-detail, product-quantity, cart-add,
 * cart-list, cart-edit, cart-delete, my-mark, my-mark-add, my-mark-cancel, my-coupon, order-settlement (checkout),
 * order-pay (balance), alipay-prepay2, alipay-prepay, wxpay-prepay.
 * <p>
 * Tables written here:
 * <ul>
 * <li>carts: cart_id, user_id, merchant_id, product_id, option_value_id, demand, quantity (int), status (0 open,
 * 1 turned into an order, whose id is order_id), added_time; weight and price once the shop weighed the line
 * (MerchantApi's merchant-weight; a new count drops them). A line's money is the product's current unit_price ×
 * quantity, or × weight / unit_weight once weighed; its weight unit_weight × quantity or the weighed one.</li>
 * <li>marks: mark_id, user_id, type (1 product, 2 merchant), merchant_id, product_id, added_time.</li>
 * <li>orders (trade_type 1, made by order-settlement): order_id, trade_no, trade_type, trade_status, trade_pay_type
 * (0 unpaid, 1 balance), user_id, merchant_id, merchant_name, money (goods), delivery_money (the shop's fee),
 * coupon_id, coupon_money, total_money (goods + fee), trade_money (payable), quantity, weight, receiver_* (the
 * address), sender_* (the shop), user_address_id, memo, delivery_expect_time, deliveryman_id "", is_comment,
 * added_time, pay_time. order-pay pays any unpaid order but a recharge, taking its trade_money; a paid errand is
 * announced to the couriers on duty ({@link DispatchApi#announce}).</li>
 * <li>order_products: order_product_id, order_id, user_id, merchant_id, product_id, product_name, product_logo,
 * brief_description, type, cart_id, option_value_id, option_value (the spec's text), quantity, unit_price,
 * unit_weight, money, weight (only when weighed), is_comment, is_allow_return, accumulated_return,
 * accumulated_refund, added_time.</li>
 * <li>order_history (through {@link OrderApi#history}): at creation and payment.</li>
 * <li>journal: a balance payment: journal_id, user_id, type "order_pay", money, content, order_id, trade_no,
 * trade_type, add_time; and users.balance.</li>
 * <li>user_coupons (the user's coupons, rows added by coupon-receive): user_coupon_id, user_id, coupon_id,
 * status (0 unused, 1 used), order_id, added_time. coupons.threshold is the least goods money a coupon needs.</li>
 * </ul>
 * Read: users, merchants (type 1 market / 2 food, absent = 1), products, tags, addresses, coupons, and the comments
 * through {@link OrderApi#productComments} and {@link OrderApi#merchantComments}.
 */
public class ShopApi {

    /** The most of one cart line (the cart's + and the server agree). */
    static final int MAX_QUANTITY = 99;

    private final Store store;

    private ShopApi(Store store) {
        this.store = store;
    }

    public static void register(Server s) {
        final ShopApi a = new ShopApi(s.store());
        s.register("merchant-list", a::merchantList);
        s.register("merchant-info", a::merchantInfo);
        s.register("product-list", a::productList);
        s.register("product-detail", a::productDetail);
        s.register("product-quantity", a::productQuantity);
        s.register("cart-add", a::cartAdd);
        s.register("cart-list", a::cartList);
        s.register("cart-edit", a::cartEdit);
        s.register("cart-delete", a::cartDelete);
        s.register("my-mark", a::marks);
        s.register("my-mark-add", a::addMark);
        s.register("my-mark-cancel", a::cancelMark);
        s.register("my-coupon", a::myCoupons);
        s.register("order-settlement", a::settle);
        s.register("order-pay", a::pay);
        s.register("alipay-prepay2", a::alipayPrepay);
        s.register("alipay-prepay", a::alipayPrepay);
        s.register("wxpay-prepay", a::wxpayPrepay);
    }

    // ---- shops ----

    /** Approved shops of the type (1 market, 2 food), the nearest to latitude/longitude first. */
    private Object merchantList(Req r) {
        final int type = r.intv("type", 1);
        final double lat = r.dbl("latitude", 0);
        final double lng = r.dbl("longitude", 0);
        List<Map<String, Object>> shops = new ArrayList<>();
        for (Map<String, Object> m : store.select("merchants", "status", 1)) {
            if (Store.intv(m, "type", 1) == type) {
                shops.add(m);
            }
        }
        Collections.sort(shops, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return Double.compare(distance(lat, lng, a), distance(lat, lng, b));
            }
        });
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : shops) {
            Map<String, Object> item = Store.pick(m, "merchant_id", "logo", "name", "score",
                    "business_hours_begin", "business_hours_end", "month_sale_num");
            item.put("status", Store.intv(m, "business_status", 0));
            item.put("area", address(m));
            list.add(item);
        }
        return Store.row("list", list);
    }

    private Object merchantInfo(Req r) throws Refusal {
        return merchantInfo(MerchantApi.merchant(store, r.str("merchant_id")), r.str("user_id"));
    }

    /** A shop as MerchantInfo reads it, with is_mark for the user, its tags and its comments. */
    private Map<String, Object> merchantInfo(Map<String, Object> m, String userId) {
        String merchantId = Store.str(m, "merchant_id");
        Map<String, Object> info = Store.pick(m, "merchant_id", "name", "logo", "banner", "description", "phone",
                "status", "addr_province", "addr_city", "addr_area", "addr_street", "addr_detail",
                "addr_latitude", "addr_longitude", "business_hours_begin", "business_hours_end", "score",
                "authent_status", "business_licence", "real_name", "contact_phone", "citizen_id_number",
                "id_card_hand", "id_card_face", "turnover_income", "turnover_outgo", "business_status", "tag",
                "deliver_fee", "deliver_starting_price");
        info.put("is_mark", isMarked(userId, 2, merchantId, "") ? 1 : 0);
        List<Map<String, Object>> tags = new ArrayList<>();
        for (String tagId : Store.str(m, "tag").split(",")) {
            Map<String, Object> tag = store.find("tags", "tag_id", tagId.trim());
            if (tag != null) {
                tags.add(Store.pick(tag, "tag_id", "type", "name", "logo"));
            }
        }
        info.put("tags", tags);
        info.put("comment", OrderApi.merchantComments(store, merchantId));
        return info;
    }

    // ---- products ----

    private Object productList(Req r) throws Refusal {
        Map<String, Object> m = MerchantApi.merchant(store, r.str("merchant_id"));
        String merchantId = Store.str(m, "merchant_id");
        String userId = r.str("user_id");
        String name = r.str("product_name").trim();
        String tagId = r.str("tag_id");
        List<Map<String, Object>> products = new ArrayList<>();
        List<Map<String, Object>> tags = new ArrayList<>();
        for (Map<String, Object> p : store.select("products", "merchant_id", merchantId, "status", 0)) {
            Map<String, Object> tag = store.find("tags", "tag_id", Store.str(p, "tag_id"));
            if (tag != null && !tags.contains(tag)) {
                tags.add(tag);
            }
            if (Store.str(p, "name").contains(name) && (tagId.isEmpty() || tagId.equals(Store.str(p, "tag_id")))) {
                products.add(p);
            }
        }
        sort(products, r.str("sort"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> p : products) {
            Map<String, Object> item = Store.pick(p, "product_id", "logo", "name", "brief_description", "sales",
                    "unit_price", "unit_weight", "type");
            item.put("quantity", cartQuantity(userId, merchantId, Store.str(p, "product_id"), null));
            item.put("options", p.get("options"));
            list.add(item);
        }
        List<Map<String, Object>> tagList = new ArrayList<>();
        for (Map<String, Object> tag : tags) {
            tagList.add(Store.pick(tag, "tag_id", "type", "name", "logo"));
        }
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("merchant_info", merchantInfo(m, userId));
        content.put("product_list", list);
        content.put("product_tag_list", tagList);
        content.put("quantity_count", String.valueOf(cartQuantity(userId, merchantId, null, null)));
        content.put("money_all", Store.money(cartMoney(userId, merchantId)));
        return content;
    }

    private static void sort(List<Map<String, Object>> products, String sort) {
        final String key = sort.startsWith("price") ? "unit_price" : "sales";
        final int sign = sort.endsWith("_desc") ? -1 : 1;
        if (sort.isEmpty()) {
            return;
        }
        Collections.sort(products, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return sign * Double.compare(Store.dbl(a, key, 0), Store.dbl(b, key, 0));
            }
        });
    }

    private Object productDetail(Req r) throws Refusal {
        Map<String, Object> p = product(r.str("merchant_id"), r.str("product_id"));
        String userId = r.str("user_id");
        String merchantId = Store.str(p, "merchant_id");
        String productId = Store.str(p, "product_id");
        Map<String, Object> detail = Store.pick(p, "banner1", "banner2", "banner3", "name", "brief_description",
                "description", "sales", "unit_price", "unit_weight", "type", "producting_area");
        detail.put("quantity", cartQuantity(userId, merchantId, productId, null));
        detail.put("option", p.get("options"));
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("is_mark", isMarked(userId, 1, merchantId, productId) ? "1" : "0");
        content.put("product_detail", detail);
        content.put("comment_list", OrderApi.productComments(store, productId));
        return content;
    }

    /** The count in the user's cart of the product with that spec. */
    private Object productQuantity(Req r) throws Refusal {
        Map<String, Object> p = product(r.str("merchant_id"), r.str("product_id"));
        int n = cartQuantity(r.str("user_id"), Store.str(p, "merchant_id"), Store.str(p, "product_id"),
                r.str("option_value_id"));
        return Store.row("quantity", String.valueOf(n));
    }

    // ---- cart ----

    /** Sets the quantity of the user's line of the product and spec (adding the line when it is new). */
    private Object cartAdd(Req r) throws Refusal {
        Map<String, Object> user = AccountApi.user(store, r);
        Map<String, Object> p = product(r.str("merchant_id"), r.str("product_id"));
        if (Store.intv(p, "status", 0) != 0) {
            throw new Refusal("商品已下架");
        }
        String userId = Store.str(user, "user_id");
        String merchantId = Store.str(p, "merchant_id");
        String productId = Store.str(p, "product_id");
        String optionValueId = r.str("option_value_id");
        String demand = r.str("demand");
        if (Store.intv(p, "type", 1) == 2) {
            String value = optionValue(p, optionValueId);
            if (value == null) {
                throw new Refusal("请选择产品规格");
            }
            if (demand.isEmpty()) {
                demand = value;
            }
        } else {
            optionValueId = "";
        }
        int quantity = quantity(r);
        Map<String, Object> line = store.find("carts", "user_id", userId, "merchant_id", merchantId,
                "product_id", productId, "option_value_id", optionValueId, "status", 0);
        if (line == null) {
            line = store.insert("carts", "cart_id", Store.row(
                    "user_id", userId, "merchant_id", merchantId, "product_id", productId,
                    "option_value_id", optionValueId, "demand", demand, "quantity", quantity, "status", 0,
                    "order_id", "", "added_time", Store.now()));
        }
        setQuantity(line, quantity);
        line.put("demand", demand);
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("all_quantity", String.valueOf(cartQuantity(userId, merchantId, null, null)));
        content.put("all_money", Store.cents(cartMoney(userId, merchantId)));
        return content;
    }

    private Object cartList(Req r) throws Refusal {
        Map<String, Object> user = AccountApi.user(store, r);
        String userId = Store.str(user, "user_id");
        String merchantId = r.str("merchant_id");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> line : openLines(userId, merchantId)) {
            Map<String, Object> p = store.find("products", "merchant_id", Store.str(line, "merchant_id"),
                    "product_id", Store.str(line, "product_id"));
            Map<String, Object> item = Store.pick(line, "cart_id", "user_id", "merchant_id", "product_id", "demand");
            item.put("status", Store.str(line, "status"));
            item.put("quantity", String.valueOf(Store.intv(line, "quantity", 0)));
            item.put("weight", weight(line));
            item.put("price", Store.money(money(line)));
            item.put("option_value_id_list", Store.str(line, "option_value_id"));
            item.put("name", Store.str(p, "name"));
            item.put("logo", Store.str(p, "logo"));
            item.put("type", Store.intv(p, "type", 1));
            item.put("unit_price", Store.money(Store.dbl(p, "unit_price", 0)));
            item.put("unit_weight", Store.str(p, "unit_weight"));
            item.put("brief_description", Store.str(p, "brief_description"));
            list.add(item);
        }
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("order_money_all", Store.cents(cartMoney(userId, merchantId)));
        content.put("product", list);
        return content;
    }

    private Object cartEdit(Req r) throws Refusal {
        Map<String, Object> line = line(r);
        setQuantity(line, quantity(r));
        String merchantId = Store.str(line, "merchant_id");
        return Store.row("money_all", Store.cents(cartMoney(Store.str(line, "user_id"), merchantId)));
    }

    private Object cartDelete(Req r) throws Refusal {
        Map<String, Object> line = line(r);
        store.delete("carts", "cart_id", Store.str(line, "cart_id"));
        return new Reply("删除成功", new LinkedHashMap<String, Object>());
    }

    /** The user's open cart line of the request's cart_id, or a refusal. */
    private Map<String, Object> line(Req r) throws Refusal {
        return store.need("carts", "购物车中没有该商品", "cart_id", r.str("cart_id"), "user_id", r.str("user_id"),
                "status", 0);
    }

    /** A new count of a line, which is to be weighed again. */
    private static void setQuantity(Map<String, Object> line, int quantity) {
        if (Store.intv(line, "quantity", 0) != quantity) {
            line.remove("weight");
            line.remove("price");
        }
        line.put("quantity", quantity);
    }

    private static int quantity(Req r) throws Refusal {
        int quantity = r.intv("quantity", 0);
        if (quantity < 1) {
            throw new Refusal("数量不能小于1");
        }
        if (quantity > MAX_QUANTITY) {
            throw new Refusal("超过最大可选数量");
        }
        return quantity;
    }

    /** The user's open lines, of one shop (or of every shop when merchantId is empty). */
    private List<Map<String, Object>> openLines(String userId, String merchantId) {
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Map<String, Object> line : store.select("carts", "user_id", userId, "status", 0)) {
            if (merchantId.isEmpty() || merchantId.equals(Store.str(line, "merchant_id"))) {
                lines.add(line);
            }
        }
        return lines;
    }

    /** The count of the user's open lines of the shop, of one product (productId not null) and one spec. */
    private int cartQuantity(String userId, String merchantId, String productId, String optionValueId) {
        int n = 0;
        for (Map<String, Object> line : openLines(userId, merchantId)) {
            if ((productId == null || productId.equals(Store.str(line, "product_id")))
                    && (optionValueId == null || optionValueId.equals(Store.str(line, "option_value_id")))) {
                n += Store.intv(line, "quantity", 0);
            }
        }
        return n;
    }

    private double cartMoney(String userId, String merchantId) {
        double sum = 0;
        for (Map<String, Object> line : openLines(userId, merchantId)) {
            sum += money(line);
        }
        return Store.cents(sum);
    }

    /** A line's money at the product's current price, by its count or its weighed weight. */
    private double money(Map<String, Object> line) {
        Map<String, Object> p = MerchantApi.productOf(store, line);
        double units = Store.intv(line, "quantity", 0);
        if (weighed(line) && Store.dbl(p, "unit_weight", 0) > 0) {
            units = Store.dbl(line, "weight", 0) / Store.dbl(p, "unit_weight", 0);
        }
        return Store.cents(Store.dbl(p, "unit_price", 0) * units);
    }

    private double weight(Map<String, Object> line) {
        if (weighed(line)) {
            return Store.dbl(line, "weight", 0);
        }
        Map<String, Object> p = MerchantApi.productOf(store, line);
        return Math.round(Store.dbl(p, "unit_weight", 0) * Store.intv(line, "quantity", 0) * 1000) / 1000.0;
    }

    private static boolean weighed(Map<String, Object> line) {
        return !Store.str(line, "weight").isEmpty();
    }

    // ---- favourites ----

    private Object marks(Req r) throws Refusal {
        Map<String, Object> user = AccountApi.user(store, r);
        int type = r.intv("type", 1);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> mark : store.select("marks", "user_id", Store.str(user, "user_id"), "type", type)) {
            if (type == 1) {
                Map<String, Object> p = store.find("products", "merchant_id", Store.str(mark, "merchant_id"),
                        "product_id", Store.str(mark, "product_id"));
                if (p != null) {
                    list.add(Store.pick(p, "product_id", "merchant_id", "name", "logo", "brief_description",
                            "unit_price", "unit_weight", "sales"));
                }
            } else {
                Map<String, Object> m = store.find("merchants", "merchant_id", Store.str(mark, "merchant_id"));
                if (m != null) {
                    list.add(Store.pick(m, "merchant_id", "name", "logo", "score", "business_hours_begin",
                            "business_hours_end", "addr_province", "addr_city", "addr_area", "addr_street",
                            "addr_detail"));
                }
            }
        }
        return Store.row("list", list);
    }

    /** Marks the product (product_id sent) or else the shop. */
    private Object addMark(Req r) throws Refusal {
        Map<String, Object> user = AccountApi.user(store, r);
        String userId = Store.str(user, "user_id");
        String merchantId = Store.str(MerchantApi.merchant(store, r.str("merchant_id")), "merchant_id");
        String productId = r.str("product_id");
        int type = 2;
        if (!productId.isEmpty()) {
            product(merchantId, productId);
            type = 1;
        }
        if (!isMarked(userId, type, merchantId, productId)) {
            store.insert("marks", "mark_id", Store.row("user_id", userId, "type", type, "merchant_id", merchantId,
                    "product_id", productId, "added_time", Store.now()));
        }
        return new Reply("收藏成功", new LinkedHashMap<String, Object>());
    }

    private Object cancelMark(Req r) throws Refusal {
        Map<String, Object> user = AccountApi.user(store, r);
        String productId = r.str("product_id");
        store.delete("marks", "user_id", Store.str(user, "user_id"), "type", productId.isEmpty() ? 2 : 1,
                "merchant_id", r.str("merchant_id"), "product_id", productId);
        return new Reply("取消收藏", new LinkedHashMap<String, Object>());
    }

    private boolean isMarked(String userId, int type, String merchantId, String productId) {
        return !userId.isEmpty() && store.find("marks", "user_id", userId, "type", type, "merchant_id", merchantId,
                "product_id", productId) != null;
    }

    // ---- coupons ----

    /** The user's coupons as MyCoupon reads them; overdue_count: unused ones that end within three days. */
    private Object myCoupons(Req r) throws Refusal {
        Map<String, Object> user = AccountApi.user(store, r);
        String now = Store.now();
        String soon = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                .format(new Date(System.currentTimeMillis() + 3L * 24 * 3600 * 1000));
        List<Map<String, Object>> list = new ArrayList<>();
        int overdue = 0;
        for (Map<String, Object> mine : store.select("user_coupons", "user_id", Store.str(user, "user_id"))) {
            Map<String, Object> c = store.find("coupons", "coupon_id", Store.str(mine, "coupon_id"));
            if (c == null) {
                continue;
            }
            Map<String, Object> item = Store.pick(c, "coupon_id", "title", "description", "type",
                    "validity_begin", "validity_end");
            item.put("discount", Store.dbl(c, "quantity", 0));
            item.put("status", Store.intv(mine, "status", 0));
            list.add(item);
            String end = Store.str(c, "validity_end");
            if (Store.intv(mine, "status", 0) == 0 && end.compareTo(now) >= 0 && end.compareTo(soon) <= 0) {
                overdue++;
            }
        }
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("list", list);
        content.put("overdue_count", String.valueOf(overdue));
        return content;
    }

    // ---- checkout and payment ----

    /**
     * Turns the user's open cart lines of the shop into an unpaid product order: goods at the server's prices,
     * the shop's delivery fee, less the coupon (unused, in date, goods at least its threshold; a kg coupon takes
     * its weight off the weighed goods), which is then used. Answers order_id and money.
     */
    private Object settle(Req r) throws Refusal {
        Map<String, Object> user = AccountApi.user(store, r);
        String userId = Store.str(user, "user_id");
        Map<String, Object> m = MerchantApi.merchant(store, r.str("merchant_id"));
        String merchantId = Store.str(m, "merchant_id");
        List<Map<String, Object>> lines = openLines(userId, merchantId);
        if (lines.isEmpty()) {
            throw new Refusal("购物车中没有商品");
        }
        Map<String, Object> address = store.find("addresses", "user_address_id", r.str("user_address_id"),
                "user_id", userId);
        if (address == null) {
            throw new Refusal("请选择收货地址");
        }
        double goods = 0;
        double weight = 0;
        int count = 0;
        for (Map<String, Object> line : lines) {
            goods += money(line);
            weight += weight(line);
            count += Store.intv(line, "quantity", 0);
        }
        goods = Store.cents(goods);
        double starting = Store.dbl(m, "deliver_starting_price", 0);
        if (goods < starting) {
            throw new Refusal("未达到起送价¥" + Store.money(starting));
        }
        double fee = Store.cents(Store.dbl(m, "deliver_fee", 0));
        Map<String, Object> mine = null;
        double off = 0;
        if (r.has("coupon_id")) {
            mine = store.find("user_coupons", "user_id", userId, "coupon_id", r.str("coupon_id"), "status", 0);
            Map<String, Object> c = store.find("coupons", "coupon_id", r.str("coupon_id"));
            if (mine == null || c == null) {
                throw new Refusal("优惠券不可用");
            }
            off = couponOff(c, lines, goods);
        }
        double payable = Store.cents(Math.max(0, goods + fee - off));

        String orderId = store.nextId("orders", "order_id");
        String now = Store.now();
        Map<String, Object> order = Store.row(
                "order_id", orderId,
                "trade_no", Store.now("yyyyMMddHHmmss")
                        + String.format(Locale.US, "%04d", Long.parseLong(orderId)),
                "trade_type", 1, "trade_status", 0, "trade_pay_type", 0,
                "user_id", userId, "merchant_id", merchantId, "merchant_name", Store.str(m, "name"),
                "money", Store.money(goods), "delivery_money", Store.money(fee),
                "coupon_id", mine == null ? "" : Store.str(mine, "coupon_id"), "coupon_money", Store.money(off),
                "total_money", Store.money(goods + fee), "trade_money", Store.money(payable),
                "quantity", count, "weight", weight,
                "user_address_id", Store.str(address, "user_address_id"),
                "receiver_name", Store.str(address, "name"), "receiver_phone", Store.str(address, "phone"),
                "receiver_addr_province", Store.str(address, "addr_province"),
                "receiver_addr_city", Store.str(address, "addr_city"),
                "receiver_addr_area", Store.str(address, "addr_area"),
                "receiver_addr_street", Store.str(address, "addr_street"),
                "receiver_addr_detail", Store.str(address, "addr_detail"),
                "receiver_addr_latitude", Store.dbl(address, "addr_latitude", 0),
                "receiver_addr_longitude", Store.dbl(address, "addr_longitude", 0),
                "sender_name", Store.str(m, "name"), "sender_phone", Store.str(m, "phone"),
                "sender_addr_province", Store.str(m, "addr_province"), "sender_addr_city", Store.str(m, "addr_city"),
                "sender_addr_area", Store.str(m, "addr_area"), "sender_addr_street", Store.str(m, "addr_street"),
                "sender_addr_detail", Store.str(m, "addr_detail"),
                "sender_addr_latitude", Store.dbl(m, "addr_latitude", 0),
                "sender_addr_longitude", Store.dbl(m, "addr_longitude", 0),
                "memo", r.str("memo"), "delivery_expect_time", r.str("delivery_expect_time"),
                "deliveryman_id", "", "is_comment", 0,
                "added_time", now, "pay_time", "");
        store.insert("orders", "order_id", order);
        for (Map<String, Object> line : lines) {
            Map<String, Object> p = MerchantApi.productOf(store, line);
            int quantity = Store.intv(line, "quantity", 0);
            Map<String, Object> orderLine = store.insert("order_products", "order_product_id", Store.row(
                    "order_id", orderId, "user_id", userId, "merchant_id", merchantId,
                    "product_id", Store.str(line, "product_id"), "product_name", Store.str(p, "name"),
                    "product_logo", Store.str(p, "logo"),
                    "brief_description", Store.str(p, "brief_description"), "type", Store.intv(p, "type", 1),
                    "cart_id", Store.str(line, "cart_id"), "option_value_id", Store.str(line, "option_value_id"),
                    "option_value", Store.str(line, "demand"), "quantity", quantity,
                    "unit_price", Store.money(Store.dbl(p, "unit_price", 0)),
                    "unit_weight", Store.str(p, "unit_weight"),
                    "money", Store.money(money(line)),
                    "is_comment", 0, "is_allow_return", "1", "accumulated_return", 0, "accumulated_refund", "0.00",
                    "added_time", now));
            if (weighed(line)) {
                orderLine.put("weight", weight(line));
            }
            line.put("status", 1);
            line.put("order_id", orderId);
        }
        if (mine != null) {
            mine.put("status", 1);
            mine.put("order_id", orderId);
        }
        OrderApi.history(store, orderId, userId, "订单已提交，等待支付");
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("order_id", orderId);
        content.put("money", Store.money(payable));
        return content;
    }

    /** The money a coupon takes off the lines, or a refusal when it can't be used. */
    private double couponOff(Map<String, Object> c, List<Map<String, Object>> lines, double goods) throws Refusal {
        String now = Store.now();
        if (now.compareTo(Store.str(c, "validity_begin")) < 0 || now.compareTo(Store.str(c, "validity_end")) > 0) {
            throw new Refusal("优惠券不在有效期内");
        }
        double threshold = Store.dbl(c, "threshold", 0);
        if (goods < threshold) {
            throw new Refusal("订单满" + Store.money(threshold) + "元才能使用该优惠券");
        }
        double face = Store.dbl(c, "quantity", 0);
        if (Store.intv(c, "type", 1) == 1) {
            return Store.cents(Math.min(face, goods));
        }
        double off = 0;
        double kg = face;
        for (Map<String, Object> line : lines) {
            Map<String, Object> p = MerchantApi.productOf(store, line);
            if (Store.intv(p, "type", 1) == 2 && kg > 0 && Store.dbl(p, "unit_weight", 0) > 0) {
                double use = Math.min(kg, weight(line));
                off += use * Store.dbl(p, "unit_price", 0) / Store.dbl(p, "unit_weight", 0);
                kg -= use;
            }
        }
        if (face > 0 && kg == face) {
            throw new Refusal("该优惠券仅限称重商品使用");
        }
        return Store.cents(off);
    }

    /** Pays an unpaid order from its user's balance (pay_type 1). */
    private Object pay(Req r) throws Refusal {
        if (!r.str("pay_type").equals("1")) {
            throw new Refusal("不支持的支付方式");
        }
        Map<String, Object> order = unpaid(r);
        if (Store.intv(order, "trade_type", 1) == 2) {
            throw new Refusal("充值订单不能用余额支付");
        }
        Map<String, Object> user = AccountApi.user(store, Store.str(order, "user_id"));
        double money = Store.dbl(order, "trade_money", 0);
        if (Store.dbl(user, "balance", 0) + 1e-9 < money) {
            throw new Refusal("余额不足");
        }
        String now = Store.now();
        MineApi.move(store, user, -money, "type", "order_pay", "money", Store.money(money),
                "content", "订单支付", "order_id", Store.str(order, "order_id"),
                "trade_no", Store.str(order, "trade_no"), "trade_type", Store.intv(order, "trade_type", 1),
                "add_time", now);
        order.put("trade_status", 1);
        order.put("trade_pay_type", 1);
        order.put("pay_time", now);
        if (Store.intv(order, "trade_type", 1) == 1) {
            for (Map<String, Object> line : store.select("order_products", "order_id", Store.str(order, "order_id"))) {
                Map<String, Object> p = store.find("products", "merchant_id", Store.str(line, "merchant_id"),
                        "product_id", Store.str(line, "product_id"));
                if (p != null) {
                    p.put("sales", Store.intv(p, "sales", 0) + Store.intv(line, "quantity", 0));
                }
            }
            Map<String, Object> m = store.find("merchants", "merchant_id", Store.str(order, "merchant_id"));
            if (m != null) {
                m.put("month_sale_num", Store.intv(m, "month_sale_num", 0) + 1);
            }
        } else if (Store.intv(order, "trade_type", 1) == 3) {
            DispatchApi.announce(store, order);
        }
        OrderApi.history(store, Store.str(order, "order_id"), Store.str(user, "user_id"),
                "订单已支付（余额支付¥" + Store.money(money) + "）");
        return new Reply("支付成功", new LinkedHashMap<String, Object>());
    }

    /** The order-info string that PayTask.payV2 takes (the order stays unpaid until Alipay says so). */
    private Object alipayPrepay(Req r) throws Refusal {
        Map<String, Object> order = unpaid(r);
        Map<String, Object> biz = new LinkedHashMap<>();
        biz.put("out_trade_no", Store.str(order, "trade_no"));
        biz.put("total_amount", Store.money(Store.dbl(order, "trade_money", 0)));
        biz.put("subject", subject(order));
        biz.put("product_code", "QUICK_MSECURITY_PAY");
        // This string carries sign_type=RSA2, but its sign is the hex SHA-256 of the unencoded
        // string, made with no key. Alipay instead checks an RSA signature made with the
        // merchant's private key, and it expects URL-encoded values. The real Alipay client would
        // therefore not accept this string. The stub never contacts Alipay, and the order stays
        // unpaid.
        String info = "app_id=" + APP_ID
                + "&biz_content=" + Server.GSON.toJson(biz)
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2"
                + "&timestamp=" + Store.now() + "&version=1.0";
        return new Raw("text/plain; charset=utf-8",
                (info + "&sign=" + digest(info)).getBytes(StandardCharsets.UTF_8));
    }

    /** The PayReq fields that WeChat.pay reads (the order stays unpaid until WeChat says so). */
    private Object wxpayPrepay(Req r) throws Refusal {
        Map<String, Object> order = unpaid(r);
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        // WeChat Pay issues a prepay id from its own unified-order call. This stub instead makes
        // one locally, from the hex digest of trade_no plus the timestamp, and no request leaves
        // the server.
        String prepayId = "wx" + digest(Store.str(order, "trade_no") + timestamp).substring(0, 28);
        Map<String, Object> req = new LinkedHashMap<>();
        req.put("appid", WX_APP_ID);
        req.put("partnerid", WX_PARTNER_ID);
        req.put("prepayid", prepayId);
        req.put("package", "Sign=WXPay");
        // In this stub the nonce is derived from the prepay id, so it repeats for the same prepay
        // id. WeChat only asks that the caller send a random string.
        req.put("noncestr", digest(prepayId).substring(0, 32));
        req.put("timestamp", timestamp);
        // WeChat Pay computes the sign with its merchant key over the sorted fields, and WeChat's
        // client checks it. This stub instead takes the first 32 hex characters of a keyless
        // SHA-256 of the prepay id and timestamp, upper-cased. It matches the length and case of a
        // real sign, but WeChat would not accept it.
        req.put("sign", digest(prepayId + timestamp).substring(0, 32).toUpperCase(Locale.US));
        return Raw.json(req);
    }

    /**
     * These are fixed values in this stub. Real app ids and partner numbers are issued to each
     * merchant account by Alipay and WeChat Pay.
     */
    private static final String APP_ID = "2021000000000000";
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private static final String WX_PARTNER_ID = "1900000000";

    private Map<String, Object> unpaid(Req r) throws Refusal {
        Map<String, Object> order = store.need("orders", "订单不存在", "order_id", r.str("order_id"));
        if (Store.intv(order, "trade_status", 0) != 0) {
            throw new Refusal("订单已支付或已取消");
        }
        return order;
    }

    private String subject(Map<String, Object> order) {
        switch (Store.intv(order, "trade_type", 1)) {
            case 2:
                return "余额充值";
            case 3:
                return "飞送订单";
            default:
                return Store.str(order, "merchant_name") + "订单";
        }
    }

    // ---- helpers ----

    private Map<String, Object> product(String merchantId, String productId) throws Refusal {
        return store.need("products", "商品不存在", "merchant_id", merchantId, "product_id", productId);
    }

    /** The text of the product's option value, or null when it has none of that id. */
    @SuppressWarnings("unchecked")
    private static String optionValue(Map<String, Object> p, String optionValueId) {
        Object options = p.get("options");
        if (!(options instanceof List)) {
            return null;
        }
        for (Object o : (List<Object>) options) {
            Object values = o instanceof Map ? ((Map<String, Object>) o).get("values") : null;
            if (values instanceof List) {
                for (Object v : (List<Object>) values) {
                    Map<String, Object> value = (Map<String, Object>) v;
                    if (Store.str(value, "option_value_id").equals(optionValueId)) {
                        return Store.str(value, "value");
                    }
                }
            }
        }
        return null;
    }

    private static String address(Map<String, Object> m) {
        return Store.str(m, "addr_province") + Store.str(m, "addr_city") + Store.str(m, "addr_area")
                + Store.str(m, "addr_street") + Store.str(m, "addr_detail");
    }

    /** Metres from (lat, lng) to the shop. */
    private static double distance(double lat, double lng, Map<String, Object> m) {
        double la1 = Math.toRadians(lat);
        double la2 = Math.toRadians(Store.dbl(m, "addr_latitude", 0));
        double dLa = la2 - la1;
        double dLo = Math.toRadians(Store.dbl(m, "addr_longitude", 0) - lng);
        double h = Math.sin(dLa / 2) * Math.sin(dLa / 2)
                + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static String digest(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
