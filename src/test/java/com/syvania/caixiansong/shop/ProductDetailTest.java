/*
 * Drives a product's page against the server. detail() logs in, opens the page for a product and
 * waits until its name has loaded. One test reaches pork (product 4) from the shop list, checks
 * its facts and review, then toggles the favourite twice, once on a freshly opened page. The
 * others add to the cart through the spec dialog or, for a product without specs, straight away,
 * and check the stored quantities.
 */
package com.syvania.caixiansong.shop;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.syvania.caixiansong.R;
import com.syvania.caixiansong.module.home.ProductDetailActivity;
import com.syvania.caixiansong.module.home.ProductListActivity;

import org.junit.Test;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** A product's page: its facts and reviews, favouriting it, the spec dialog, adding to the cart. */
public class ProductDetailTest extends ShopTestCase {

    private ProductDetailActivity detail(String productId) {
        login(CUSTOMER, PASSWORD);
        ProductDetailActivity detail = open(ProductDetailActivity.class, "intent_merchant_id", MARKET,
                "intent_product_id", productId);
        await("the product", () -> !text(detail, R.id.tv_product_name).isEmpty());
        return detail;
    }

    @Test
    public void showsTheProductAndFavouritesIt() {
        ProductListActivity shop = shop(MARKET);
        // Picks the pork row by its position among the listed names, so the test doesn't depend on
        // the list's order.
        pick((ListView) shop.findViewById(R.id.lv_products), names(shop).indexOf(PORK));
        ProductDetailActivity detail = next(shop, ProductDetailActivity.class);
        await("the product", () -> text(detail, R.id.tv_product_name).equals(PORK));
        assertEquals("¥28.00/0.50kg", text(detail, R.id.tv_price));
        assertEquals("月销5笔", text(detail, R.id.tv_sales));
        assertEquals("按实际称重计价", text(detail, R.id.tv_product_description));
        assertEquals(1, ((ListView) detail.findViewById(R.id.lv_comments)).getAdapter().getCount());

        click(detail.findViewById(R.id.iv_header_option));
        awaitToast("收藏成功");
        // Favouriting a product stores a mark of type 1 with its product id.
        assertNotNull(find("marks", "user_id", "1", "type", 1, "product_id", "4"));
        // A freshly opened page has to show the mark from the server, not from the earlier page's
        // state.
        ProductDetailActivity again = open(ProductDetailActivity.class, "intent_merchant_id", MARKET,
                "intent_product_id", "4");
        await("the mark", () -> collected((android.widget.ImageView) again.findViewById(R.id.iv_header_option)));
        click(again.findViewById(R.id.iv_header_option));
        awaitToast("取消收藏");
        assertNull(find("marks", "user_id", "1", "product_id", "4"));
    }

    @Test
    public void theSpecDialogAsksForASpecAndShowsTheCountInTheCart() {
        ProductDetailActivity detail = detail("4");
        AlertDialog dialog = specDialog(detail.findViewById(R.id.tv_add_cart));
        // Confirming before any spec is chosen is refused with a toast.
        click(dialog.getWindow().findViewById(R.id.tv_confirm));
        assertEquals("请选择产品规格", toast());
        chooseSpec(dialog, 1, 2);
        awaitToast("加入购物车成功");
        // The cart row is looked up by product and option, so each spec keeps its own quantity.
        assertEquals(3, Store.intv(find("carts", "product_id", "4", "option_value_id", "2"), "quantity", 0));

        AlertDialog again = specDialog(detail.findViewById(R.id.tv_add_cart));
        TextView count = again.getWindow().findViewById(R.id.cart_num);
        // Choosing the second spec chip shows its quantity already in the cart, 3.
        click(((ViewGroup) again.getWindow().findViewById(R.id.id_flowlayout)).getChildAt(1));
        await("the count in the cart", () -> count.getText().toString().equals("3"));
        // From 3, nine presses stop at 11: eight are accepted and the ninth is refused with the
        // over-limit toast.
        for (int i = 0; i < 9; i++) {
            click(again.getWindow().findViewById(R.id.iv_cart_plus));
        }
        assertEquals("11", count.getText().toString());
        assertEquals("超过最大可选数量", toast());
    }

    @Test
    public void addingAPlainProductCountsUp() {
        ProductDetailActivity detail = detail("3");
        click(detail.findViewById(R.id.tv_add_cart));
        awaitToast("加入购物车成功");
        // Lets the first add finish, so the second raises the same row to 2 rather than racing it.
        settle(500);
        clickFor("加入购物车成功", detail.findViewById(R.id.tv_add_cart));
        assertEquals(2, Store.intv(find("carts", "product_id", "3"), "quantity", 0));
    }
}
