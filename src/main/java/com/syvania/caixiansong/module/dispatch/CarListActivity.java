/*
 * Lists car models read from the bundled asset car.json and lets the user pick one, with a letter
 * side bar for jumping through the list. doBusiness reads the whole asset through getFromAssets,
 * splits it into mCars, builds CarAdapter over that array, then links the side bar to the list and
 * installs the click handler. A tap returns the model under "carType" with RESULT_OK and finishes;
 * the back button finishes without a result.
 */
package com.syvania.caixiansong.module.dispatch;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvania.caixiansong.R;
import com.syvania.caixiansong.adapter.CarAdapter;
import com.syvania.caixiansong.base.RxAppCompatBaseActivity;
import com.syvania.caixiansong.widget.SideBar;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class CarListActivity extends RxAppCompatBaseActivity {
    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.lv_cities)
    ListView mLvCities;
    @BindView(R.id.dialog)
    TextView mDialog;
    @BindView(R.id.side_bar)
    SideBar mSideBar;

    private CarAdapter mCarAdapter;
    /**
     * Entries as read from the asset, shared by the adapter and the click handler; a list position
     * indexes this array directly.
     */
    private String[] mCars;
    private Context mContext;

    @Override
    public void initParams(Bundle params) {
        mContext = this;
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_car_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("选择车型");
    }

    @Override
    public void doBusiness(Context mContext) {
        // car.json is a flat string array: drop spaces, quotes and the outer brackets, then split on commas
        String car_json = getFromAssets("car.json").replace(" ", "").replace("\"","");
        // Traced: "[x1,y2]" becomes "x1,y2" and then {"x1","y2"}. Because every space was removed
        // above, names keep no inner spaces. An empty read from getFromAssets makes substring(1,
        // -1) throw.
        String[] stringArr = car_json.substring(1,car_json.length()-1).split(",");
        mCars = new String[stringArr.length];

        for(int i=0;i<stringArr.length;i++){
            mCars[i] = stringArr[i];
        }

        // The side bar shows the letter being touched in mDialog.
        mSideBar.setTextView(mDialog);
        mCarAdapter = new CarAdapter(this,mCars);
        mLvCities.setAdapter(mCarAdapter);

        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched label is looked up; -1 means no entry
                // for it and leaves the list where it is.
                int position = mCarAdapter.getPositionForSection(s.charAt(0));
                if(position != -1) {
                    mLvCities.setSelection(position);
                }
            }
        });

        mLvCities.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                // The first character of each entry is dropped from the returned name: an entry
                // "x1" returns "1".
                intent.putExtra("carType",mCars[i].substring(1,mCars[i].length()));
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    /**
     * Returns the asset's lines joined with no separator, or "" when opening or reading fails.
     */
    public String getFromAssets(String fileName){
        AssetManager assetManager = getAssets();
        String result = "";
        InputStream is = null;
        try { is = assetManager.open(fileName);
            BufferedReader br = new BufferedReader( new InputStreamReader(is));
            StringBuffer buffer = new StringBuffer();
            while (true) {
                String line = br.readLine();
                if (line == null) {
                    break;
                }
                buffer.append(line);
            }
            result = buffer.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in the finally block whether reading succeeded or not.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    @OnClick(R.id.iv_header_back)
    void onBackClick() {
        finish();
    }

}
