package com.syvania.caixiansong.shop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;

import com.syvania.caixiansong.AppTestCase;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.entity.Product;
import com.syvania.caixiansong.module.home.ProductListActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Shopping helpers: screens destroyed after the test (some keep fragments in statics), product rows, specs. */
public abstract class ShopTestCase extends AppTestCase {

    /** The seeded market and two of its products: apple 8.80, pork 28.00 with specs 约500g / 约1000g. */
    static final String MARKET = "1";
    static final String APPLE = "红富士苹果";
    static final String PORK = "土猪五花肉";

    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @After
    public void destroyScreens() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            close(controllers.get(i).get());
        }
    }

    /** Leaves the screen, as the back key would. */
    void close(Activity screen) {
        for (ActivityController<?> c : controllers) {
            if (c.get() == screen && !screen.isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
    }

    /** Builds the screen from its Intent, as Android would. */
    <T extends Activity> T screen(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        controllers.add(c);
        c.setup();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return c.get();
    }

    /** The screen that {@code from} started, checked. */
    <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = started(from);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return screen(expected, intent);
    }

    /** Waits until the screen starts another, then builds it. */
    <T extends Activity> T awaitScreen(Activity from, Class<T> expected) {
        await(expected.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        return follow(from, expected);
    }

    /** A screen opened with intent_merchant_id and more extras (key, value, ...). */
    <T extends Activity> T shopScreen(Class<T> cls, String merchantId, String... extras) {
        Bundle b = new Bundle();
        b.putString("intent_merchant_id", merchantId);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            b.putString(extras[i], extras[i + 1]);
        }
        return screen(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtras(b));
    }

    /** The customer logged in, on the shop's page with its products. */
    ProductListActivity shop(String merchantId) {
        login(CUSTOMER, PASSWORD);
        ProductListActivity shop = shopScreen(ProductListActivity.class, merchantId);
        ListView list = (ListView) shop.findViewById(R.id.lv_products);
        await("the shop's products", () -> list.getAdapter().getCount() > 0);
        return shop;
    }

    static List<String> names(ProductListActivity shop) {
        Adapter adapter = ((ListView) shop.findViewById(R.id.lv_products)).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((Product) adapter.getItem(i)).getName());
        }
        return names;
    }

    static View row(ProductListActivity shop, String name) {
        ListView list = (ListView) shop.findViewById(R.id.lv_products);
        int i = names(shop).indexOf(name);
        if (i < 0) {
            fail(name + " is not listed");
        }
        return list.getAdapter().getView(i, null, list);
    }

    /** Adds one more of a plain product from its row. */
    static void addPlain(ProductListActivity shop, String name) {
        ShadowToast.reset();
        click(row(shop, name).findViewById(R.id.layout_add_cart));
        awaitToast("加入购物车成功");
    }

    static AlertDialog specDialog(View button) {
        click(button);
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Picks the spec, adds to the count with +, and confirms. */
    static void chooseSpec(AlertDialog dialog, int spec, int plus) {
        ViewGroup specs = dialog.getWindow().findViewById(R.id.id_flowlayout);
        click(specs.getChildAt(spec));
        settle(300);
        for (int i = 0; i < plus; i++) {
            click(dialog.getWindow().findViewById(R.id.iv_cart_plus));
        }
        ShadowToast.reset();
        click(dialog.getWindow().findViewById(R.id.tv_confirm));
    }

    /** Taps the list's item, as a person would. */
    static void pick(ListView list, int i) {
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
    }

    /** The content of the popup shown last. */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static void awaitToast(String text) {
        await("toast " + text, () -> text.equals(toast()));
    }

    Map<String, Object> find(String table, Object... keysAndValues) {
        return server.store().find(table, keysAndValues);
    }

    String balance(String userId) {
        return Store.str(find("users", "user_id", userId), "balance");
    }

    /** An open line in the customer's cart at the market. */
    void inCart(String productId, String optionValueId, int quantity) {
        server.store().insert("carts", "cart_id", Store.row("user_id", "1", "merchant_id", MARKET,
                "product_id", productId, "option_value_id", optionValueId, "demand", "", "quantity", quantity,
                "status", 0, "order_id", "", "added_time", Store.now()));
    }

    /** The user has claimed the coupon (a row as coupon-receive adds it). */
    void claim(String userId, String couponId) {
        server.store().insert("user_coupons", "user_coupon_id", Store.row("user_id", userId, "coupon_id", couponId,
                "status", 0, "order_id", "", "added_time", Store.now()));
    }
}
