// Stand-in for the app's backend, which can't be had: the account endpoints (login, register, password, profile).
package backend;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

/**
 * Accounts: user-login, captcha-img, captcha-phone, user-reg, retrieve-password, my-password-edit, my-datum-edit,
 * user-logout, my-order-quantity, user-feedback-add, agreement, version-renew.
 * Tables: users, captchas (phone, img_code, sms_code), feedbacks; read: deliverymen, addresses, orders, agreements,
 * versions and the object config.
 */
public class AccountApi {

    private static final Random RANDOM = new Random();

    private final Store store;

    private AccountApi(Store store) {
        this.store = store;
    }

    public static void register(Server s) {
        final AccountApi a = new AccountApi(s.store());
        s.register("user-login", a::login);
        s.register("captcha-img", a::captchaImg);
        s.register("captcha-phone", a::captchaPhone);
        s.register("user-reg", a::register);
        s.register("retrieve-password", a::retrievePassword);
        s.register("my-password-edit", a::editPassword);
        s.register("my-datum-edit", a::editDatum);
        s.register("user-logout", a::logout);
        s.register("my-order-quantity", a::orderQuantity);
        s.register("user-feedback-add", a::addFeedback);
        s.register("agreement", a::agreement);
        s.register("version-renew", a::versionRenew);
    }

    /** The user of the request's user_id, or a refusal. */
    static Map<String, Object> user(Store store, Req r) throws Refusal {
        return user(store, r.str("user_id"));
    }

    /** The user of that user_id, or a refusal. */
    static Map<String, Object> user(Store store, String userId) throws Refusal {
        return store.need("users", "用户不存在", "user_id", userId);
    }

    /** A user's courier audit status (0 pending, 1 passed, 2 refused), -1 for a user who never applied. */
    static int deliverymanStatus(Store store, String userId) {
        Map<String, Object> d = store.find("deliverymen", "user_id", userId);
        return d == null ? -1 : Store.intv(d, "status", -1);
    }

    private Object login(Req r) throws Refusal {
        String phone = r.need("phone", "手机号不能为空");
        String password = r.need("password", "密码不能为空");
        Map<String, Object> user = store.need("users", "该手机号未注册", "phone", phone);
        if (!password.equals(Store.str(user, "password"))) {
            throw new Refusal("密码错误");
        }
        if (r.has("token")) {
            user.put("device_token", r.str("token"));
        }
        String userId = Store.str(user, "user_id");
        Map<String, Object> address = store.find("addresses", "user_id", userId, "status", 1);
        Map<String, Object> config = store.object("config");

        Map<String, Object> info = new LinkedHashMap<>();
        info.put("user_id", userId);
        info.put("avatar", Store.str(user, "avatar"));
        info.put("nickname", Store.str(user, "nickname"));
        info.put("deliveryman_status", deliverymanStatus(store, userId));
        info.put("default_address_id", address == null ? "" : Store.str(address, "user_address_id"));
        info.put("config", Store.pick(config, "contract_tel", "withdrawmoney_config"));
        return new Reply("登录成功", info);
    }

    private Object captchaImg(Req r) {
        String code = digits(4);
        captcha(r.str("phone")).put("img_code", code);
        return Raw.png(Images.captcha(code));
    }

    private Object captchaPhone(Req r) throws Refusal {
        String phone = r.need("phone", "手机号不能为空");
        String code = r.need("code", "图形验证码不能为空");
        Map<String, Object> captcha = captcha(phone);
        if (Store.str(captcha, "img_code").isEmpty() || !code.trim().equals(Store.str(captcha, "img_code"))) {
            throw new Refusal("图形验证码错误");
        }
        captcha.put("img_code", "");
        String sms = digits(6);
        captcha.put("sms_code", sms);
        // The real backend texts this code to the phone, but this stub only prints it to standard
        // output, so the code has to be read from the server's console before calling user-reg or
        // retrieve-password.
        System.out.println("SMS to " + phone + ": " + sms);
        return new Reply("短信发送成功", new LinkedHashMap<String, Object>());
    }

    private Object register(Req r) throws Refusal {
        String phone = r.need("phone", "手机号不能为空");
        String password = r.need("password", "密码不能为空");
        String sms = r.need("captcha", "验证码不能为空");
        if (store.find("users", "phone", phone) != null) {
            throw new Refusal("该手机号已注册");
        }
        checkSms(phone, sms);
        Map<String, Object> user = Store.row(
                "phone", phone,
                "password", password,
                "nickname", "",
                "avatar", "",
                "balance", "0.00",
                "device_token", "",
                "added_time", Store.now());
        store.insert("users", "user_id", user);
        return new Reply("注册成功", Store.pick(user, "user_id"));
    }

    private Object retrievePassword(Req r) throws Refusal {
        String phone = r.need("phone", "手机号不能为空");
        String sms = r.need("captcha", "验证码不能为空");
        String password = r.need("password", "密码不能为空");
        Map<String, Object> user = store.need("users", "该手机号未注册", "phone", phone);
        checkSms(phone, sms);
        user.put("password", password);
        return new Reply("修改成功", new LinkedHashMap<String, Object>());
    }

    private Object editPassword(Req r) throws Refusal {
        Map<String, Object> user = user(store, r);
        String old = r.need("old_password", "原密码不能为空");
        String password = r.need("new_password", "新密码不能为空");
        if (!old.equals(Store.str(user, "password"))) {
            throw new Refusal("原密码错误");
        }
        if (!password.equals(r.str("repeat_password"))) {
            throw new Refusal("两次输入的密码不一致");
        }
        user.put("password", password);
        return new Reply("修改成功", new LinkedHashMap<String, Object>());
    }

    private Object editDatum(Req r) throws Refusal {
        Map<String, Object> user = user(store, r);
        if (r.has("nickname")) {
            user.put("nickname", r.str("nickname"));
        }
        if (r.has("avatar")) {
            user.put("avatar", r.str("avatar"));
        }
        return new Reply("修改成功", new LinkedHashMap<String, Object>());
    }

    private Object logout(Req r) {
        Map<String, Object> user = store.find("users", "user_id", r.str("user_id"));
        if (user != null && r.has("device_token") && r.str("device_token").equals(Store.str(user, "device_token"))) {
            user.put("device_token", "");
        }
        return new LinkedHashMap<String, Object>();
    }

    /** The badges of the mine tab: orders (table "orders", by trade_type and trade_status) and the balance. */
    private Object orderQuantity(Req r) throws Refusal {
        Map<String, Object> user = user(store, r);
        String userId = Store.str(user, "user_id");
        Map<String, Object> counts = new LinkedHashMap<>();
        counts.put("new_count", count(userId, 1, 0));
        counts.put("beihuo_count", count(userId, 1, 1) + count(userId, 1, 2));
        counts.put("delivered_count", count(userId, 1, 3));
        counts.put("express_new_count", count(userId, 3, 0));
        counts.put("express_paid_count", count(userId, 3, 1));
        counts.put("express_confirmed_count", count(userId, 3, 2));
        counts.put("express_delivered_count", count(userId, 3, 3));
        counts.put("balance", Store.money(Store.dbl(user, "balance", 0)));
        counts.put("contract_tel", Store.str(store.object("config"), "contract_tel"));
        return counts;
    }

    private Object addFeedback(Req r) throws Refusal {
        Map<String, Object> user = user(store, r);
        String subject = r.need("subject", "内容不能为空");
        store.insert("feedbacks", "feedback_id", Store.row(
                "user_id", Store.str(user, "user_id"),
                "type", r.str("type"),
                "category", r.str("category"),
                "subject", subject,
                "added_time", Store.now()));
        return new Reply("提交成功", new LinkedHashMap<String, Object>());
    }

    /** agreement?type=N: the content is the agreement's HTML text. */
    private Object agreement(Req r) throws Refusal {
        Map<String, Object> a = store.need("agreements", "协议不存在", "type", r.str("type"));
        return Store.str(a, "content");
    }

    private Object versionRenew(Req r) throws Refusal {
        String type = r.has("type") ? r.str("type") : "1";
        Map<String, Object> v = store.need("versions", "暂无版本信息", "type", type);
        return Store.pick(v, "version_code", "version_name", "apk_url", "describe", "apk_size");
    }

    private int count(String userId, int tradeType, int tradeStatus) {
        return store.select("orders", "user_id", userId, "trade_type", tradeType, "trade_status", tradeStatus).size();
    }

    private Map<String, Object> captcha(String phone) {
        Map<String, Object> c = store.find("captchas", "phone", phone);
        if (c == null) {
            c = store.insert("captchas", null, Store.row("phone", phone, "img_code", "", "sms_code", ""));
        }
        return c;
    }

    private void checkSms(String phone, String sms) throws Refusal {
        Map<String, Object> c = store.find("captchas", "phone", phone);
        if (c == null || Store.str(c, "sms_code").isEmpty() || !sms.trim().equals(Store.str(c, "sms_code"))) {
            throw new Refusal("验证码错误");
        }
        c.put("sms_code", "");
    }

    private static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }
}
