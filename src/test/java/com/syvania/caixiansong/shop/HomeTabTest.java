/*
 * Checks the home tab once the customer is logged in. The market list loads first, one shop in the
 * located city. Switching the mode radio buttons reloads the list for food or hides it for
 * express. The bottom bar swaps which of the two single fragments is hidden.
 */
package com.syvania.caixiansong.shop;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.syvania.caixiansong.R;
import com.syvania.caixiansong.entity.Merchant;
import com.syvania.caixiansong.fragment.HomeFragment;
import com.syvania.caixiansong.fragment.MineFragment;
import com.syvania.caixiansong.module.common.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The customer's home tab: the located city, nearby market and food shops, the express mode, the bottom bar. */
public class HomeTabTest extends ShopTestCase {

    @Test
    public void modesListTheirShopsAndTheBottomBarSwitchesTabs() {
        MainActivity main = open(MainActivity.class, login(CUSTOMER, PASSWORD));
        ListView shops = (ListView) main.findViewById(R.id.lv_merchants);
        // The shop list fills in from the server, so wait before counting.
        await("market shops", () -> shops.getAdapter().getCount() > 0);
        assertEquals("杭州市", text(main, R.id.title_address));
        assertEquals(1, shops.getAdapter().getCount());
        assertEquals("鲜蔬果园", ((Merchant) shops.getAdapter().getItem(0)).getName());

        ((RadioButton) main.findViewById(R.id.rb_food)).setChecked(true);
        // The food list replaces the market list asynchronously, so the wait checks both the count
        // and the name.
        await("food shops", () -> shops.getAdapter().getCount() == 1
                && ((Merchant) shops.getAdapter().getItem(0)).getName().equals("邻家小厨"));

        ((RadioButton) main.findViewById(R.id.rb_express)).setChecked(true);
        assertEquals(View.GONE, shops.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_express_base).getVisibility());

        click(main.findViewById(R.id.layout_mine));
        // Both fragments come from getInstance, so these checks read the same instances that the
        // bottom bar toggles.
        assertTrue(HomeFragment.getInstance().isHidden());
        assertFalse(MineFragment.getInstance().isHidden());
        click(main.findViewById(R.id.layout_home));
        assertFalse(HomeFragment.getInstance().isHidden());
    }
}
