/*
 * Shows a city-picking screen. doBusiness reads city.json from the assets as one string and keeps
 * each name whose six-digit key ends in 00. formatList then turns those names into City objects,
 * each tagged with an upper-case pinyin initial or "#", and sorts them. The sorted list feeds both
 * the ContractAdapter and the SideBar, and touching a letter on the side bar scrolls the list to
 * that letter's rows. Tapping a row returns the name to the caller as the "city" extra with
 * RESULT_OK, while the header back icon closes the screen with no result.
 */
package com.syvania.caixiansong.module.mine;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.syvania.caixiansong.R;
import com.syvania.caixiansong.adapter.ContractAdapter;
import com.syvania.caixiansong.base.RxAppCompatBaseActivity;
import com.syvania.caixiansong.entity.City;
import com.syvania.caixiansong.utils.common.Utils;
import com.syvania.caixiansong.widget.SideBar;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

public class CityActivity extends RxAppCompatBaseActivity {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.lv_cities)
    ListView mLvCities;
    private Context mContext;
    @BindView(R.id.dialog)
    TextView mDialog;
    @BindView(R.id.side_bar)
    SideBar mSideBar;

    private ContractAdapter mContractAdapter;
    /**
     * Replaced in doBusiness by the sorted list from formatList, which is also the list given to
     * the adapter, so row positions index straight into it.
     */
    private List<City> mCities = new ArrayList<>();

    //正则
    private Pattern reCity = Pattern.compile("^[0-9]{4}0{2}$");
    /**
     * Raw key:value entries left after city.json is stripped and split; only doBusiness reads
     * them.
     */
    private String[] stringArr;


    @Override
    public int setLayoutId() {
        return R.layout.activity_city;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mContext = this;
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("选择城市");
    }

    @Override
    public void initParams(Bundle params) {

    }

    /**
     * City names that pass the key filter in doBusiness, in file order, before formatList wraps
     * and sorts them.
     */
    private List<String> tempCities = new ArrayList<>();

    @Override
    public void doBusiness(Context mContext) {
        // Spaces and double quotes are removed first so that entries split cleanly; then the first
        // and last characters are dropped and the rest is split on commas into key:value entries.
        String city_json = getFromAssets("city.json").replace(" ", "").replace("\"", "");
        stringArr = city_json.substring(1, city_json.length() - 1).split(",");
        for (int i = 0; i < stringArr.length; i++) {
            String[] tempArr = stringArr[i].split(":");
            // Keeps only keys that are exactly six digits ending in two zeros, e.g. 110100 matches
            // but 110101 and 11010 do not; the text after the colon is the name kept.
            if (reCity.matcher(tempArr[0]).matches()) {
                tempCities.add(tempArr[1]);
            }
        }
        mCities = formatList(tempCities);
        mSideBar.setTextView(mDialog);
        mContractAdapter = new ContractAdapter(this, mCities);
        mLvCities.setAdapter(mContractAdapter);
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                int position = mContractAdapter.getPositionForSection(s.charAt(0));
                // A position of -1 is skipped, so the list stays where it was when no row has that
                // letter.
                if (position != -1) {
                    mLvCities.setSelection(position);
                }
            }
        });
    }

    @OnItemClick(R.id.lv_cities)
    void onCityClick(int position) {
        // position indexes mCities directly; this matches the visible row because the adapter was
        // built on the same list.
        String name = mCities.get(position).getName();
        Intent intent = new Intent();
        intent.putExtra("city", name);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Takes the first character of each name's pinyin initials and upper-cases it, e.g. an
     * initials string starting with b gives "B", and anything outside A-Z is filed under "#". The
     * list is then ordered by City's own compareTo. It also reassigns mCities as it builds the
     * list.
     */
    private List<City> formatList(List<String> mList) {
        mCities = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            City city = new City();
            city.setName(mList.get(i));
            //汉字转换成拼音
            String first_letter = Utils.getPinYinHeadChar(mList.get(i)).substring(0, 1).toUpperCase();
            Log.i("Test", "Letter:" + first_letter);
            if (first_letter.matches("[A-Z]")) {
                city.setFirstLetter(first_letter);
            } else {
                city.setFirstLetter("#");
            }
            mCities.add(city);
        }
        //排序
        Collections.sort(mCities);
        return mCities;
    }

    /**
     * Reads an asset as text, appending lines with nothing between them so line breaks vanish.
     * Returns an empty string if the asset cannot be opened or read, and closes the stream in
     * either case.
     */
    public String getFromAssets(String fileName) {
        AssetManager am = getAssets();
        InputStream inputStream = null;
        try {
            inputStream = am.open(fileName);
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuffer buffer = new StringBuffer();
            String line;
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }
            return buffer.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    @OnClick({R.id.iv_header_back})
    void onBackClick() {
        finish();
    }
}
