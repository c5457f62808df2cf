/*
 * Fragment that lists comments of type 1 for the current user from the my-comment-list endpoint,
 * parsed with Gson into ProductComment entries and shown in the same layout as CommentMFragment.
 * finishCreateView hands a shared list to the adapter and registers pull-to-refresh, which sets
 * isRefresh and reloads. doBusiness runs the first load. Each successful reply clears and refills
 * the list, and an empty array shows the empty-text view instead.
 */
package com.syvania.caixiansong.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvania.caixiansong.CaiXianSongApp;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.adapter.CommentPAdapter;
import com.syvania.caixiansong.base.RxLazyFragment;
import com.syvania.caixiansong.entity.ProductComment;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;
import com.syvania.caixiansong.widget.CustomListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentPFragment extends RxLazyFragment {


    /**
     * Single cached instance handed out by getInstance.
     */
    private static CommentPFragment sCommentPFragment = null;
    @BindView(R.id.lv_comments)
    CustomListView       mLvComments;
    @BindView(R.id.tv_empty)
    TextView             mTvEmpty;
    private List<ProductComment>  mProductComments;
    private CommentPAdapter mCommentPAdapter;
    /**
     * True only for a load started by pull-to-refresh; reset after the header is closed.
     */
    private boolean                 isRefresh = false;

    public static Fragment getInstance() {
        if (sCommentPFragment == null) {
            synchronized (CommentPFragment.class) {
                if (sCommentPFragment == null) {
                    sCommentPFragment = new CommentPFragment();
                }
            }
        }
        return sCommentPFragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_comment;
    }

    @Override
    public void finishCreateView(Bundle state) {
        mProductComments = new ArrayList<>();
        // The adapter keeps this same list, so later clear and addAll calls only need
        // notifyDataSetChanged.
        mCommentPAdapter = new CommentPAdapter(getActivity(), mProductComments);
        mLvComments.setAdapter(mCommentPAdapter);
        mLvComments.setInterFaceListerner(new CustomListView.NextPageInterFace() {
            @Override
            public void getNextPage() {

            }
        });
        mLvComments.setonRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                getComment();
            }
        });
    }

    @Override
    protected void doBusiness() {
        getComment();
    }

    private void getComment() {
        // Empty string when no id is stored under sp_user_id, leaving user_id blank in the URL.
        String user_id = (String) SPUtil.get(getApplicationContext(), "sp_user_id", "");
        // Type 1 picks this tab's comments; CommentMFragment sends 2 to the same endpoint.
        int type = 1;
        String url = "http://shop.example/client-api/my-comment-list?user_id=" + user_id + "&type=" + type;
        StringRequest request = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        // Clearing first makes a refresh replace the list rather than append to
                        // it.
                        mProductComments.clear();
                        if (isRefresh) {
                            mLvComments.onRefreshComplete();
                        }
                        isRefresh = false;
                        JSONArray orderArray = jsonObject.optJSONObject("content").optJSONArray("list");
                        if (orderArray.length() == 0) {
                            mTvEmpty.setVisibility(View.VISIBLE);
                        } else {
                            mTvEmpty.setVisibility(View.GONE);
                            Gson gson = new Gson();
                            Type listType = new TypeToken<List<ProductComment>>() {
                            }.getType();
                            // Gson maps each element onto a ProductComment by field name, using
                            // the TypeToken to keep the list element type.
                            ArrayList<ProductComment> productCommentArrayList = gson.fromJson(orderArray.toString(), listType);
                            mProductComments.addAll(productCommentArrayList);
                        }
                    }
                    // Runs on every parsed reply, so a nonzero code still refreshes the adapter
                    // with an unchanged list.
                    mCommentPAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (isRefresh) {
                        mLvComments.onRefreshComplete();
                    }
                    isRefresh = false;
                    // isAdded guards getActivity, which is null once the fragment is detached.
                    if (isAdded()) {
                        ToastUtil.showShort(getActivity(), "网络错误");
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (isRefresh) {
                    mLvComments.onRefreshComplete();
                }
                isRefresh = false;
                if (isAdded()) {
                    ToastUtil.showShort(getActivity(), "网络错误");
                }
            }
        });
        CaiXianSongApp application = (CaiXianSongApp) getActivity().getApplication();
        // Added to the app-wide Volley queue, which delivers both callbacks on the main thread.
        application.getRequestQueue().add(request);
    }


    @Override
    protected void destroyBusiness() {

    }
}
