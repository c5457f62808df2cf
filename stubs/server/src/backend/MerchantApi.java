// Stand-in for the app's backend, which can't be had: the merchant's endpoints (shops, orders, turnover, products).
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The merchant's side: my-merchant-list, merchant-center, merchant-business-edit, merchant-edit, merchant-order-list,
 * merchant-stock-ok, merchant-money, merchant-money-list, merchant-withdraw, merchant-weight-list, merchant-weight,
 * merchant-product-list, merchant-product-edit, platform-product-list, platform-product-detail,
 * merchant-product-add, merchant-product-delete. (merchant-info is ShopApi's; confirm-receipt is OrderApi's.)
 * <ul>
 * <li>merchants: business_status (0 open, 1 resting), the profile fields, turnover_income (settled income, added by
 * confirm-receipt), turnover_outgo (withdrawals paid out).</li>
 * <li>orders (trade_type 1): merchant-stock-ok moves a paid order (1) to the mode chosen: 2 handed to the couriers
 * (waiting for one) or 3 on the way with the shop's own delivery; delivery_type keeps that choice ("2" / "3") and
 * stock_time the time; an order_history entry through {@link OrderApi#history}.</li>
 * <li>carts (ShopApi's): merchant-weight sets an open line's weight (kg) and price (weight / unit_weight ×
 * unit_price).</li>
 * <li>products: a shop's own copies of platform_products, keyed by (merchant_id, product_id), status 0 on sale /
 * 1 off; removing one also removes the open cart lines of it.</li>
 * <li>withdrawals (as the courier's, DispatchApi): a withdrawal of a shop's turnover, which is no balance move:
 * withdrawal_id, user_id (the owner), kind "merchant", merchant_id, money, status (0 waiting for review, 1 paid,
 * 2 refused), trade_no, added_time. Limits: withdrawmoney_min ≤ money ≤ withdrawmoney_max
 * (config.withdrawmoney_config) and at most the withdrawable money (settled income less what was paid out or is
 * waiting).</li>
 * </ul>
 * Read: users, tags (type 2: product categories), platform_products, order_products.
 */
public class MerchantApi {

    private final Store store;

    private MerchantApi(Store store) {
        this.store = store;
    }

    public static void register(Server s) {
        final MerchantApi a = new MerchantApi(s.store());
        s.register("my-merchant-list", a::myMerchants);
        s.register("merchant-center", a::center);
        s.register("merchant-business-edit", a::toggleBusiness);
        s.register("merchant-edit", a::edit);
        s.register("merchant-order-list", a::orderList);
        s.register("merchant-stock-ok", a::stockOk);
        s.register("merchant-money", a::money);
        s.register("merchant-money-list", a::moneyList);
        s.register("merchant-withdraw", a::withdraw);
        s.register("merchant-weight-list", a::weightList);
        s.register("merchant-weight", a::weigh);
        s.register("merchant-product-list", a::productList);
        s.register("merchant-product-edit", a::editProduct);
        s.register("platform-product-list", a::platformList);
        s.register("platform-product-detail", a::platformDetail);
        s.register("merchant-product-add", a::addProduct);
        s.register("merchant-product-delete", a::deleteProduct);
    }

    // ---- shops ----

    /** my-merchant-list?user_id=: the shops the user owns, whatever their audit status. */
    private Object myMerchants(Req r) throws Refusal {
        Map<String, Object> user = AccountApi.user(store, r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : store.select("merchants", "user_id", Store.str(user, "user_id"))) {
            Map<String, Object> item = Store.pick(m, "merchant_id", "logo", "name", "business_hours_begin",
                    "business_hours_end", "addr_province", "addr_city", "addr_area", "addr_street", "addr_detail");
            item.put("score", Store.intv(m, "score", 0));
            item.put("month_sale_num", String.valueOf(Store.intv(m, "month_sale_num", 0)));
            item.put("business_status", Store.intv(m, "business_status", 0));
            item.put("status", Store.intv(m, "status", 0));
            item.put("is_renzheng", Store.intv(m, "is_renzheng", 0));
            list.add(item);
        }
        return Store.row("list", list);
    }

    /** merchant-center?merchant_id=: the dashboard's figures and the badges of the order tiles. */
    private Object center(Req r) throws Refusal {
        Map<String, Object> m = merchant(store, r.str("merchant_id"));
        String month = Store.now("yyyy-MM");
        int all = 0;
        int monthCount = 0;
        double monthMoney = 0;
        for (Map<String, Object> o : paidOrders(m)) {
            all++;
            if (Store.str(o, "added_time").startsWith(month)) {
                monthCount++;
                monthMoney += Store.dbl(o, "trade_money", 0);
            }
        }
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("name", Store.str(m, "name"));
        c.put("logo", Store.str(m, "logo"));
        c.put("business_status", Store.intv(m, "business_status", 0));
        c.put("business_income", Store.money(Store.dbl(m, "turnover_income", 0)));
        c.put("order_num_all", all);
        c.put("month_money", Store.money(monthMoney));
        c.put("order_num_month", String.valueOf(monthCount));
        c.put("turnover_income", Store.money(Store.dbl(m, "turnover_income", 0)));
        c.put("status", String.valueOf(Store.intv(m, "status", 0)));
        c.put("weighing_count", String.valueOf(toWeigh(m).size()));
        c.put("paid_count", String.valueOf(ordersIn(m, 1).size()));
        c.put("confirmed_count", String.valueOf(ordersIn(m, 2).size()));
        c.put("delivered_count", String.valueOf(ordersIn(m, 3).size()));
        return c;
    }

    /** merchant-business-edit (user_id, merchant_id): the owner turns the shop open (0) or resting (1). */
    private Object toggleBusiness(Req r) throws Refusal {
        Map<String, Object> m = own(r);
        int status = Store.intv(m, "business_status", 0) == 1 ? 0 : 1;
        m.put("business_status", status);
        return new Reply(status == 1 ? "已休息" : "已营业", Store.row("business_status", status));
    }

    /** merchant-edit: the profile fields that MerchantInfoEditActivity sends (address is the detail address). */
    private Object edit(Req r) throws Refusal {
        Map<String, Object> m = merchant(store, r.str("merchant_id"));
        String address = r.need("address", "商家地址不能为空");
        String phone = r.need("phone", "商家电话不能为空");
        String logo = r.need("logo", "商家logo不能为空");
        String begin = r.need("business_hours_begin", "请选择营业时间");
        String end = r.need("business_hours_end", "请选择营业时间");
        if (begin.compareTo(end) > 0) {
            throw new Refusal("营业时间范围有误");
        }
        if (r.has("banner")) {
            m.put("banner", r.str("banner"));
        }
        m.put("addr_detail", address);
        m.put("phone", phone);
        m.put("logo", logo);
        m.put("business_hours_begin", begin);
        m.put("business_hours_end", end);
        m.put("description", r.str("description"));
        return new Reply("修改成功", new LinkedHashMap<String, Object>());
    }

    // ---- orders ----

    /** merchant-order-list?merchant_id=&status=1|2|3|4: the shop's product orders in that state, newest first. */
    private Object orderList(Req r) throws Refusal {
        Map<String, Object> m = merchant(store, r.str("merchant_id"));
        List<Map<String, Object>> orders = r.has("status") ? ordersIn(m, r.intv("status", -1)) : paidOrders(m);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> o : Store.newestFirst(orders)) {
            Map<String, Object> user = store.find("users", "user_id", Store.str(o, "user_id"));
            int quantity = 0;
            double weight = 0;
            List<Map<String, Object>> products = new ArrayList<>();
            for (Map<String, Object> line : store.select("order_products", "order_id", Store.str(o, "order_id"))) {
                Map<String, Object> p = store.find("products", "merchant_id", Store.str(m, "merchant_id"),
                        "product_id", Store.str(line, "product_id"));
                double lineWeight = lineWeight(line, p);
                quantity += Store.intv(line, "quantity", 0);
                weight += lineWeight;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("product_id", Store.str(line, "product_id"));
                item.put("product_name", text(line, "product_name", p, "name"));
                item.put("product_logo", text(line, "product_logo", p, "logo"));
                item.put("product_num", String.valueOf(Store.intv(line, "quantity", 0)));
                item.put("product_money", Store.money(lineMoney(line)));
                item.put("product_weight", String.valueOf(lineWeight));
                item.put("option_value", Store.str(line, "option_value"));
                item.put("option_value_id", Store.str(line, "option_value_id"));
                item.put("brief_description", text(line, "brief_description", p, "brief_description"));
                item.put("is_allow_return", Store.str(line, "is_allow_return").equals("0") ? "0" : "1");
                products.add(item);
            }
            Map<String, Object> row = Store.pick(o, "order_id", "user_id", "merchant_id", "trade_no", "added_time");
            row.put("trade_type", String.valueOf(Store.intv(o, "trade_type", 1)));
            row.put("trade_status", Store.intv(o, "trade_status", 0));
            row.put("quantity_num", quantity);
            row.put("money_num", Store.dbl(o, "trade_money", 0));
            row.put("weight_num", String.valueOf(Math.round(weight * 1000) / 1000.0));
            row.put("nickname", user == null ? "" : Store.str(user, "nickname"));
            row.put("user_phone", user == null ? Store.str(o, "receiver_phone") : Store.str(user, "phone"));
            row.put("product_info", products);
            list.add(row);
        }
        return Store.row("list", list);
    }

    /**
     * merchant-stock-ok (order_id, status, user_id): the owner has the goods of a paid order ready and chooses who
     * delivers them: status 2 hands the order to the couriers, 3 is the shop's own delivery, on the way at once.
     */
    private Object stockOk(Req r) throws Refusal {
        Map<String, Object> o = OrderApi.order(store, r, 1);
        Map<String, Object> m = store.find("merchants", "merchant_id", Store.str(o, "merchant_id"));
        if (m == null || !r.str("user_id").equals(Store.str(m, "user_id"))) {
            throw new Refusal("订单不存在");
        }
        String mode = r.str("status");
        if (!mode.equals("2") && !mode.equals("3")) {
            throw new Refusal("请选择配送方式");
        }
        if (Store.intv(o, "trade_status", -1) != 1) {
            throw new Refusal("订单当前状态不能备货");
        }
        o.put("trade_status", Integer.parseInt(mode));
        o.put("delivery_type", mode);
        o.put("stock_time", Store.now());
        OrderApi.history(store, Store.str(o, "order_id"), r.str("user_id"),
                mode.equals("2") ? "商家已备货，等待配送员接单" : "商家已备货，由商家配送");
        return new Reply("备货完成", new LinkedHashMap<String, Object>());
    }

    // ---- turnover ----

    /** merchant-money?merchant_id=: the shop's income, what is not settled yet, withdrawable, waiting and paid out. */
    private Object money(Req r) throws Refusal {
        Map<String, Object> m = merchant(store, r.str("merchant_id"));
        double unsettled = 0;
        for (int status = 1; status <= 3; status++) {
            for (Map<String, Object> o : ordersIn(m, status)) {
                unsettled += share(o);
            }
        }
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("turnover_income", Store.money(Store.dbl(m, "turnover_income", 0)));
        c.put("turnover_outgo", Store.money(Store.dbl(m, "turnover_outgo", 0)));
        c.put("business_all_income", Store.cents(Store.dbl(m, "turnover_income", 0)));
        c.put("business_order_not_settle", Store.cents(unsettled));
        c.put("business_sure_income", Store.cents(withdrawable(m)));
        c.put("business_withdraw_ing", Store.cents(waiting(m)));
        return c;
    }

    /** merchant-money-list?merchant_id=: the income of the shop's done orders and its withdrawals, newest first. */
    private Object moneyList(Req r) throws Refusal {
        Map<String, Object> m = merchant(store, r.str("merchant_id"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> o : ordersIn(m, 4)) {
            String time = Store.str(o, "finish_time");
            rows.add(Store.row(
                    "money", Store.money(share(o)),
                    "status", "1",
                    "trade_no", Store.str(o, "trade_no"),
                    "type", "订单收入",
                    "added_time", time.isEmpty() ? Store.str(o, "added_time") : time));
        }
        for (Map<String, Object> j : withdrawals(m)) {
            int status = Store.intv(j, "status", 0);
            rows.add(Store.row(
                    "money", Store.money(Store.dbl(j, "money", 0)),
                    "status", String.valueOf(status),
                    "trade_no", Store.str(j, "trade_no"),
                    "type", status == 0 ? "提现（审核中）" : status == 1 ? "提现" : "提现（未通过）",
                    "added_time", Store.str(j, "added_time")));
        }
        return Store.row("list", Store.newestFirst(rows));
    }

    /** merchant-withdraw (merchant_id, money): a request to pay out turnover, waiting for review. */
    private Object withdraw(Req r) throws Refusal {
        Map<String, Object> m = merchant(store, r.str("merchant_id"));
        double amount = r.dbl("money", -1);
        if (amount <= 0) {
            throw new Refusal("请输入有效金额");
        }
        Map<String, Object> config = DispatchApi.withdrawConfig(store);
        double min = Store.dbl(config, "withdrawmoney_min", 0);
        double max = Store.dbl(config, "withdrawmoney_max", Double.MAX_VALUE);
        if (amount < min) {
            throw new Refusal("提现金额不能少于" + Store.money(min) + "元");
        }
        if (amount > max) {
            throw new Refusal("单次提现金额不能超过" + Store.money(max) + "元");
        }
        if (amount > withdrawable(m) + 1e-9) {
            throw new Refusal("可提现金额不足");
        }
        String id = store.nextId("withdrawals", "withdrawal_id");
        store.insert("withdrawals", "withdrawal_id", Store.row(
                "withdrawal_id", id,
                "user_id", Store.str(m, "user_id"),
                "kind", "merchant",
                "merchant_id", Store.str(m, "merchant_id"),
                "money", Store.money(amount),
                "status", 0,
                "trade_no", "TX" + Store.now("yyyyMMddHHmmss") + id,
                "added_time", Store.now()));
        return new Reply("申请成功,等待审核", new LinkedHashMap<String, Object>());
    }

    // ---- weighing ----

    /** merchant-weight-list?merchant_id=: the customers' open cart lines of the shop's weighed products not weighed yet. */
    private Object weightList(Req r) throws Refusal {
        Map<String, Object> m = merchant(store, r.str("merchant_id"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> line : toWeigh(m)) {
            Map<String, Object> p = productOf(store, line);
            Map<String, Object> user = store.find("users", "user_id", Store.str(line, "user_id"));
            Map<String, Object> item = Store.pick(p, "logo", "name", "brief_description", "unit_weight");
            item.put("cart_id", Store.str(line, "cart_id"));
            item.put("nickname", user == null ? "" : Store.str(user, "nickname"));
            item.put("demand", Store.str(line, "demand"));
            item.put("quantity", String.valueOf(Store.intv(line, "quantity", 0)));
            item.put("unit_price", Store.money(Store.dbl(p, "unit_price", 0)));
            list.add(item);
        }
        return Store.row("list", list);
    }

    /** merchant-weight (cart_id, weight in kg): the line's weight, and its price at the product's price per unit weight. */
    private Object weigh(Req r) throws Refusal {
        Map<String, Object> line = store.need("carts", "该商品已下单或已删除", "cart_id", r.str("cart_id"), "status", 0);
        double weight = r.dbl("weight", -1);
        if (weight <= 0) {
            throw new Refusal("请输入有效重量");
        }
        Map<String, Object> p = productOf(store, line);
        double unitWeight = Store.dbl(p, "unit_weight", 0);
        if (unitWeight <= 0) {
            throw new Refusal("商品不存在");
        }
        weight = Math.round(weight * 1000) / 1000.0;
        line.put("weight", weight);
        line.put("price", Store.money(weight / unitWeight * Store.dbl(p, "unit_price", 0)));
        return new Reply("称重成功", new LinkedHashMap<String, Object>());
    }

    // ---- products ----

    /** merchant-product-list?merchant_id=&status=-1|0|1: the shop's products, all or on / off the shelf. */
    private Object productList(Req r) throws Refusal {
        Map<String, Object> m = merchant(store, r.str("merchant_id"));
        int status = r.intv("status", -1);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> p : store.select("products", "merchant_id", Store.str(m, "merchant_id"))) {
            if (status == -1 || Store.intv(p, "status", 0) == status) {
                Map<String, Object> item = Store.pick(p, "product_id", "unit_weight", "name", "logo",
                        "brief_description", "producting_area");
                item.put("status", Store.intv(p, "status", 0));
                item.put("unit_price", Store.money(Store.dbl(p, "unit_price", 0)));
                item.put("type", String.valueOf(Store.intv(p, "type", 1)));
                list.add(item);
            }
        }
        return Store.row("product_list", list);
    }

    /** merchant-product-edit (merchant_id, product_id, status 0|1, unit_price): the shelf state and the price. */
    private Object editProduct(Req r) throws Refusal {
        Map<String, Object> p = store.need("products", "产品不存在",
                "merchant_id", r.str("merchant_id"), "product_id", r.str("product_id"));
        int status = r.intv("status", -1);
        if (status != 0 && status != 1) {
            throw new Refusal("产品状态有误");
        }
        double price = r.dbl("unit_price", -1);
        if (price <= 0) {
            throw new Refusal("请输入有效价格");
        }
        int before = Store.intv(p, "status", 0);
        p.put("status", status);
        p.put("unit_price", Store.money(price));
        String msg = status == before ? "修改成功" : status == 1 ? "下架成功" : "上架成功";
        return new Reply(msg, new LinkedHashMap<String, Object>());
    }

    /**
     * platform-product-list?merchant_id=&tag_id=: the product categories and the platform's products of one (the
     * first when tag_id is empty), is_select 1 for those the shop already sells.
     */
    private Object platformList(Req r) throws Refusal {
        Map<String, Object> m = merchant(store, r.str("merchant_id"));
        List<Map<String, Object>> tags = new ArrayList<>();
        for (Map<String, Object> tag : store.select("tags", "type", "2")) {
            tags.add(Store.pick(tag, "tag_id", "name", "logo", "type"));
        }
        String tagId = r.str("tag_id");
        if (tagId.isEmpty() && !tags.isEmpty()) {
            tagId = Store.str(tags.get(0), "tag_id");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> pp : store.select("platform_products", "tag_id", tagId)) {
            Map<String, Object> item = Store.pick(pp, "product_id", "name", "logo", "brief_description");
            boolean sold = store.find("products", "merchant_id", Store.str(m, "merchant_id"),
                    "product_id", Store.str(pp, "product_id")) != null;
            item.put("is_select", sold ? 1 : 0);
            list.add(item);
        }
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("tag_list", tags);
        content.put("product_list", list);
        return content;
    }

    /** platform-product-detail?product_id=: a platform product as ProductDetail reads it. */
    private Object platformDetail(Req r) throws Refusal {
        Map<String, Object> pp = store.need("platform_products", "产品不存在", "product_id", r.str("product_id"));
        Map<String, Object> d = Store.pick(pp, "banner1", "banner2", "banner3", "name", "brief_description",
                "description", "producting_area", "unit_weight");
        d.put("type", Store.intv(pp, "type", 1));
        d.put("sales", "0");
        d.put("quantity", 0);
        d.put("option", pp.get("options"));
        return d;
    }

    /** merchant-product-add (merchant_id, product_id, unit_price, unit_weight): the shop sells a platform product. */
    private Object addProduct(Req r) throws Refusal {
        Map<String, Object> m = merchant(store, r.str("merchant_id"));
        Map<String, Object> pp = store.need("platform_products", "产品不存在", "product_id", r.str("product_id"));
        String merchantId = Store.str(m, "merchant_id");
        String productId = Store.str(pp, "product_id");
        if (store.find("products", "merchant_id", merchantId, "product_id", productId) != null) {
            throw new Refusal("该产品已添加");
        }
        double price = r.dbl("unit_price", -1);
        if (price <= 0) {
            throw new Refusal("请输入有效价格");
        }
        String unitWeight = r.has("unit_weight") ? r.str("unit_weight") : Store.str(pp, "unit_weight");
        if (r.has("unit_weight") && r.dbl("unit_weight", -1) <= 0) {
            throw new Refusal("产品单位重量有误");
        }
        Map<String, Object> p = Store.pick(pp, "product_id", "tag_id", "name", "logo", "brief_description",
                "description", "banner1", "banner2", "banner3", "producting_area", "type", "options");
        p.put("merchant_id", merchantId);
        p.put("unit_price", Store.money(price));
        p.put("unit_weight", unitWeight);
        p.put("status", 0);
        p.put("sales", 0);
        store.insert("products", null, p);
        return new Reply("添加成功", new LinkedHashMap<String, Object>());
    }

    /** merchant-product-delete (merchant_id, product_id): the shop stops selling it; open cart lines of it go too. */
    private Object deleteProduct(Req r) throws Refusal {
        String merchantId = r.str("merchant_id");
        String productId = r.str("product_id");
        if (store.delete("products", "merchant_id", merchantId, "product_id", productId) == 0) {
            throw new Refusal("产品不存在");
        }
        store.delete("carts", "merchant_id", merchantId, "product_id", productId, "status", 0);
        return new Reply("移除成功", new LinkedHashMap<String, Object>());
    }

    // ---- helpers ----

    /** The shop of that merchant_id, or a refusal. */
    static Map<String, Object> merchant(Store store, String merchantId) throws Refusal {
        return store.need("merchants", "商户不存在", "merchant_id", merchantId);
    }

    /** The request's shop when the request's user owns it. */
    private Map<String, Object> own(Req r) throws Refusal {
        Map<String, Object> m = merchant(store, r.str("merchant_id"));
        if (!r.str("user_id").equals(Store.str(m, "user_id"))) {
            throw new Refusal("无权操作该商户");
        }
        return m;
    }

    /** The shop's product orders in one state. */
    private List<Map<String, Object>> ordersIn(Map<String, Object> m, int status) {
        return store.select("orders", "trade_type", 1, "merchant_id", Store.str(m, "merchant_id"),
                "trade_status", status);
    }

    /** The shop's paid product orders (paid, stocked, on the way or done). */
    private List<Map<String, Object>> paidOrders(Map<String, Object> m) {
        List<Map<String, Object>> orders = new ArrayList<>();
        for (Map<String, Object> o : store.select("orders", "trade_type", 1, "merchant_id", Store.str(m, "merchant_id"))) {
            int status = Store.intv(o, "trade_status", 0);
            if (status >= 1 && status <= 4) {
                orders.add(o);
            }
        }
        return orders;
    }

    /** The shop's part of an order's money: all of it, less the delivery money when a courier carries it. */
    private static double share(Map<String, Object> o) {
        boolean courier = !Store.str(o, "deliveryman_id").isEmpty() || Store.str(o, "delivery_type").equals("2");
        return Store.dbl(o, "trade_money", 0) - (courier ? Store.dbl(o, "delivery_money", 0) : 0);
    }

    private List<Map<String, Object>> withdrawals(Map<String, Object> m) {
        return store.select("withdrawals", "kind", "merchant", "merchant_id", Store.str(m, "merchant_id"));
    }

    /** The money of the shop's withdrawals waiting for review. */
    private double waiting(Map<String, Object> m) {
        double sum = 0;
        for (Map<String, Object> j : withdrawals(m)) {
            if (Store.intv(j, "status", 0) == 0) {
                sum += Store.dbl(j, "money", 0);
            }
        }
        return sum;
    }

    /** Settled income less what was paid out and what is waiting. */
    private double withdrawable(Map<String, Object> m) {
        return Store.dbl(m, "turnover_income", 0) - Store.dbl(m, "turnover_outgo", 0) - waiting(m);
    }

    /** The customers' open cart lines of the shop's weighed (type 2) products that have no weight yet. */
    private List<Map<String, Object>> toWeigh(Map<String, Object> m) {
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Map<String, Object> line : store.select("carts", "merchant_id", Store.str(m, "merchant_id"), "status", 0)) {
            if (Store.intv(productOf(store, line), "type", 1) == 2 && Store.str(line, "weight").isEmpty()) {
                lines.add(line);
            }
        }
        return lines;
    }

    /** The shop's product of a cart or order line (an empty row when there is none). */
    static Map<String, Object> productOf(Store store, Map<String, Object> line) {
        Map<String, Object> p = store.find("products", "merchant_id", Store.str(line, "merchant_id"),
                "product_id", Store.str(line, "product_id"));
        return p == null ? new LinkedHashMap<String, Object>() : p;
    }

    /** An order line's weight in kg: as weighed, else quantity × unit weight. */
    private static double lineWeight(Map<String, Object> line, Map<String, Object> p) {
        if (!Store.str(line, "weight").isEmpty()) {
            return Store.dbl(line, "weight", 0);
        }
        String unit = Store.str(line, "unit_weight");
        double unitWeight = unit.isEmpty() && p != null ? Store.dbl(p, "unit_weight", 0) : Store.dbl(line, "unit_weight", 0);
        return Math.round(Store.intv(line, "quantity", 0) * unitWeight * 1000) / 1000.0;
    }

    /** An order line's money: as set, else quantity × unit price. */
    static double lineMoney(Map<String, Object> line) {
        if (!Store.str(line, "money").isEmpty()) {
            return Store.dbl(line, "money", 0);
        }
        return Store.intv(line, "quantity", 0) * Store.dbl(line, "unit_price", 0);
    }

    /** The line's own value of key, else the product's value of productKey. */
    static String text(Map<String, Object> line, String key, Map<String, Object> p, String productKey) {
        String v = Store.str(line, key);
        return !v.isEmpty() || p == null ? v : Store.str(p, productKey);
    }
}
