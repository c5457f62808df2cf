/*
 * Checks a shop's product page and its details page. On the product page the tag popup narrows the
 * list and the sort buttons reorder it. The search box filters by part of a name. Favouriting the
 * shop stores a type-2 mark, and a page opened later has to show that mark from the server. The
 * details page shows the hours, address, description, reviews and stars, and opens the licence
 * image.
 */
package com.syvania.caixiansong.shop;

import android.widget.ImageView;
import android.widget.ListView;

import com.syvania.caixiansong.R;
import com.syvania.caixiansong.module.home.MerchantInfoActivity;
import com.syvania.caixiansong.module.home.ProductListActivity;
import com.syvania.caixiansong.module.common.ImgDetailActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A shop's page (product-list) and its details page (merchant-info), and favouriting the shop. */
public class ShopPageTest extends ShopTestCase {

    @Test
    public void tagsSearchAndSortNarrowAndOrderTheProducts() {
        ProductListActivity shop = shop(MARKET);
        assertEquals("鲜蔬果园", text(shop, R.id.tv_shop_title));
        assertEquals("08:00 - 21:00", text(shop, R.id.tv_business_hours));
        assertEquals("¥20起送", text(shop, R.id.tv_deliver_starting_price));

        click(shop.findViewById(R.id.layout_by_tag));
        ListView tags = popup().getContentView().findViewById(R.id.lv_pop_tag);
        assertEquals(3, tags.getAdapter().getCount());
        // The popup holds three tags; the second one leaves only the apple.
        pick(tags, 1);
        await("fruit", () -> names(shop).equals(Arrays.asList(APPLE)));

        click(shop.findViewById(R.id.layout_by_price));
        // By price, dearest first: pork at 28.00, apple at 8.80, then tomato and cabbage.
        await("dearest first", () -> names(shop).equals(Arrays.asList(PORK, APPLE, "西红柿", "有机小白菜")));
        click(shop.findViewById(R.id.layout_by_sale));
        await("least sold first", () -> names(shop).equals(Arrays.asList(PORK, APPLE, "有机小白菜", "西红柿")));

        // "白菜" matches only part of the cabbage's name, which shows the search also matches
        // partial names.
        type(shop, R.id.et_product_name, "白菜");
        click(shop.findViewById(R.id.iv_search));
        await("the search", () -> names(shop).equals(Arrays.asList("有机小白菜")));
    }

    @Test
    public void favouritingTheShopFollowsTheServer() {
        ProductListActivity shop = shop(MARKET);
        ImageView icon = (ImageView) shop.findViewById(R.id.iv_collect);
        click(icon);
        awaitToast("收藏成功");
        // The icon counts as switched on only if its drawable was built from ic_collected.
        assertEquals(R.drawable.ic_collected, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertNotNull(find("marks", "user_id", "1", "type", 2, "merchant_id", MARKET));

        // A new page has to read the mark back from the server.
        ProductListActivity again = open(ProductListActivity.class, "intent_merchant_id", MARKET);
        ImageView icon2 = (ImageView) again.findViewById(R.id.iv_collect);
        await("the mark", () -> collected(icon2));
        click(icon2);
        awaitToast("取消收藏");
        // Removing the favourite deletes the mark of any type for this shop.
        assertNull(find("marks", "user_id", "1", "merchant_id", MARKET));
    }

    @Test
    public void detailsShowTheShopAndItsLicence() {
        login(CUSTOMER, PASSWORD);
        MerchantInfoActivity info = open(MerchantInfoActivity.class, "intent_merchant_id", MARKET);
        // The details page shows the hours with seconds, unlike the list page's "08:00 - 21:00".
        await("the shop", () -> text(info, R.id.tv_merchant_open).equals("营业时间：08:00:00-21:00:00"));
        assertEquals("商户地址：广东省深圳市南山区粤海街道科技园路8号", text(info, R.id.tv_merchant_address));
        assertEquals("每日清晨从基地直采的新鲜蔬菜水果，三公里内一小时送达。", text(info, R.id.tv_merchant_description));
        ListView comments = (ListView) info.findViewById(R.id.lv_comments);
        assertEquals(1, comments.getAdapter().getCount());
        // The stars row holds five views.
        assertEquals(5, ((android.view.ViewGroup) info.findViewById(R.id.layout_stars)).getChildCount());

        click(info.findViewById(R.id.layout_merchant_business_licence));
        ImgDetailActivity licence = next(info, ImgDetailActivity.class);
        // The licence opens as an image screen that receives the path in its image_url extra.
        assertEquals("images/merchant_1_licence.png", licence.getIntent().getStringExtra("image_url"));
    }
}
