/*
 * Sends a Volley POST whose body is multipart/form-data: each params entry becomes a text part,
 * the optional file becomes one part named by the caller, and a closing boundary ends the body.
 * getBodyContentType and getBody both use the single BOUNDARY constant, so the header and the body
 * agree. The reply is decoded to a String in parseNetworkResponse on a Volley worker thread, then
 * handed to the listener through deliverResponse.
 */
package com.syvania.caixiansong.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.util.Map;

/**
 * 文件上传请求：multipart/form-data，文件字段名由调用方给出，其余参数为普通字段，返回结果以字符串交给 listener
 */
public class MultipartRequest extends Request<String> {

    /**
     * Each part opens with "--" plus this string; the body ends with "--", this string and "--".
     */
    private static final String BOUNDARY = "----MultipartRequestBoundary";

    private Response.Listener<String> mListener;
    private String mFilePartName;
    private File mFile;
    private Map<String, String> mParams;

    public MultipartRequest(String url, Response.ErrorListener errorListener, Response.Listener<String> listener,
                            String filePartName, File file, Map<String, String> params) {
        // Always POST, whatever the caller needs.
        super(Method.POST, url, errorListener);
        mListener = listener;
        mFilePartName = filePartName;
        mFile = file;
        mParams = params;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // The whole body, file bytes included, is built in memory on each getBody call.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            // A null map adds no text parts.
            if (mParams != null) {
                for (Map.Entry<String, String> entry : mParams.entrySet()) {
                    // One text part per entry: boundary line, disposition header naming the field,
                    // blank line, value, CRLF, all encoded as UTF-8.
                    bos.write(("--" + BOUNDARY + "\r\n"
                            + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n"
                            + entry.getValue() + "\r\n").getBytes("UTF-8"));
                }
            }
            // Without a file, the body holds only the text parts and the closing boundary.
            if (mFile != null) {
                // The type comes from the file's extension, e.g. "head.jpg" gives image/jpeg; an
                // unknown extension yields null and falls back to application/octet-stream.
                String contentType = URLConnection.guessContentTypeFromName(mFile.getName());
                bos.write(("--" + BOUNDARY + "\r\n"
                        + "Content-Disposition: form-data; name=\"" + mFilePartName + "\"; filename=\""
                        + mFile.getName() + "\"\r\n"
                        + "Content-Type: " + (contentType != null ? contentType : "application/octet-stream")
                        + "\r\n\r\n").getBytes("UTF-8"));
                // The file is copied in 4096-byte chunks, and the finally block closes it even if
                // a read fails.
                InputStream in = new FileInputStream(mFile);
                try {
                    byte[] buffer = new byte[4096];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        bos.write(buffer, 0, len);
                    }
                } finally {
                    in.close();
                }
                // CRLF ends the file's data before the closing boundary line.
                bos.write("\r\n".getBytes("UTF-8"));
            }
            bos.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
        } catch (IOException e) {
            // An unreadable file is rethrown as AuthFailureError, the only checked exception
            // getBody's signature allows.
            throw new AuthFailureError("Failed to build multipart body", e);
        }
        return bos.toByteArray();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // Uses the charset named in the response's Content-Type header, defaulting to UTF-8;
            // an unsupported name falls back to the platform default charset.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        // Cache entry is derived from the response headers.
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        mListener.onResponse(response);
    }
}
