/*
 * Sets up process-wide state when the app starts: it makes this Application reachable through
 * getInstance(), hands a lazily built Volley queue to ApiClient, plugs a GlideUrl loader into
 * Glide, and registers the push agent. Volley requests on this queue and Glide URL loads both pass
 * their address through backendUrl. Setting the caixiansong.backend system property therefore
 * redirects them to one host without changing the URLs built elsewhere.
 */
package com.syvania.caixiansong;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.syvania.caixiansong.base.ApiClient;
import com.syvania.caixiansong.module.push.MyPushIntentService;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import java.io.InputStream;

/**
 * Application：全局实例、Volley 请求队列
 */
public class CaiXianSongApp extends Application {

    /**
     * 后台地址设置（Java 系统属性，如 http://127.0.0.1:8123）：设置后所有后台请求的协议和主机（及端口）都改为它
     */
    public static final String BACKEND_PROPERTY = "caixiansong.backend";

    /**
     * Set in onCreate; null before the Application has been created.
     */
    private static CaiXianSongApp instance;

    /**
     * Built on the first call to getRequestQueue and reused after that.
     */
    private RequestQueue mRequestQueue;

    public static CaiXianSongApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that getInstance() already returns this app for anything the following
        // setup calls.
        instance = this;
        // This call creates the queue, so ApiClient gets the same instance that later callers of
        // getRequestQueue receive.
        ApiClient.init(getRequestQueue());
        // 图片（验证码、头像、商品图）也从后台取：同样按后台地址设置改写
        Glide.get(this).register(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            @Override
            public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
                return new ModelLoader<GlideUrl, InputStream>() {
                    @Override
                    public DataFetcher<InputStream> getResourceFetcher(GlideUrl model, int width, int height) {
                        // Each image request gets a fetcher for the rewritten address; the
                        // requested width and height are ignored.
                        return new HttpUrlFetcher(new GlideUrl(backendUrl(model.toStringUrl())));
                    }
                };
            }

            @Override
            public void teardown() {
            }
        });
        // Push messages are handed to MyPushIntentService; the register callbacks use neither the
        // device token nor the failure details.
        PushAgent pushAgent = PushAgent.getInstance(this);
        pushAgent.setPushIntentServiceClass(MyPushIntentService.class);
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
            }

            @Override
            public void onFailure(String s, String s1) {
            }
        });
    }

    public RequestQueue getRequestQueue() {
        // Lazy creation: the first caller builds the queue and every later caller gets that same
        // one.
        if (mRequestQueue == null) {
            // The rewriter runs on each request's URL, and backendUrl reads the property on every
            // call, so a change to the property applies to the next request.
            mRequestQueue = Volley.newRequestQueue(this, new HurlStack(new HurlStack.UrlRewriter() {
                @Override
                public String rewriteUrl(String originalUrl) {
                    return backendUrl(originalUrl);
                }
            }));
        }
        return mRequestQueue;
    }

    /**
     * 设置了后台地址时，把 url 的协议和主机（及端口）换成它；未设置时原样返回
     */
    public static String backendUrl(String url) {
        String backend = System.getProperty(BACKEND_PROPERTY);
        // No property, an empty one, or a null url leaves the url unchanged.
        if (TextUtils.isEmpty(backend) || url == null) {
            return url;
        }
        // A url without "://", such as a relative path, is not rewritten.
        int hostStart = url.indexOf("://");
        if (hostStart < 0) {
            return url;
        }
        // Drops one trailing slash, because the kept path starts with '/' and would otherwise be
        // doubled.
        if (backend.endsWith("/")) {
            backend = backend.substring(0, backend.length() - 1);
        }
        int pathStart = hostStart + 3;
        while (pathStart < url.length() && "/?#".indexOf(url.charAt(pathStart)) < 0) {
            pathStart++;
        }
        return backend + url.substring(pathStart);
    }
}
