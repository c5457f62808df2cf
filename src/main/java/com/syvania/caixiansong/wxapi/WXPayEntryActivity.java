/*
 * Receives WeChat payment results, shows a short toast for cancel, failure or success, and then
 * closes. Both onCreate and onNewIntent pass the launching intent to the WeChat API, which calls
 * back onResp. onResp reads from shared preferences which screen started the payment and the
 * current order ID, so both must be saved before payment begins. When payment succeeds from either
 * express screen, it broadcasts that order ID within the app.
 */
package com.syvania.caixiansong.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.orhanobut.logger.Logger;
import com.syvania.caixiansong.utils.common.LUtil;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;
    private String from_activity;
    private String order_id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both handleIntent calls depend on this handle, so it must exist before any intent is
        // processed.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent() current when this activity is reused for a
        // later payment result.
        setIntent(intent);
        api.handleIntent(intent, this);
    }


    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Empty-string defaults keep the equals checks below from throwing when nothing was saved.
        from_activity = (String) SPUtil.get(this.getApplicationContext(), "sp_from_activity","");
        order_id = (String) SPUtil.get(this.getApplicationContext(), "current_order_id", "");
        // 5: WeChat pay response
        if (resp.getType() == 5) {
            Logger.d(from_activity);
            if (resp.errCode == -2) {
                ToastUtil.showShort(this, "取消支付");
                if (from_activity.equals("RechargeActivity")) {

                } else if (from_activity.equals("ExpressSecondActivity")) {

                } else if (from_activity.equals("UserExpressActivity")) {

                }
            } else if (resp.errCode == -1) {
                ToastUtil.showShort(this, "支付失败");
            } else if (resp.errCode == 0) {
                ToastUtil.showShort(this, "支付成功");
                if (from_activity.equals("RechargeActivity")) {
                    LUtil.d("ttt");
                } else if (from_activity.equals("ExpressSecondActivity")) {
                    // The receiver of action_alipay_dialog gets the saved order ID, and setPackage
                    // keeps the broadcast inside this app.
                    Intent intent_express = new Intent("action_alipay_dialog");
                    intent_express.setPackage(getPackageName());
                    intent_express.putExtra("intent_order_id", order_id);
                    sendBroadcast(intent_express);
                } else if (from_activity.equals("UserExpressActivity")) {
                    Intent intent_express = new Intent("action_alipay_dialog");
                    intent_express.setPackage(getPackageName());
                    intent_express.putExtra("intent_order_id", order_id);
                    sendBroadcast(intent_express);
                }
            }
            // The activity closes only on payment responses; any other response type leaves it
            // open.
            finish();
        }
    }
}
