/*
 * Shows the device's position on an AMap map and lists nearby merchants of the chosen kind, or, on
 * the express tab, collects a sender and a receiver address and prices the delivery. A location
 * fix from startLocation reaches locationListener, which stores the coordinates, stops updates and
 * calls getMerchants; that call refills mMerchants, the list the adapter displays. Picked
 * addresses return through onActivityResult into two parallel groups of fields. Once both streets
 * are set, the distance is computed locally and getMoney fetches the fare, which setMoney shows
 * and onNextClick forwards with the addresses. A broadcast receiver registered in finishCreateView
 * and unregistered in destroyBusiness clears the addresses, and the MapView lifecycle calls are
 * forwarded from the fragment's own callbacks.
 */
package com.syvania.caixiansong.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.MyLocationStyle;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvania.caixiansong.CaiXianSongApp;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.adapter.MerchantAdapter;
import com.syvania.caixiansong.base.RxLazyFragment;
import com.syvania.caixiansong.entity.Merchant;
import com.syvania.caixiansong.module.common.DispatchActivity;
import com.syvania.caixiansong.module.common.DispatchApplyActivity;
import com.syvania.caixiansong.module.discovery.MyMessageActivity;
import com.syvania.caixiansong.module.dispatch.DispatchStatusActivity;
import com.syvania.caixiansong.module.home.ExpressSecondActivity;
import com.syvania.caixiansong.module.home.ProductListActivity;
import com.syvania.caixiansong.module.merchant.MyMerchantListActivity;
import com.syvania.caixiansong.module.mine.AddressActivity;
import com.syvania.caixiansong.module.mine.MapPoiAreaActivity;
import com.syvania.caixiansong.utils.common.Distribution;
import com.syvania.caixiansong.utils.common.LUtil;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页：地图、附近商家（菜市场 / 美食）、飞送下单第一步
 */
public class HomeFragment extends RxLazyFragment {

    /**
     * getInstance hands out this one instance. Because it lives in a static, the address, fare and
     * coordinate fields outlive any single view, and finishCreateView relies on this when it
     * writes them back into the text boxes.
     */
    private static HomeFragment sHomeFragment = null;

    // 选择地址的请求码
    private static final int REQUEST_SEND_POI = 1;
    private static final int REQUEST_RECEIVE_POI = 2;
    /**
     * Codes 3 and 4 come from the saved-address list. Its result uses send_* extra keys for both
     * sides, unlike the addr_* keys of the search picker, so onActivityResult must tell the two
     * pickers apart as well as the two sides.
     */
    private static final int REQUEST_SEND_ADDRESS = 3;
    private static final int REQUEST_RECEIVE_ADDRESS = 4;

    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.title_address)
    TextView mTitle_address;
    @BindView(R.id.layout_title_left)
    LinearLayout layout_title_left;
    @BindView(R.id.iv_message)
    ImageView mIvMessage;
    @BindView(R.id.rb_market)
    RadioButton mRbMarket;
    @BindView(R.id.rb_food)
    RadioButton mRbFood;
    @BindView(R.id.rb_express)
    RadioButton mRbExpress;
    @BindView(R.id.rg_map_type)
    RadioGroup mRgMapType;
    @BindView(R.id.et_send_address)
    EditText mEtSendAddress;
    @BindView(R.id.et_receive_address)
    EditText mEtReceiveAddress;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.layout_express_base)
    LinearLayout mLayoutExpressBase;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_distance)
    TextView mTvDistance;

    /**
     * The merchant list is looked up by hand in onViewCreated rather than bound, so it is usable
     * there before the bound views are used in finishCreateView.
     */
    private ListView mLvMerchants;
    /**
     * The adapter is given this exact list object. Refreshes must change it in place with clear
     * and addAll, then call notifyDataSetChanged; assigning a new list would leave the adapter
     * showing the old one.
     */
    private List<Merchant> mMerchants;
    private MerchantAdapter mMerchantAdapter;

    private AMap mAMap;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption;
    /**
     * These stay 0.0 until the first successful fix. A tab switch before then requests merchants
     * with those zero coordinates.
     */
    private double latitude;        //当前纬度
    private double longitude;       //当前经度

    private int merchant_type = 1;  //1 菜市场 2 美食

    /**
     * The sender fields start as empty strings rather than null, so the TextUtils.isEmpty checks
     * and setText calls work before anything has been picked. Province, city and area stay empty
     * when the address comes from the saved list.
     */
    private String sender_addr_province = "";    //寄件人省份
    private String sender_addr_city = "";        //寄件人市
    private String sender_addr_area = "";        //寄件人区
    private String sender_addr_street = "";      //寄件人街道
    private double sender_addr_latitude;         //寄件人纬度
    private double sender_addr_longitude;        //寄件人经度

    /**
     * The receiver fields follow the same rules as the sender group, filled by the receive-side
     * request codes.
     */
    private String addr_province = "";           //收件人省份
    private String addr_city = "";               //收件人市
    private String addr_area = "";               //收件人区
    private String addr_street = "";             //收件人街道
    private double addr_latitude;                //收件人纬度
    private double addr_longitude;               //收件人经度

    /**
     * This is the straight-line distance between sender and receiver, truncated to an int and read
     * as metres by formatDistance. It is recomputed only when both streets are non-empty.
     */
    private int distance;
    /**
     * This is the fare text with a ¥ prefix and two decimals. An empty string means no fare is
     * known yet: setMoney then blanks both labels, and onNextClick refuses to continue.
     */
    private String money = "";

    /**
     * This is non-null only between its registration in finishCreateView and its release in
     * destroyBusiness. The null check there relies on it.
     */
    private ClearAddressReceiver mClearAddressReceiver;

    /**
     * Creates the instance lazily under a class lock, re-checking inside the lock so that two
     * first callers cannot build two instances. Every later call returns the same object.
     */
    public static Fragment getInstance() {
        if (sHomeFragment == null) {
            synchronized (HomeFragment.class) {
                if (sHomeFragment == null)
                    sHomeFragment = new HomeFragment();
            }
        }
        return sHomeFragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Clicking a row opens that merchant's product list. position indexes straight into
        // mMerchants because no header views are added to this ListView.
        mLvMerchants = (ListView) view.findViewById(R.id.lv_merchants);
        mMerchants = new ArrayList<>();
        mMerchantAdapter = new MerchantAdapter(getActivity(), mMerchants);
        mLvMerchants.setAdapter(mMerchantAdapter);
        mLvMerchants.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Bundle mBundle = new Bundle();
                mBundle.putString("intent_merchant_id", mMerchants.get(position).getMerchant_id());
                startActivity(ProductListActivity.class, mBundle);
            }
        });
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * mMapView.onCreate must run before getMap is called in initMap, so these two lines keep their
     * order. The tab listener sets merchant_type and reloads only for the two merchant tabs; the
     * express tab just swaps which panel is visible and sends no request.
     */
    @Override
    public void finishCreateView(Bundle state) {
        mMapView.onCreate(state);
        initMap();

        mRgMapType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == R.id.rb_express) {
                    mLvMerchants.setVisibility(View.GONE);
                    mLayoutExpressBase.setVisibility(View.VISIBLE);
                } else {
                    mLayoutExpressBase.setVisibility(View.GONE);
                    mLvMerchants.setVisibility(View.VISIBLE);
                    // Checking rb_food gives 2. Checking rb_market, or any other non-express
                    // button, gives 1.
                    merchant_type = checkedId == R.id.rb_food ? 2 : 1;
                    getMerchants();
                }
            }
        });

        // Restores the boxes and fare from the fields, which survive on the shared instance when
        // the view is rebuilt. On first creation they are empty strings, so the boxes start blank.
        mEtSendAddress.setText(sender_addr_street);
        mEtReceiveAddress.setText(addr_street);
        setMoney();

        mClearAddressReceiver = new ClearAddressReceiver();
        // Registered on the activity, so it has to be unregistered in destroyBusiness. Registering
        // again without that would leave two receivers, and both would clear the addresses.
        getActivity().registerReceiver(mClearAddressReceiver, new IntentFilter("action_clear_address"));
    }

    /**
     * Runs setup only while mAMap is null. destroyBusiness resets it to null, so a rebuilt view
     * configures its new map again instead of reusing a stale one.
     */
    private void initMap() {
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            mAMap.getUiSettings().setRotateGesturesEnabled(false);
            mAMap.getUiSettings().setZoomControlsEnabled(false);
            setUpMap();
        }
    }

    private void setUpMap() {
        //绘制定位蓝点 并定位到当前地址
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_marker));
        // The transparent stroke and fill hide the accuracy circle around the location icon, so
        // only the custom marker is drawn.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.strokeWidth(1.0f);
        mAMap.setMyLocationStyle(myLocationStyle);
        mAMap.getUiSettings().setMyLocationButtonEnabled(true);
        mAMap.setMyLocationEnabled(true);
        // 将地图缩放到14级
        CameraUpdate cu = CameraUpdateFactory.zoomTo(14);
        mAMap.animateCamera(cu);
    }

    @Override
    protected void doBusiness() {
        startLocation();
    }

    /**
     * 定位监听：取到所在城市后加载附近商家
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            if (loc != null && loc.getErrorCode() == 0) {
                latitude = loc.getLatitude();
                longitude = loc.getLongitude();
                if (mTitle_address != null) {
                    mTitle_address.setText(loc.getCity());
                }
                stopLocation();
                getMerchants();
            } else {
                LUtil.d("定位失败");
            }
        }
    };

    /**
     * Builds a new client on every call and asks for high-accuracy updates every 10000 ms. These
     * continue until stopLocation runs; destroyLocation releases the client.
     */
    private void startLocation() {
        locationClient = new AMapLocationClient(getApplicationContext());
        locationOption = new AMapLocationClientOption();
        locationClient.setLocationListener(locationListener);
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setInterval(10000);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    /**
     * Stops updates but keeps the client, which destroyLocation frees later.
     */
    private void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    /**
     * Frees the client and drops both references, so a later startLocation builds fresh ones.
     */
    private void destroyLocation() {
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    /**
     * 附近商家
     */
    private void getMerchants() {
        // Sends a GET with the stored user id (empty if none is saved), merchant_type and the
        // current coordinates on the app-wide Volley queue, which delivers the callbacks on the
        // main thread, so touching the adapter there is allowed. On code 0 the list is cleared and
        // refilled from content.list through Gson. A nonzero code shows the server's msg, bad JSON
        // shows a parse-failure toast, and a network error shows a network toast; in those cases
        // the old rows stay.
        String user_id = (String) SPUtil.get(getApplicationContext(), "sp_user_id", "");
        String url = "http://api.example/client-api/merchant-list?user_id=" + user_id + "&type=" + merchant_type
                + "&latitude=" + latitude + "&longitude=" + longitude;
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        // The list is cleared before the reply's list is checked, so a successful
                        // reply with an empty or missing list empties the display rather than
                        // leaving the old merchants.
                        mMerchants.clear();
                        JSONArray list = jsonObject.optJSONObject("content").optJSONArray("list");
                        if (list != null && list.length() > 0) {
                            Gson gson = new Gson();
                            ArrayList<Merchant> merchantArrayList = gson.fromJson(list.toString(), new TypeToken<List<Merchant>>() {
                            }.getType());
                            mMerchants.addAll(merchantArrayList);
                        }
                        mMerchantAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showShort(getApplicationContext(), jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showShort(getApplicationContext(), "数据解析失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.showShort(getApplicationContext(), "网络错误");
            }
        });
        CaiXianSongApp application = CaiXianSongApp.getInstance();
        application.getRequestQueue().add(request);
    }

    /**
     * Menu item id 2 opens the merchant list. Any other id, here only 3, goes through getStatus to
     * decide which delivery screen to show.
     */
    @OnClick(R.id.layout_title_left)
    void onRoleClick(View view) {
        //切换身份
        PopupMenu popupMenu = new PopupMenu(getActivity(), view);
        popupMenu.getMenu().add(0, 2, 0, "我是商家");
        popupMenu.getMenu().add(0, 3, 1, "我是配送员");
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == 2) {
                    startActivity(MyMerchantListActivity.class);
                } else {
                    getStatus();
                }
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * 获取配送员申请进度
     */
    private void getStatus() {
        // Asks the server for the user's delivery application state and acts only on code 0. Other
        // codes are ignored without a message, and JSON errors are only printed.
        String user_id = (String) SPUtil.get(getApplicationContext(), "sp_user_id", "");
        String url = "http://api.example/client-api/is-apply?user_id=" + user_id;
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        JSONObject content = jsonObject.optJSONObject("content");
                        setDispatchValue(content.optInt("deliveryman_status"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.showShort(getApplicationContext(), "网络错误");
            }
        });
        CaiXianSongApp application = CaiXianSongApp.getInstance();
        application.getRequestQueue().add(request);
    }

    /**
     * Maps the status to a screen. 0 opens the status screen with status 0, 1 opens the delivery
     * screen, 2 opens the status screen with status 2, and any other value, such as 3 or -1, opens
     * the application form. Because optInt returns 0 for a missing key, an absent status opens the
     * status-0 screen. The activity check drops replies that arrive after the fragment is
     * detached.
     */
    private void setDispatchValue(int dispatch_status) {
        if (getActivity() == null) {
            return;
        }
        Intent intent_dispatch = new Intent();
        Bundle bundle_dispatch = new Bundle();
        if (dispatch_status == 0) {
            //审核中
            bundle_dispatch.putInt("status", 0);
            intent_dispatch.setClass(getSupportActivity(), DispatchStatusActivity.class);
        } else if (dispatch_status == 1) {
            //配送员页面
            intent_dispatch.setClass(getSupportActivity(), DispatchActivity.class);
        } else if (dispatch_status == 2) {
            //已拒绝
            bundle_dispatch.putInt("status", 2);
            intent_dispatch.setClass(getSupportActivity(), DispatchStatusActivity.class);
        } else {
            //申请成为配送员
            intent_dispatch.setClass(getSupportActivity(), DispatchApplyActivity.class);
        }
        // The bundle is attached even when it is empty, for status 1 and the apply case, so target
        // screens must not assume a status extra.
        intent_dispatch.putExtras(bundle_dispatch);
        startActivity(intent_dispatch);
    }

    @OnClick(R.id.iv_message)
    void onMessageClick() {
        //我的消息
        startActivity(MyMessageActivity.class);
    }

    @OnClick(R.id.et_send_address)
    void onStartClick() {
        chooseAddress("选择寄件地址", REQUEST_SEND_POI, REQUEST_SEND_ADDRESS);
    }

    @OnClick(R.id.et_receive_address)
    void onEndClick() {
        chooseAddress("选择收件地址", REQUEST_RECEIVE_POI, REQUEST_RECEIVE_ADDRESS);
    }

    /**
     * 搜索地址（MapPoiAreaActivity）或 常用地址（AddressActivity）
     */
    private void chooseAddress(String title, final int poiRequest, final int addressRequest) {
        // Item 0 opens the search picker with poiRequest. Item 1 opens the saved-address list with
        // from_activity set to 2 and addressRequest. The two codes passed in decide which side the
        // result fills.
        new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setItems(new String[]{"搜索地址", "常用地址"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (which == 0) {
                            startActivityForResult(new Intent(getActivity(), MapPoiAreaActivity.class), poiRequest);
                        } else {
                            Intent intent = new Intent(getActivity(), AddressActivity.class);
                            intent.putExtra("from_activity", 2);
                            startActivityForResult(intent, addressRequest);
                        }
                    }
                })
                .show();
    }

    /**
     * Canceled results or results with no data change nothing. Unknown request codes return before
     * the fare step, so they never recompute the distance. Saved-address results blank province,
     * city and area, because that picker returns only a street and coordinates.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_SEND_POI:
                sender_addr_province = data.getStringExtra("addr_province");
                sender_addr_city = data.getStringExtra("addr_city");
                sender_addr_area = data.getStringExtra("addr_area");
                sender_addr_street = data.getStringExtra("addr_street");
                sender_addr_latitude = data.getDoubleExtra("addr_latitude", 0.0);
                sender_addr_longitude = data.getDoubleExtra("addr_longitude", 0.0);
                mEtSendAddress.setText(sender_addr_street);
                break;
            case REQUEST_SEND_ADDRESS:
                sender_addr_province = "";
                sender_addr_city = "";
                sender_addr_area = "";
                sender_addr_street = data.getStringExtra("send_address");
                sender_addr_latitude = data.getDoubleExtra("send_latitude", 0.0);
                sender_addr_longitude = data.getDoubleExtra("send_longitude", 0.0);
                mEtSendAddress.setText(sender_addr_street);
                break;
            case REQUEST_RECEIVE_POI:
                addr_province = data.getStringExtra("addr_province");
                addr_city = data.getStringExtra("addr_city");
                addr_area = data.getStringExtra("addr_area");
                addr_street = data.getStringExtra("addr_street");
                addr_latitude = data.getDoubleExtra("addr_latitude", 0.0);
                addr_longitude = data.getDoubleExtra("addr_longitude", 0.0);
                mEtReceiveAddress.setText(addr_street);
                break;
            case REQUEST_RECEIVE_ADDRESS:
                addr_province = "";
                addr_city = "";
                addr_area = "";
                addr_street = data.getStringExtra("send_address");
                addr_latitude = data.getDoubleExtra("send_latitude", 0.0);
                addr_longitude = data.getDoubleExtra("send_longitude", 0.0);
                mEtReceiveAddress.setText(addr_street);
                break;
            default:
                return;
        }
        // The fare is worked out only when both streets are set. For example, after choosing only
        // the sender nothing happens; choosing the receiver next computes the distance and asks
        // for the fare.
        if (!TextUtils.isEmpty(sender_addr_street) && !TextUtils.isEmpty(addr_street)) {
            Distribution pointA = new Distribution(sender_addr_latitude, sender_addr_longitude);
            Distribution pointB = new Distribution(addr_latitude, addr_longitude);
            // The cast truncates fractional metres, so 1234.9 becomes 1234.
            distance = (int) Distribution.getDistance(pointA, pointB);
            // The old fare is blanked and shown blank before the request. This hides a stale price
            // and blocks onNextClick until getMoney answers.
            money = "";
            setMoney();
            getMoney();
        }
    }

    /**
     * 根据距离计算运费
     */
    private void getMoney() {
        // Fetches the fare for the current distance. On code 0 it formats content.money to two
        // decimals behind ¥, so 12.5 becomes "¥12.50", and a missing money value gives "¥0.00". It
        // then shows the result. A nonzero code shows msg and leaves money empty.
        String url = "http://api.example/client-api/distance-to-money?distance=" + distance;
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        JSONObject content = jsonObject.optJSONObject("content");
                        DecimalFormat df = new DecimalFormat("0.00");
                        money = "¥" + df.format(content.optDouble("money", 0.00));
                        setMoney();
                    } else {
                        ToastUtil.showShort(getApplicationContext(), jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showShort(getApplicationContext(), "数据解析失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.showShort(getApplicationContext(), "网络错误");
            }
        });
        CaiXianSongApp application = CaiXianSongApp.getInstance();
        application.getRequestQueue().add(request);
    }

    /**
     * Returns while the views are unbound, so it is safe to call from the receiver or a late
     * reply. The distance label is filled only together with a known fare; with no fare both
     * labels are blank.
     */
    private void setMoney() {
        if (mTvMoney == null) {
            return;
        }
        if (TextUtils.isEmpty(money)) {
            mTvMoney.setText("");
            mTvDistance.setText("");
        } else {
            mTvMoney.setText(money);
            mTvDistance.setText(formatDistance(distance));
        }
    }

    /**
     * Below 1000 the distance is shown as whole metres, for example 850 gives "850m". From 1000 up
     * it is divided as a double with no rounding: 1500 gives "1.5km", 1234 gives "1.234km" and
     * 2000 gives "2.0km".
     */
    private String formatDistance(int distance) {
        double dou_distance = (double) distance;
        if (dou_distance < 1000) {
            return distance + "m";
        } else {
            return dou_distance / 1000 + "km";
        }
    }

    /**
     * Checks the sender street, then the receiver street, then the fare, in that order. If the
     * fare is still empty it requests it again and returns, so the user must tap again once it
     * arrives. Otherwise every address part, the coordinates, the distance and the formatted fare
     * go to the next screen.
     */
    @OnClick(R.id.tv_next)
    void onNextClick() {
        if (TextUtils.isEmpty(sender_addr_street)) {
            ToastUtil.showShort(getActivity(), "请选择寄件地址");
            return;
        }
        if (TextUtils.isEmpty(addr_street)) {
            ToastUtil.showShort(getActivity(), "请选择收件地址");
            return;
        }
        if (TextUtils.isEmpty(money)) {
            ToastUtil.showShort(getActivity(), "正在计算运费，请稍候");
            getMoney();
            return;
        }
        Bundle mBundle = new Bundle();
        mBundle.putString("sender_addr_province", sender_addr_province);
        mBundle.putString("sender_addr_city", sender_addr_city);
        mBundle.putString("sender_addr_area", sender_addr_area);
        mBundle.putString("sender_addr_street", sender_addr_street);
        mBundle.putDouble("sender_addr_latitude", sender_addr_latitude);
        mBundle.putDouble("sender_addr_longitude", sender_addr_longitude);
        mBundle.putString("addr_province", addr_province);
        mBundle.putString("addr_city", addr_city);
        mBundle.putString("addr_area", addr_area);
        mBundle.putString("addr_street", addr_street);
        mBundle.putDouble("addr_latitude", addr_latitude);
        mBundle.putDouble("addr_longitude", addr_longitude);
        mBundle.putInt("distance", distance);
        mBundle.putString("money", money);
        startActivity(ExpressSecondActivity.class, mBundle);
    }

    /**
     * Resets both address groups, the distance and the fare to their starting values. The text
     * boxes are cleared only if bound, and one null check covers both because they are bound
     * together. setMoney then blanks the labels.
     */
    private void clearAddress() {
        sender_addr_province = "";
        sender_addr_city = "";
        sender_addr_area = "";
        sender_addr_street = "";
        sender_addr_latitude = 0;
        sender_addr_longitude = 0;
        addr_province = "";
        addr_city = "";
        addr_area = "";
        addr_street = "";
        addr_latitude = 0;
        addr_longitude = 0;
        distance = 0;
        money = "";
        if (mEtSendAddress != null) {
            mEtSendAddress.setText("");
            mEtReceiveAddress.setText("");
        }
        setMoney();
    }

    /**
     * The MapView keeps its own state and must be given the outgoing bundle to save it.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void destroyBusiness() {
        destroyLocation();
        if (mClearAddressReceiver != null) {
            getActivity().unregisterReceiver(mClearAddressReceiver);
            mClearAddressReceiver = null;
        }
        mMapView.onDestroy();
        mAMap = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    // 下单后清空寄件、收件地址
    class ClearAddressReceiver extends BroadcastReceiver {

        /**
         * Runs only while registered, between finishCreateView and destroyBusiness. The action
         * check matches the filter it was registered with.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("action_clear_address".equals(intent.getAction())) {
                clearAddress();
            }
        }
    }
}
