/*
 * Screen that only shows the activity_wait_map layout. It reads no saved state or extras and has
 * no handlers.
 */
package com.syvania.caixiansong.module.home;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.syvania.caixiansong.R;

public class WaitMapActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_map);
    }
}
