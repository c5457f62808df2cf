/*
 * Opens a web page inside the app. The url and title come from the launch bundle; initViews sets
 * the header, configures the WebView settings and then loads the url; doBusiness is empty; and the
 * back icon ends the activity.
 */
package com.syvania.caixiansong.module.common;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvania.caixiansong.R;
import com.syvania.caixiansong.base.RxAppCompatBaseActivity;

public class WebViewActivity extends RxAppCompatBaseActivity {
    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.webview)
    WebView mWebView;
    private Context mContext;
    private String URL;
    private String title;
    @Override
    public void initParams(Bundle params) {
        mContext = this;
        // A missing url becomes an empty string, which is passed to loadUrl unchanged.
        URL=params.getString("url","");
        title=params.getString("title");

    }


    @Override
    public int setLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText(title);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().getLoadsImagesAutomatically();
        // setMixedContentMode exists only from Lollipop on, hence the version check; compatibility
        // mode lets some plain-http resources load inside https pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setBlockNetworkImage(false);
        mWebView.loadUrl(URL);
        // Loading the url in the same view and returning true keeps link taps inside this WebView
        // rather than handing them to another app.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        };
        mWebView.setWebChromeClient(webChromeClient);
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @OnClick(R.id.iv_header_back)
    void onBackClick() {
        finish();
    }




}
