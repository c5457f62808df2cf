package com.syvania.caixiansong.shop;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.syvania.caixiansong.AppTestCase;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.entity.Product;
import com.syvania.caixiansong.module.home.ProductListActivity;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Store;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Shopping helpers: the shop's page and its product rows, specs, cart lines and coupons on the server. */
public abstract class ShopTestCase extends AppTestCase {

    /** The seeded market and two of its products: apple 8.80, pork 28.00 with specs 约500g / 约1000g. */
    static final String MARKET = "1";
    static final String APPLE = "红富士苹果";
    static final String PORK = "土猪五花肉";

    /** The customer logged in, on the shop's page with its products. */
    ProductListActivity shop(String merchantId) {
        login(CUSTOMER, PASSWORD);
        ProductListActivity shop = open(ProductListActivity.class, "intent_merchant_id", merchantId);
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
        clickFor("加入购物车成功", row(shop, name).findViewById(R.id.layout_add_cart));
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

    /** Whether the favourite icon shows the mark (once its drawable is there). */
    static boolean collected(ImageView icon) {
        return icon.getDrawable() != null && shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.ic_collected;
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
