/*
 * Seeds favourites and reviews for user 1 straight into the store, then opens the matching screen
 * from the mine tab. It checks both pages of that screen's pager: shops on the first page and
 * products on the second. The list views are reached through each fragment's static getInstance.
 * Clicking a favourite must start the shop's product list or the product's detail with the right
 * ids.
 */
package com.syvania.caixiansong.mine;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.syvania.caixiansong.R;
import com.syvania.caixiansong.fragment.CollectionMFragment;
import com.syvania.caixiansong.fragment.CollectionPFragment;
import com.syvania.caixiansong.fragment.CommentMFragment;
import com.syvania.caixiansong.fragment.CommentPFragment;
import com.syvania.caixiansong.module.common.MainActivity;
import com.syvania.caixiansong.module.home.ProductDetailActivity;
import com.syvania.caixiansong.module.home.ProductListActivity;
import com.syvania.caixiansong.module.mine.CollectionActivity;
import com.syvania.caixiansong.module.mine.MyEvaluateActivity;

import org.junit.Test;

import backend.Store;

import static org.junit.Assert.assertEquals;

/** The customer's favourites (shops and products, each opening its page) and own reviews. */
public class FavouritesAndReviewsTest extends MineTestCase {

    @Test
    public void favouritesListShopsAndProductsAndOpenThem() {
        // Type 2 with no product is the shop favourite, and type 1 with product 3 is the product
        // favourite; each list shows exactly one row.
        mark(2, "");
        mark(1, "3");
        MainActivity main = mineTab();
        click(main.findViewById(R.id.layout_collection));
        CollectionActivity favourites = next(main, CollectionActivity.class);

        ListView shops = list(CollectionMFragment.getInstance().getView(), R.id.lv_collections);
        await("the favourite shops", () -> rows(shops) == 1);
        View shop = row(shops, 0);
        assertEquals("鲜蔬果园", text(shop, R.id.tv_shop_title));
        click(shop);
        // A shop row opens that shop's product list, keyed by merchant id 1.
        Intent open = started(favourites, ProductListActivity.class);
        assertEquals("1", open.getStringExtra("intent_merchant_id"));

        ((ViewPager) favourites.findViewById(R.id.viewpager)).setCurrentItem(1);
        // This list is read only after the pager turns to its second page.
        ListView products = list(CollectionPFragment.getInstance().getView(), R.id.lv_collections);
        await("the favourite products", () -> rows(products) == 1);
        View product = row(products, 0);
        assertEquals("红富士苹果", text(product, R.id.tv_pro_name));
        click(product);
        open = started(favourites, ProductDetailActivity.class);
        // A product row passes both its product id and the id of the shop it belongs to.
        assertEquals("3", open.getStringExtra("intent_product_id"));
        assertEquals("1", open.getStringExtra("intent_merchant_id"));
    }

    @Test
    public void reviewsListTheUsersShopAndProductComments() {
        // Type "2" without a product is a shop review, and type "1" with product 2 is a product
        // review. The product row shows the product's name rather than the shop's.
        comment("2", "", "送货很快，蔬菜也新鲜，下次还来");
        comment("1", "2", "西红柿沙甜多汁，孩子很喜欢吃");
        MainActivity main = mineTab();
        click(main.findViewById(R.id.layout_my_evaluate));
        MyEvaluateActivity reviews = next(main, MyEvaluateActivity.class);

        ListView shops = list(CommentMFragment.getInstance().getView(), R.id.lv_comments);
        await("the shop reviews", () -> rows(shops) == 1);
        assertEquals("鲜蔬果园", text(row(shops, 0), R.id.tv_comment_name));
        assertEquals("送货很快，蔬菜也新鲜，下次还来", text(row(shops, 0), R.id.tv_comment_content));

        ((ViewPager) reviews.findViewById(R.id.viewpager)).setCurrentItem(1);
        ListView products = list(CommentPFragment.getInstance().getView(), R.id.lv_comments);
        await("the product reviews", () -> rows(products) == 1);
        assertEquals("西红柿", text(row(products, 0), R.id.tv_comment_name));
        assertEquals("西红柿沙甜多汁，孩子很喜欢吃", text(row(products, 0), R.id.tv_comment_content));
    }

    /**
     * Finds the list inside a fragment's view. The fragment must already have created its view, or
     * getView returns null.
     */
    private static ListView list(View fragmentView, int id) {
        return (ListView) fragmentView.findViewById(id);
    }

    /**
     * Inserts a favourite of user 1 at merchant 1; an empty product id ties it to no product.
     */
    private void mark(int type, String productId) {
        server.store().insert("marks", "mark_id", Store.row("user_id", "1", "type", type, "merchant_id", "1",
                "product_id", productId, "added_time", Store.now()));
    }

    /**
     * Inserts a score-5 review by user 1 on order 1 at merchant 1, with an empty order-line id.
     */
    private void comment(String type, String productId, String content) {
        server.store().insert("comments", "comment_id", Store.row("type", type, "user_id", "1", "order_id", "1",
                "merchant_id", "1", "product_id", productId, "order_product_id", "", "content", content,
                "score", "5", "added_time", Store.now()));
    }
}
