/*
 * Lists the signed-in user's saved addresses. Tapping a row either makes it the default address or
 * hands its details back to the caller, depending on how the screen was opened. getAddress reloads
 * the list on every onResume and on pull-to-refresh, and it refills the mAddresses list that the
 * adapter shares. setDefault calls the address API through RxJava. On success it stores the id in
 * preferences, then either returns the id to the caller or reloads the list. The header add button
 * opens EditAddressActivity.
 */
package com.syvania.caixiansong.module.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvania.caixiansong.CaiXianSongApp;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.adapter.AddressAdapter;
import com.syvania.caixiansong.base.RxAppCompatBaseActivity;
import com.syvania.caixiansong.entity.Result;
import com.syvania.caixiansong.entity.UserAddress;
import com.syvania.caixiansong.network.RetrofitHelper;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;
import com.syvania.caixiansong.widget.CustomListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AddressActivity extends RxAppCompatBaseActivity {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.iv_header_option)
    ImageView mIvHeaderOption;
    @BindView(R.id.lv_address)
    CustomListView mLvAddress;

    /**
     * -1 when the bundle lacks the key. With 1, a row tap sets the default and returns its id;
     * with 2, a row tap returns the address details; any other value does neither.
     */
    private int from_activity;
    private Context mContext;
    /**
     * The adapter holds this same list instance, so it is changed in place with clear and addAll
     * and never reassigned.
     */
    private List<UserAddress> mAddresses;
    private AddressAdapter mAddressAdapter;

    /**
     * True only while a pull-to-refresh reload is pending, so onRefreshComplete is called only for
     * those requests and not for onResume reloads.
     */
    private boolean isRefresh = false;

    @Override
    public void initParams(Bundle params) {
        this.from_activity = params.getInt("from_activity",-1);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mContext = this;

        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("管理常用地址");
        mIvHeaderOption.setImageResource(R.drawable.ic_add);
        mIvHeaderOption.setVisibility(View.VISIBLE);

        mAddresses = new ArrayList<>();
        mAddressAdapter = new AddressAdapter(this,mAddresses,AddressActivity.this);

        mLvAddress.setonRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                getAddress();
            }
        });

        // The next-page callback is empty, so there is no paging and the whole list comes in one
        // response.
        mLvAddress.setInterFaceListerner(new CustomListView.NextPageInterFace() {
            @Override
            public void getNextPage() {

            }
        });

        mLvAddress.setAdapter(mAddressAdapter);

        mLvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
                // Row indexes are shifted by one to map onto mAddresses; for example, tapping
                // index 1 uses mAddresses.get(0).
                final int position = index -1;
                if (from_activity == 1){
                    setDefault(mAddresses.get(position).getUser_address_id());
                } else if (from_activity == 2){
                    Intent intent = new Intent();
                    intent.putExtra("intent_address_id",mAddresses.get(position).getUser_address_id());
                    // Province, city, area and street are concatenated without separators into one
                    // display string.
                    intent.putExtra("send_address",mAddresses.get(position).getAddr_province() +
                    mAddresses.get(position).getAddr_city() + mAddresses.get(position).getAddr_area() + mAddresses.get(position).getAddr_street());
                    intent.putExtra("send_latitude",mAddresses.get(position).getAddr_latitude());
                    intent.putExtra("send_longitude",mAddresses.get(position).getAddr_longitude());
                    // Returns the id, address text, latitude and longitude to the caller with
                    // RESULT_OK, then closes.
                    AddressActivity.this.setResult(RESULT_OK, intent);
                    finish();
                }
                // 设为默认地址
                view.findViewById(R.id.layout_set_default).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setDefault(mAddresses.get(position).getUser_address_id());
                    }
                });
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because doBusiness is empty, this is also the first load, and it refreshes the list
        // after returning from EditAddressActivity.
        getAddress();
    }

    public void getAddress() {

        // An empty user id is used when none is stored.
        String user_id = (String) SPUtil.get(getApplicationContext(), "sp_user_id", "");
        String url = "http://shop-api.example/client-api/my-address-list?user_id=" + user_id;

        StringRequest request = new StringRequest(Request.Method.GET, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The refresh indicator is stopped before parsing, so it also stops when
                        // the reply is not valid JSON.
                        if (isRefresh) mLvAddress.onRefreshComplete();
                        isRefresh = false;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.optInt("code");
                            if (code == 0) {
                                // The list is cleared only on code 0; for other codes the old
                                // entries stay, and the adapter is still notified.
                                mAddresses.clear();
                                // getJSONArray throws when "list" is absent; the catch below then
                                // leaves the list cleared but the adapter not notified.
                                JSONArray list = jsonObject.optJSONObject("content").getJSONArray("list");
                                if (list != null && list.length() > 0) {

                                    Gson gson = new Gson();
                                    // The anonymous TypeToken gives Gson the generic List element
                                    // type, which a plain Class cannot carry.
                                    ArrayList<UserAddress> orderList = gson.fromJson(list.toString(), new TypeToken<List<UserAddress>>() {
                                    }.getType());
                                    mAddresses.addAll(orderList);
                                }
                            }
                            mAddressAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (isRefresh) mLvAddress.onRefreshComplete();
                isRefresh = false;
                ToastUtil.showShort(mContext, "网络错误");
            }
        });

        CaiXianSongApp application = (CaiXianSongApp) getApplication();
        application.getRequestQueue().add(request);
    }

    private void setDefault(final String address_id) {

        String user_id = (String) SPUtil.get(getApplicationContext(), "sp_user_id", "");

        // flatMap turns any non-zero result code into an exception, so a failed server call ends
        // in the failure toast and not in the success branch.
        RetrofitHelper.getAddressApi().defaultAddress(user_id,address_id).compose(bindToLifecycle()).flatMap(new Func1<Result, Observable<String>>() {
            @Override
            public Observable<String> call(Result result) {
                if (result.getCode() != 0)
                    throw new RuntimeException();

                return Observable.just("onNext");
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String response) {
                        // The preference is written before either branch, so the new default is
                        // stored even when the screen closes right away.
                        SPUtil.put(mContext,"sp_user_default_address_id",address_id);
                        if (from_activity == 1){
                            Intent intent = new Intent();
                            intent.putExtra("intent_address_id", address_id);
                            AddressActivity.this.setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            ToastUtil.showShort(mContext, "设为默认地址成功");
                            // Reloads the list so that the rows show the new default.
                            getAddress();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.showShort(mContext, "设为默认地址失败");
                    }
                });
    }

    @OnClick(R.id.iv_header_option)
    void onAddClick() {
        Bundle bundle = new Bundle();
        // The edit screen is opened with type 1 in its bundle.
        bundle.putInt("type", 1);
        startActivity(EditAddressActivity.class, bundle);
    }

    @OnClick(R.id.iv_header_back)
    void onBackClick() {
        finish();
    }
}
