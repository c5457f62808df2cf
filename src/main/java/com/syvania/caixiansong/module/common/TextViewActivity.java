/*
 * Shows an HTML body in a text view under a header with a back button. initParams reads the title
 * and content from the launch bundle, initViews puts the title in the header and renders the
 * content into mTvText through RichText, and a tap on the back icon closes the screen.
 */
package com.syvania.caixiansong.module.common;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvania.caixiansong.R;
import com.syvania.caixiansong.base.RxAppCompatBaseActivity;
import com.zzhoujay.richtext.RichText;

public class TextViewActivity extends RxAppCompatBaseActivity {
    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.tv_text)
    TextView mTvText;
    private Context mContext;
    private String content;
    private String article_id;
    private String title;
    @Override
    public void initParams(Bundle params) {
        mContext = this;
        // article_id and content fall back to an empty string when the key is missing; title has
        // no default, so it is null when absent and the header then shows no text.
        article_id=params.getString("article_id","");
        content=params.getString("content","");
        title=params.getString("title");

    }


    @Override
    public int setLayoutId() {
        return R.layout.activity_text_view;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText(title);
        RichText.fromHtml(content).into(mTvText);
    }

    @Override
    public void doBusiness(Context mContext) {
        getDetail();
    }

    private void getDetail() {
    }

    @OnClick(R.id.iv_header_back)
    void onBackClick() {
        finish();
    }




}
