package com.syvania.caixiansong.express;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.RadioButton;

import com.syvania.caixiansong.AppTestCase;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.entity.HistoryObject;
import com.syvania.caixiansong.module.common.MainActivity;
import com.syvania.caixiansong.module.home.OrderPayActivity;
import com.syvania.caixiansong.module.mine.MapPoiAreaActivity;
import com.syvania.caixiansong.service.TimerService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The errand area's helpers: places picked on the home tab, errands placed, paid and moved on the server, and the
 * push and countdown services run as Android runs them.
 */
public abstract class ExpressTestCase extends AppTestCase {

    /** Two places of the POI search's data (stubs/data/poi.json), 1598 m apart: an errand between them costs 8.00. */
    static final String FROM = "嘉里中心";
    static final String TO = "黄龙世纪广场";
    static final String COURIER_ID = "4";

    /** The customer logged in, on the home tab in errand mode. */
    MainActivity home() {
        MainActivity main = open(MainActivity.class, login(CUSTOMER, PASSWORD));
        ((RadioButton) main.findViewById(R.id.rb_express)).setChecked(true);
        return main;
    }

    /** Taps an address field of the home tab and picks in its dialog: 0 search, 1 address book. */
    static ShadowActivity.IntentForResult choose(MainActivity main, int field, int choice) {
        click(main.findViewById(field));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, choice, choice);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull("nothing asked for a place", request);
        shadowOf(main).getNextStartedActivity();
        return request;
    }

    /** Picks a place for the home tab's address field by a POI search for its name. */
    void pick(MainActivity main, int field, String name) {
        ShadowActivity.IntentForResult request = choose(main, field, 0);
        MapPoiAreaActivity search = open(MapPoiAreaActivity.class, request.intent);
        type(search, R.id.et_search, name);
        ListView pois = (ListView) search.findViewById(R.id.lv_pois);
        await("POIs for " + name, () -> pois.getAdapter() != null && pois.getAdapter().getCount() > 0);
        pois.performItemClick(null, 0, 0);
        answer(main, request, search);
    }

    /** Hands the picking screen's result back to the home tab. */
    static void answer(MainActivity main, ShadowActivity.IntentForResult request, Activity picker) {
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        handBack(main, request.intent, picker);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The places of the picking screen's history tab. */
    static List<String> history(MapPoiAreaActivity search) {
        click(search.findViewById(R.id.tv_history_address));
        ListView list = (ListView) search.findViewById(R.id.lv_history);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(((HistoryObject) list.getAdapter().getItem(i)).getTitle());
        }
        return titles;
    }

    /** An unpaid errand of the customer from FROM to TO, placed as ExpressSecondActivity places it. */
    String place() throws Exception {
        return ok(call("express-order-add", "user_id", "1", "sender_addr_street", FROM,
                "sender_addr_latitude", "30.2767", "sender_addr_longitude", "120.1627",
                "receiver_name", "李小红", "receiver_phone", "13900000009", "receiver_addr_street", TO,
                "receiver_addr_latitude", "30.2725", "receiver_addr_longitude", "120.1468",
                "weight", "2", "distance", "1598")).getJSONObject("content").getString("order_id");
    }

    String placePaid() throws Exception {
        String id = place();
        ok(call("order-pay", "order_id", id, "pay_type", "1"));
        return id;
    }

    /** The payment screen as ExpressSecondActivity opens it, paid by balance, its countdown running. */
    OrderPayActivity payOnScreen(String orderId) {
        OrderPayActivity pay = open(OrderPayActivity.class, "intent_order_id", orderId, "order_money", "¥8.00",
                "from_activity", "ExpressSecondActivity");
        click(pay.findViewById(R.id.layout_payment_balance));
        runCountdown();
        return pay;
    }

    /** Runs the countdown service that the payment screen started; answers its Intent. */
    static Intent runCountdown() {
        Application app = RuntimeEnvironment.getApplication();
        await("the countdown", () -> shadowOf(app).peekNextStartedService() != null);
        Intent countdown = shadowOf(app).getNextStartedService();
        assertEquals(TimerService.class.getName(), countdown.getComponent().getClassName());
        Robolectric.buildService(TimerService.class, countdown).create().startCommand(0, 1);
        return countdown;
    }

    /** The order moves as the courier side moves it (courier 4), leaving the customer's order message; answers its id. */
    String courierMoves(String orderId, int status, String title) {
        order(orderId).put("trade_status", status);
        order(orderId).put("deliveryman_id", COURIER_ID);
        return Store.str(server.store().insert("user_msgs", "user_msg_id", Store.row("user_id", "1", "type", "1",
                "title", title, "content", title, "href", "", "order_id", orderId, "added_time", Store.now())),
                "user_msg_id");
    }
}
