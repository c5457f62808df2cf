package com.syvania.caixiansong.mine;

import com.syvania.caixiansong.AppTestCase;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.module.common.MainActivity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** The mine area's helpers: the customer's mine tab and the files that the server serves. */
public abstract class MineTestCase extends AppTestCase {

    /** The customer logged in, on the mine tab of the main screen with its counts loaded. */
    MainActivity mineTab() {
        MainActivity main = open(MainActivity.class, login(CUSTOMER, PASSWORD));
        click(main.findViewById(R.id.layout_mine));
        await("the mine tab's counts", () -> !text(main, R.id.tv_contract_phone).isEmpty());
        return main;
    }

    /** The bytes that the server serves at its relative path. */
    byte[] served(String path) throws IOException {
        return read((HttpURLConnection) new URL(server.url() + "/" + path).openConnection());
    }
}
