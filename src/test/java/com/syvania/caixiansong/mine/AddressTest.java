/*
 * Walks the customer's address book through its screens and through the server's endpoints. Tests
 * log in as the seeded customer (user 1), whose seeded address 1 is the default, and reach the
 * book from the mine tab. The map pick is done by handing the map screen's result back to the edit
 * screen. After each step, onlyDefault() checks that the customer has exactly one default address.
 */
package com.syvania.caixiansong.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.amap.api.services.core.PoiItem;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.module.common.MainActivity;
import com.syvania.caixiansong.module.mine.AddressActivity;
import com.syvania.caixiansong.module.mine.EditAddressActivity;
import com.syvania.caixiansong.module.mine.MapAreaActivity;
import com.syvania.caixiansong.utils.common.SPUtil;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The customer's address book: add on the map, edit, make default, remove; and the rules under them. */
public class AddressTest extends MineTestCase {

    @Test
    public void addressAddedOnTheMapBecomesTheDefault() {
        // The customer starts with the one seeded address.
        AddressActivity book = addressBook(1);
        ListView list = (ListView) book.findViewById(R.id.lv_address);
        click(book.findViewById(R.id.iv_header_option));
        EditAddressActivity edit = next(book, EditAddressActivity.class);
        type(edit, R.id.et_address_name, "张小明");
        type(edit, R.id.et_address_phone, CUSTOMER);
        click(edit.findViewById(R.id.tv_save));
        // Saving is refused until a place has been picked on the map.
        assertEquals("请先选择地图地址", toast());

        click(edit.findViewById(R.id.iv_choose_map));
        // The map is opened for a result, and that same request Intent then opens the map screen
        // so that its result can be handed back.
        Intent where = shadowOf(edit).getNextStartedActivityForResult().intent;
        MapAreaActivity map = open(MapAreaActivity.class, where);
        ListView places = (ListView) map.findViewById(R.id.lv_pois);
        // The place list is first filled with places near the device's location, before any
        // search.
        await("the places near the device", () -> places.getAdapter() != null && places.getAdapter().getCount() > 0);
        click(map.findViewById(R.id.iv_search));
        assertEquals("请输入搜索条件", toast());
        type(map, R.id.et_search, "朝晖");
        click(map.findViewById(R.id.iv_search));
        await("the search", () -> ((PoiItem) places.getAdapter().getItem(0)).getTitle().equals("朝晖一区"));
        // Picking a place finishes the map screen, and handBack passes its result to the edit
        // screen, which shows the street.
        pick(places, 0);
        assertTrue(map.isFinishing());
        handBack(edit, where, map);
        assertEquals("朝晖一区", text(edit, R.id.tv_address));

        click(edit.findViewById(R.id.tv_save));
        // Even with a place picked, an empty detail is refused.
        assertEquals("详细地址不能为空", toast());
        type(edit, R.id.et_address_detail, "3幢2单元501");
        click(edit.findViewById(R.id.tv_save));
        awaitToast("保存成功");
        assertTrue(edit.isFinishing());
        Map<String, Object> added = find("addresses", "addr_street", "朝晖一区");
        // The place's latitude, 30.2868, is stored with the address.
        assertEquals(30.2868, Store.dbl(added, "addr_latitude", 0), 1e-6);
        // The new address is saved as default, and it is the only default the customer has.
        assertEquals(Store.str(added, "user_address_id"), onlyDefault());
        resume(book);
        await("the new address listed", () -> rows(list) == 2);
        // The listed line joins province, city, area, street and detail.
        assertEquals("浙江省杭州市拱墅区朝晖一区3幢2单元501", text(row(list, 1), R.id.tv_address_address));
    }

    /** A new address's default box starts ticked, as it would be saved; one tap unticks it. */
    @Test
    public void aNewAddressIsSavedAsItsBoxShows() {
        login(CUSTOMER, PASSWORD);
        EditAddressActivity edit = open(EditAddressActivity.class);
        ImageView box = (ImageView) edit.findViewById(R.id.iv_address_checked);
        assertEquals(R.drawable.ic_checkbox_checked, shadowOf(box.getDrawable()).getCreatedFromResId());
        click(box);
        assertEquals(R.drawable.ic_checkbox_unchecked, shadowOf(box.getDrawable()).getCreatedFromResId());
        type(edit, R.id.et_address_name, "张小明");
        type(edit, R.id.et_address_phone, CUSTOMER);
        type(edit, R.id.et_address_detail, "3幢2单元501");
        click(edit.findViewById(R.id.iv_choose_map));
        // The map's result is simulated with only a province and a street.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("addr_province", "浙江省").putExtra("addr_street", "朝晖一区"));
        click(edit.findViewById(R.id.tv_save));
        awaitToast("保存成功");
        // Because the box was unticked, the address is stored with status 0 and the seeded address
        // 1 stays the only default.
        assertEquals(0, Store.intv(find("addresses", "addr_street", "朝晖一区"), "status", -1));
        assertEquals("1", onlyDefault());
    }

    @Test
    public void addressesAreEditedMadeDefaultAndRemoved() {
        // A second, non-default address (id 2) is seeded, so the book lists 2.
        server.store().insert("addresses", "user_address_id", Store.row("user_id", "1", "name", "张小明",
                "phone", CUSTOMER, "addr_province", "浙江省", "addr_city", "杭州市", "addr_area", "西湖区",
                "addr_street", "黄龙世纪广场", "addr_detail", "A座1201", "addr_latitude", 30.2725,
                "addr_longitude", 120.1468, "status", 0, "memo", "公司"));
        AddressActivity book = addressBook(2);
        ListView list = (ListView) book.findViewById(R.id.lv_address);
        click(row(list, 1).findViewById(R.id.tv_address_edit));
        EditAddressActivity edit = next(book, EditAddressActivity.class);
        assertEquals("黄龙世纪广场", text(edit, R.id.tv_address));
        type(edit, R.id.et_address_detail, "B座808");
        click(edit.findViewById(R.id.tv_save));
        awaitToast("保存成功");
        assertEquals("B座808", find("addresses", "user_address_id", "2").get("addr_detail"));
        // Editing the detail leaves the default where it was.
        assertEquals("1", onlyDefault());
        resume(book);
        await("the edited address", () -> text(row(list, 1), R.id.tv_address_address).endsWith("B座808"));

        View office = row(list, 1);
        // The row is clicked first, before its set-default control.
        list.performItemClick(office, 2, 1);
        click(office.findViewById(R.id.layout_set_default));
        awaitToast("设为默认地址成功");
        assertEquals("2", onlyDefault());
        // Making address 2 the default also stores its id locally.
        assertEquals("2", SPUtil.get(book, "sp_user_default_address_id", ""));

        click(row(list, 0).findViewById(R.id.tv_address_del));
        // Deleting goes through a confirm dialog.
        click(inDialog(R.id.tv_confirm));
        awaitToast("删除成功");
        await("the list without it", () -> rows(list) == 1);
        assertNull(find("addresses", "user_address_id", "1"));
    }

    @Test
    public void theDefaultAddressIsUniqueAndARemovedOneLeavesTheList() throws Exception {
        // The status value is appended last: "1" asks for a default address and "0" for a plain
        // one.
        String form = "user_id=1&name=A&phone=1&addr_province=浙江省&addr_detail=1号&user_address_id=&status=";
        String home = post("my-address-save", form + "1").getJSONObject("content").getString("user_address_id");
        assertEquals(home, onlyDefault());
        // A plain address does not take the default away.
        post("my-address-save", form + "0");
        assertEquals(home, onlyDefault());
        post("my-address-default", "user_id=1&address_id=1");
        assertEquals("1", onlyDefault());
        // User 2 can neither make user 1's address the default nor remove it.
        assertNotEquals(0, post("my-address-default", "user_id=2&address_id=" + home).getInt("code"));
        assertEquals("1", onlyDefault());

        assertNotEquals(0, post("my-address-remove", "user_id=2&address_id=" + home).getInt("code"));
        assertEquals(0, post("my-address-remove", "user_id=1&address_id=" + home).getInt("code"));
        String list = get("my-address-list?user_id=1").getJSONObject("content").getJSONArray("list").toString();
        // Seeded address 1 and the plain one remain: 3 addresses minus the one removed leaves 2.
        assertEquals(2, select("addresses", "user_id", "1").size());
        assertFalse(list.contains("\"user_address_id\":\"" + home + "\""));
    }

    private AddressActivity addressBook(int count) {
        MainActivity main = mineTab();
        click(main.findViewById(R.id.layout_my_address));
        AddressActivity book = next(main, AddressActivity.class);
        // The list must reach the given number of rows before the book is returned.
        list(book, R.id.lv_address, count);
        return book;
    }

    /** The id of the customer's one default address. */
    private String onlyDefault() {
        // The test fails unless exactly one address of user 1 has status 1.
        List<Map<String, Object>> defaults = select("addresses", "user_id", "1", "status", 1);
        assertEquals(1, defaults.size());
        return Store.str(defaults.get(0), "user_address_id");
    }
}
