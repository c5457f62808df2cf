/*
 * Offers a single button that accepts a delivery order for the logged-in rider. initParams takes
 * the order id and the pickup and drop-off coordinates from the launch bundle. A tap posts the
 * order id and the stored user id through the application's Volley queue. With code 0 the screen
 * opens DispatchExpressDetailActivity with the same id and coordinates and closes; with any other
 * code it shows the server message and closes. The static instance field points at this screen
 * from initParams until it closes.
 */
package com.syvania.caixiansong.module.dispatch;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvania.caixiansong.CaiXianSongApp;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.base.RxAppCompatBaseActivity;
import com.syvania.caixiansong.network.CustomRequest;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GrabOrderActivity extends RxAppCompatBaseActivity {


    /**
     * Set in initParams and set back to null on success, refusal, the back key and onDestroy.
     */
    public static GrabOrderActivity instance = null;

    @BindView(R.id.tv_grab_order)
    TextView mTvGrabOrder;

    private Context mContext;

    private String order_id;   //订单id
    // 起点地址的经纬度

    private double sender_addr_latitude;
    private double sender_addr_longitude;
    // 终点地址的经纬度

    private double receiver_addr_latitude;
    private double receiver_addr_longitude;

    /**
     *  初始化参数
     *
     * @param params
     */
    @Override
    public void initParams(Bundle params) {
        mContext = this;
        instance = this;
        // The order id defaults to an empty string when the bundle lacks it; each coordinate
        // defaults to 0.0 through getDouble.
        order_id = params.getString("intent_order_id", "");
        receiver_addr_latitude = params.getDouble("receiver_addr_latitude");
        receiver_addr_longitude = params.getDouble("receiver_addr_longitude");
        sender_addr_latitude = params.getDouble("sender_addr_latitude");
        sender_addr_longitude = params.getDouble("sender_addr_longitude");
    }

    /**
     *  设置布局文件
     *
     * @return
     */
    @Override
    public int setLayoutId() {
        return R.layout.activity_grab_order;
    }

    /**
     *  初始化控件
     *
     * @param savedInstanceState
     */
    @Override
    public void initViews(Bundle savedInstanceState) {

    }

    /**
     *  处理业务逻辑
     *
     * @param mContext
     */
    @Override
    public void doBusiness(Context mContext) {

    }

    @OnClick(R.id.tv_grab_order)
    void onGrabOrderClick() {
        getGrabOrder();
    }

    /**
     * 接单
     */
    private void getGrabOrder() {
       // Read at click time, not in initParams, so the request uses whatever id is stored when the
       // rider taps.
       String user_id = (String) SPUtil.get(mContext, "sp_user_id", "");

        String url = "http://api.example/client-api/delivery-confirm-express-order";
        CustomRequest request = new CustomRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.optInt("code");
                            // The new bundle uses the same keys this screen reads in initParams,
                            // so the order id and all four coordinates are passed on unchanged.
                            if (code == 0) {   //返回0,表示接单成功
                                ToastUtil.showShort(mContext, "已接单");
                                Bundle mBundle = new Bundle();
                                mBundle.putString("intent_order_id", order_id);
                                mBundle.putDouble("sender_addr_latitude", sender_addr_latitude);
                                mBundle.putDouble("sender_addr_longitude", sender_addr_longitude);
                                mBundle.putDouble("receiver_addr_latitude", receiver_addr_latitude);
                                mBundle.putDouble("receiver_addr_longitude", receiver_addr_longitude);
                                startActivity(DispatchExpressDetailActivity.class, mBundle);
                                finish();
                                // Cleared here as well as in onDestroy, so the field is null as
                                // soon as the screen starts closing.
                                instance = null;
                            } else {    //返回其他值，表示接单失败
                                String message = jsonObject.optString("msg");
                                ToastUtil.showShort(mContext, message);
                                // A refused grab also closes the screen, and the rider sees only
                                // the server's msg.
                                finish();
                                instance = null;
                            }
                        } catch (JSONException e) {
                            // An unparseable reply leaves the screen open because the outcome is
                            // unknown; the toast asks the rider to refresh the order to check.
                            e.printStackTrace();
                            ToastUtil.showShort(mContext, "接单结果未知，请刷新订单查看");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network error leaves the screen open, so the rider can tap the button again.
                ToastUtil.showShort(mContext, "网络错误");
            }
        });

        // Both parameters are set before the request is added to the queue.
        request.setParam("order_id", order_id);
        request.setParam("user_id", user_id);

        CaiXianSongApp application = CaiXianSongApp.getInstance();
        application.getRequestQueue().add(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
        instance = null;
    }

    /**
     * 按返回键，将会关闭当前activity
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Only the first back-key event is handled, so a held key that repeats does not call
        // finish again; returning true consumes it, and other keys go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
            instance = null;
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
