/*
 * Collects a rating of the courier for one order and sends it to the server. initParams reads the
 * order id from the launch bundle, and initViews makes the reason grid multi-select and calls
 * setScore(0) to start with nothing chosen. Tapping one of the three rows calls setScore with 5, 3
 * or 1. That ticks the row's checkbox image and swaps the grid to the matching reason list with no
 * picks. Submit joins the ticked reasons and the typed text, and addCommit posts them on the app's
 * shared Volley queue, closing the screen when the server answers with code 0.
 */
package com.syvania.caixiansong.module.home;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/**
 * 飞送行程结束后评价配送员（对话框样式）
 */
public class DialogCommitActivity extends RxAppCompatBaseActivity {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.gv_reasons)
    GridView mGvReasons;
    @BindView(R.id.et_reason)
    EditText mEtReason;
    @BindView(R.id.tv_submit_order)
    TextView mTvSubmitOrder;
    @BindView(R.id.layout_good)
    LinearLayout mLayoutGood;
    @BindView(R.id.layout_soso)
    LinearLayout mLayoutSoso;
    @BindView(R.id.layout_bad)
    LinearLayout mLayoutBad;
    @BindView(R.id.iv_good)
    ImageView mIvGood;
    @BindView(R.id.iv_soso)
    ImageView mIvSoso;
    @BindView(R.id.iv_bad)
    ImageView mIvBad;

    /**
     * Set to this screen in initParams and set back to null in onDestroy.
     */
    public static DialogCommitActivity instance;

    /**
     * Shown only when the score is 5.
     */
    private static final String[] GOOD_REASONS = {"准时送达", "态度热情", "物品完好", "沟通顺畅"};
    /**
     * Shown for every other score, including 3, and also set (while hidden) at score 0.
     */
    private static final String[] BAD_REASONS = {"送达超时", "态度冷淡", "物品损坏", "联系不上"};

    private Context mContext;
    private String order_id;
    /**
     * A score of 0 means nothing is chosen yet, and onCommitClick refuses to submit while it stays
     * 0.
     */
    private int score = 0;          //5 满意 3 一般 1 不满意
    /**
     * The array behind the grid's current adapter; grid position i is reasons[i], which
     * onCommitClick relies on when it reads the checked positions.
     */
    private String[] reasons;

    @Override
    public void initParams(Bundle params) {
        mContext = this;
        instance = this;
        // Falls back to an empty string when the extra is missing, and that value is sent
        // unchanged as order_id.
        order_id = params.getString("intent_order_id", "");
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_dialog_commit;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("评价配送员");
        // Without multiple choice mode, getCheckedItemPositions would not report several ticked
        // reasons for onCommitClick to read.
        mGvReasons.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        // Score 0 unticks all three images and hides the grid until the user picks a level.
        setScore(0);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @OnClick({R.id.layout_good, R.id.layout_soso, R.id.layout_bad})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_good:
                setScore(5);
                break;
            case R.id.layout_soso:
                setScore(3);
                break;
            case R.id.layout_bad:
                setScore(1);
                break;
        }
    }

    /**
     * 选中评价等级，并换上对应的理由
     */
    private void setScore(int score) {
        this.score = score;
        mIvGood.setImageResource(score == 5 ? R.drawable.ic_checkbox_checked : R.drawable.ic_checkbox_unchecked);
        mIvSoso.setImageResource(score == 3 ? R.drawable.ic_checkbox_checked : R.drawable.ic_checkbox_unchecked);
        mIvBad.setImageResource(score == 1 ? R.drawable.ic_checkbox_checked : R.drawable.ic_checkbox_unchecked);
        reasons = score == 5 ? GOOD_REASONS : BAD_REASONS;
        // Clearing matters because both lists have four items. If position 0 was ticked under the
        // good reasons and the user switches to 1, the bad reason at position 0 would otherwise
        // show as ticked.
        mGvReasons.clearChoices();
        mGvReasons.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_multiple_choice, reasons));
        // The grid stays hidden while no level is chosen.
        mGvReasons.setVisibility(score == 0 ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.tv_submit_order)
    void onCommitClick() {
        if (score == 0) {
            ToastUtil.showShort(mContext, "请选择评价");
            return;
        }
        String content = "";
        // Checked reasons come first in grid order, each followed by "；", and the typed text is
        // appended last. For example, positions 0 and 2 under score 5 plus the text "好" give
        // "准时送达；物品完好；好".
        SparseBooleanArray checked = mGvReasons.getCheckedItemPositions();
        for (int i = 0; i < reasons.length; i++) {
            if (checked != null && checked.get(i)) {
                content += reasons[i] + "；";
            }
        }
        content += mEtReason.getText().toString();
        addCommit(content);
    }

    private void addCommit(String content) {
        // Reads the stored user id, with an empty string when none is stored.
        String user_id = (String) SPUtil.get(mContext, "sp_user_id", "");
        String url = "http://api.example/client-api/comment-add";
        CustomRequest request = new CustomRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code");
                    // Code 0 toasts success and closes the screen. Any other code shows the
                    // server's msg field, and a body that is not JSON shows the failure toast.
                    if (code == 0) {
                        ToastUtil.showShort(mContext, "评价成功");
                        finish();
                    } else {
                        ToastUtil.showShort(mContext, jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showShort(mContext, "评价失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.showShort(mContext, "网络错误");
            }
        });
        request.setParam("user_id", user_id);
        request.setParam("order_id", order_id);
        request.setParam("type", "3");
        request.setParam("score", String.valueOf(score));
        request.setParam("content", content);
        // Volley delivers onResponse and onErrorResponse on the main thread, so the toasts and
        // finish() in them run on the UI thread.
        CaiXianSongApp application = (CaiXianSongApp) getApplication();
        application.getRequestQueue().add(request);
    }

    @OnClick(R.id.iv_header_back)
    void onBackClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference so it does not keep the destroyed activity reachable.
        instance = null;
    }
}
