/*
 * Sends the app's API calls through one static Volley queue. init either stores a queue or creates
 * one, and httpGet, httpPost and imgUpload all pass to exec. exec prefixes the path with the
 * backend URL and queues an ApiCustomRequest that reports back to the caller's ApiListener.
 */
package com.syvania.caixiansong.base;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.syvania.caixiansong.CaiXianSongApp;

import java.util.Collections;
import java.util.Map;

public class ApiClient {

    private static final String TAG = "ApiClient";

    private static RequestQueue queue;

    public static final String API_BASE = "http://cx.example/";

    public static void init(RequestQueue queue) {
        ApiClient.queue = queue;
        Log.d(TAG, "init queue");
    }

    /**
     * Creates a queue only if none exists, so repeated calls keep the first one; the overload
     * above replaces it every time.
     */
    public static void init(Context ctx) {
        Log.d(TAG, "init");
        if (queue == null) {
            queue = Volley.newRequestQueue(ctx);
            init(queue);
        }
    }

    public static void httpGet(String path, Map<String, String> params, ApiListener listener) {
        Map<String, String> headers = Collections.emptyMap();
        exec(Request.Method.GET, path, headers, params, null, listener);
    }

    public static void httpPost(String path , Map<String, String> params, ApiListener listener) {
        Map<String, String> headers = Collections.emptyMap();
        exec(Request.Method.POST, path, headers, params, null, listener);
    }

    public static void imgUpload(String path, byte[] data, ApiListener listener) {

        Map<String, String> headers = Collections.emptyMap();
        Map<String, String> params = Collections.emptyMap();

        exec(Request.Method.POST, path, headers, params, data, listener);
    }

    /**
     * An init overload must run first, because queue is used here without a null check. A path of
     * orders becomes the result of backendUrl(API_BASE) with orders appended.
     */
    private static void exec(int method, String path,
                      Map<String, String> headers,
                      Map<String, String> params,
                      byte[] data,
                      ApiListener listener) {
        String url = CaiXianSongApp.backendUrl(API_BASE) + path;

        ApiCustomRequest req = new ApiCustomRequest(method, url ,params,listener);
        // Only imgUpload passes data; the bytes are attached as a file under a fixed name.
        if (data != null) {
            req.setMimeData(data, "abc.jpg");
        }

        queue.add(req);
    }
}
