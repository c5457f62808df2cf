/*
 * Drives the cart screen against the server and checks that the total shown follows the server
 * after each edit. Apple (product 3) costs ¥8.80 and cabbage (product 1) ¥3.50: 2×8.80 + 98×3.50 =
 * ¥360.60.
 */
package com.syvania.caixiansong.shop;

import android.view.View;
import android.widget.ListView;

import com.syvania.caixiansong.R;
import com.syvania.caixiansong.entity.CartProduct;
import com.syvania.caixiansong.module.home.CartActivity;
import com.syvania.caixiansong.module.home.ProductListActivity;

import org.junit.Test;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The cart (cart-list, cart-edit, cart-delete): counts and totals come from the server, within 1..99 a line. */
public class CartTest extends ShopTestCase {

    @Test
    public void editingAndDeletingLinesChangesTheServersTotals() {
        inCart("3", "", 2);
        inCart("1", "", 98);
        login(CUSTOMER, PASSWORD);
        CartActivity cart = open(CartActivity.class, "intent_merchant_id", MARKET);
        ListView lines = (ListView) cart.findViewById(R.id.lv_products);
        // Cart lines load asynchronously, so wait for both before reading the total.
        await("the cart", () -> lines.getAdapter().getCount() == 2);
        assertEquals("¥360.60", text(cart, R.id.tv_cart_money));

        View apple = lines.getAdapter().getView(0, null, lines);
        assertEquals(APPLE, ((CartProduct) lines.getAdapter().getItem(0)).getName());
        click(apple.findViewById(R.id.iv_cart_reduce));
        // One apple fewer: 360.60 − 8.80 = 351.80. One more cabbage then makes 98 → 99: 351.80 +
        // 3.50 = 355.30.
        await("one apple", () -> text(cart, R.id.tv_cart_money).equals("¥351.80"));

        View cabbage = lines.getAdapter().getView(1, null, lines);
        click(cabbage.findViewById(R.id.iv_cart_plus));
        await("99 cabbages", () -> text(cart, R.id.tv_cart_money).equals("¥355.30"));
        // Lets the 99th cabbage's request finish before asking for a 100th, which the server must
        // refuse, leaving the stored quantity at 99.
        settle(200);
        click(cabbage.findViewById(R.id.iv_cart_plus));
        settle(500);
        assertEquals(99, Store.intv(find("carts", "product_id", "1"), "quantity", 0));

        clickFor("删除成功", apple.findViewById(R.id.item_right_txt));
        await("one line", () -> lines.getAdapter().getCount() == 1);
        // Only the 99 cabbages remain: 99 × 3.50 = 346.50.
        assertEquals("¥346.50", text(cart, R.id.tv_cart_money));
        assertNull(find("carts", "product_id", "3"));
    }

    @Test
    public void theServerRefusesMoreThan99OfALine() {
        // Start at the 99 limit, so a single add from the shop list is refused with the over-limit
        // toast.
        inCart("1", "", 99);
        ProductListActivity shop = shop(MARKET);
        assertEquals("99", text(shop, R.id.tv_cart_count));
        clickFor("超过最大可选数量", row(shop, "有机小白菜").findViewById(R.id.layout_add_cart));
        assertEquals(99, Store.intv(find("carts", "product_id", "1"), "quantity", 0));
    }
}
