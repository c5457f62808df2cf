/*
 * A Volley request that hands the response body to an ApiListener as a String. For GET the params
 * are put on the URL as query parameters at construction; for other methods they go in the body,
 * either as Volley's form encoding or, once setMimeData has given image bytes, as a multipart body
 * with each param as a field and the bytes as one part named files. Failures reach the listener's
 * onError as the error message, or the error's toString when the message is null. setMimeData must
 * run before the request is sent, since getBodyContentType and getBody read its fields then.
 */
package com.syvania.caixiansong.base;

import android.net.Uri;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * ApiClient 的请求：GET 参数拼在 url 上，POST 为表单；设置了图片数据时以 multipart/form-data 上传（文件字段名 files）
 */
public class ApiCustomRequest extends Request<String> {

    /**
     * The same constant must appear in the Content-Type header and as every part delimiter in
     * getBody, or the server cannot split the parts.
     */
    private static final String BOUNDARY = "----ApiCustomRequestBoundary";

    private Map<String, String> mParams;
    private ApiListener mListener;
    private byte[] mMimeData;
    private String mFileName;

    public ApiCustomRequest(int method, String url, Map<String, String> params, final ApiListener listener) {
        // The URL is rewritten inside the super call because it must be the first statement; GET
        // sends no body, so its params travel only on the URL.
        super(method, method == Method.GET ? appendParams(url, params) : url, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onError(error.getMessage() != null ? error.getMessage() : error.toString());
            }
        });
        mParams = params;
        mListener = listener;
    }

    private static String appendParams(String url, Map<String, String> params) {
        // A null or empty map leaves the URL unchanged.
        if (params == null || params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    public void setMimeData(byte[] data, String fileName) {
        mMimeData = data;
        mFileName = fileName;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return mParams;
    }

    @Override
    public String getBodyContentType() {
        // Only image uploads change the content type; otherwise Volley's default form content type
        // is used.
        if (mMimeData != null) {
            return "multipart/form-data; boundary=" + BOUNDARY;
        }
        return super.getBodyContentType();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        if (mMimeData == null) {
            // Without image data Volley encodes the map from getParams as a URL-encoded form.
            return super.getBody();
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            if (mParams != null) {
                // Each param becomes its own part: a delimiter line, a Content-Disposition naming
                // the field, a blank line, then the value as raw UTF-8 text.
                for (Map.Entry<String, String> entry : mParams.entrySet()) {
                    bos.write(("--" + BOUNDARY + "\r\n"
                            + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n"
                            + entry.getValue() + "\r\n").getBytes("UTF-8"));
                }
            }
            // The file part always declares image/jpeg, whatever the bytes are.
            bos.write(("--" + BOUNDARY + "\r\n"
                    + "Content-Disposition: form-data; name=\"files\"; filename=\"" + mFileName + "\"\r\n"
                    + "Content-Type: image/jpeg\r\n\r\n").getBytes("UTF-8"));
            bos.write(mMimeData);
            // The leading CRLF ends the file bytes, and the delimiter followed by "--" closes the
            // whole multipart body.
            bos.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bos.toByteArray();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // Decodes with the charset named in the Content-Type header, or UTF-8 when the header
            // names none; cache headers are parsed so Volley's cache follows the response's
            // headers.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset name falls back to the platform default charset.
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        mListener.onResponse(response);
    }
}
