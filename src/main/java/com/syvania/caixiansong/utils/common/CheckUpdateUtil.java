/*
 * Fetches the newest version record from the update endpoint with Volley and compares its version
 * code with the installed one. If the server's is newer, it opens CheckUpdateActivity with the
 * download details; otherwise it broadcasts ACTION_IS_LASTEST. The constructor reads the local
 * code once. getApkFromServer starts the check, and its response handler fills the fields that
 * startUpdate then copies into intent extras.
 */
package com.syvania.caixiansong.utils.common;

import android.content.Context;
import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.syvania.caixiansong.CaiXianSongApp;
import com.syvania.caixiansong.module.common.CheckUpdateActivity;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckUpdateUtil {

    private Context context;
    /**
     * Read once in the constructor, and every server response is compared against this stored
     * value.
     */
    private int localVersionCode;
    private String version_name;
    private String apk_url;
    private String describe;
    private String apk_size;

    //检查更新，若判定有新版本，则启动CheckUpdateActivity进行操作
    public CheckUpdateUtil(Context context) {
        this.context = context;
        localVersionCode = Utils.getVersionCode(context);
    }

    public void getApkFromServer() {
        String url = "http://update.example/client-api/version-renew?type=1";
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // optInt returns 0 when the key is absent, so a reply without "code"
                            // takes the same path as code 0; any nonzero code ends here without a
                            // broadcast.
                            int code = jsonObject.optInt("code");
                            if (code == 0) {
                                JSONObject content = jsonObject.optJSONObject("content");
                                int version_code = content.optInt("version_code");
                                version_name = content.optString("version_name");
                                apk_url = content.optString("apk_url");
                                describe = content.optString("describe");
                                apk_size = content.optString("apk_size");
                                // Strict greater-than: if server and local are both 12, the else
                                // branch runs and ACTION_IS_LASTEST is sent.
                                if (version_code > localVersionCode) {
                                    startUpdate();
                                }
                                else{
                                    Intent in = new Intent();
                                    in.setAction(Constant.ACTION_IS_LASTEST);
                                    context.sendBroadcast(in);
                                }
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only printed, so neither the activity nor the
                            // broadcast follows.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    // Network errors are swallowed, so receivers of ACTION_IS_LASTEST get no reply
                    // at all in that case.
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                });
        // The queue lives on the application object, so the cast throws unless the application is
        // a CaiXianSongApp.
        CaiXianSongApp application = (CaiXianSongApp) context.getApplicationContext();
        // 把request加入请求队列
        application.getRequestQueue().add(request);
    }

    private void startUpdate() {
        // The millisecond timestamp keeps names distinct between runs, for example version 1.2
        // gives cxs-1.2-<millis>.apk.
        String apk_name = "cxs-" + version_name + "-" + new Date().getTime() + ".apk";
        // Starting an activity from a non-Activity context requires the NEW_TASK flag added below.
        Intent intent_update = new Intent(context,CheckUpdateActivity.class);
        // 在新的任务栈中启动activity
        intent_update.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent_update.putExtra("apk_name",apk_name);
        intent_update.putExtra("apk_url",apk_url);
        intent_update.putExtra("version_name",version_name);
        intent_update.putExtra("apk_size",apk_size);
        intent_update.putExtra("describe",describe);
        context.startActivity(intent_update);
    }
}
