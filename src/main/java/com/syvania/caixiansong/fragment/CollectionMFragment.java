/*
 * Fragment that lists the current user's marked items of type 2, fetched with Volley from the
 * my-mark endpoint and parsed with Gson into CollectionM entries. finishCreateView builds the
 * adapter around a list that later responses clear and refill. doBusiness starts the first load,
 * and pull-to-refresh sets isRefresh and loads again so the handlers know to close the refresh
 * header. getInstance caches one instance in a static field and onDestroy drops it.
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
import com.syvania.caixiansong.adapter.CollectionMAdapter;
import com.syvania.caixiansong.base.RxLazyFragment;
import com.syvania.caixiansong.entity.CollectionM;
import com.syvania.caixiansong.module.mine.CollectionActivity;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;
import com.syvania.caixiansong.widget.CustomListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectionMFragment extends RxLazyFragment {

    /**
     * Cached instance handed out by getInstance; cleared in onDestroy so the next call builds a
     * fresh fragment.
     */
    private static CollectionMFragment sCollectionMFragment = null;
    @BindView(R.id.lv_collections)
    CustomListView   mLvComments;
    @BindView(R.id.tv_empty)
    TextView         mTvEmpty;
    private List<CollectionM>     mCollectionMs;
    private CollectionMAdapter mCollectionMAdapter;
    /**
     * Set by pull-to-refresh; each response and error path reads it to close the refresh header,
     * then resets it.
     */
    private boolean                isRefresh = false;

    public static Fragment getInstance() {
        if (sCollectionMFragment == null) {
            synchronized (CollectionMFragment.class) {
                if (sCollectionMFragment == null) {
                    sCollectionMFragment = new CollectionMFragment();
                }
            }
        }
        return sCollectionMFragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_collection;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // The hosting activity must be a CollectionActivity, or this cast throws
        // ClassCastException.
        CollectionActivity collectionActivity = (CollectionActivity) getActivity();
        // The adapter holds this same list, so the response handler changes it in place and then
        // only needs notifyDataSetChanged.
        mCollectionMs = new ArrayList<>();
        mCollectionMAdapter = new CollectionMAdapter(collectionActivity, mCollectionMs);
        mLvComments.setAdapter(mCollectionMAdapter);
        mLvComments.setonRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                getCollection();
            }
        });
        mLvComments.setInterFaceListerner(new CustomListView.NextPageInterFace() {
            @Override
            public void getNextPage() {

            }
        });
    }


    @Override
    protected void doBusiness() {
        getCollection();
    }

    private void getCollection() {
        // Falls back to an empty string when no id is stored, which sends user_id= with no value.
        String user_id = (String) SPUtil.get(getApplicationContext(), "sp_user_id", "");
        // Type 2 is what sets this tab apart; CollectionPFragment calls the same endpoint with 1.
        int type = 2;
        String url = "http://shop.example/client-api/my-mark?user_id=" + user_id + "&type=" + type;
        StringRequest request = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code");
                    // Runs before the code check, so the refresh header closes for every parseable
                    // reply, success or not.
                    if (isRefresh) {
                        mLvComments.onRefreshComplete();
                    }
                    isRefresh = false;
                    if (code == 0) {
                        // Clearing first makes a refresh replace the list rather than append to
                        // it; an empty array then shows the empty-text view.
                        mCollectionMs.clear();
                        JSONArray orderArray = jsonObject.optJSONObject("content").optJSONArray("list");
                        if (orderArray.length() == 0) {
                            mTvEmpty.setVisibility(View.VISIBLE);
                        } else {
                            mTvEmpty.setVisibility(View.GONE);
                            Gson gson = new Gson();
                            Type listType = new TypeToken<List<CollectionM>>() {
                            }.getType();
                            ArrayList<CollectionM> collectionMArrayList = gson.fromJson(orderArray.toString(), listType);
                            mCollectionMs.addAll(collectionMArrayList);
                        }
                    } else if (isAdded()) {
                        ToastUtil.showShort(getActivity(), "加载失败");
                    }
                    // Also runs on a nonzero code; the list was not cleared in that case, so the
                    // old entries stay on screen.
                    mCollectionMAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (isRefresh) {
                        mLvComments.onRefreshComplete();
                    }
                    isRefresh = false;
                    if (isAdded()) {
                        ToastUtil.showShort(getActivity(), "加载失败");
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Unlike the success path, closing the header here also requires the fragment to
                // be attached.
                if (isRefresh && isAdded()) {
                    mLvComments.onRefreshComplete();
                }
                isRefresh = false;
                if (isAdded()) {
                    ToastUtil.showShort(getActivity(), "网络错误");
                }
            }
        });
        CaiXianSongApp application = (CaiXianSongApp) getActivity().getApplication();
        // The application-wide Volley queue runs the request in the background and delivers both
        // callbacks on the main thread, so views can be touched directly.
        application.getRequestQueue().add(request);
    }


    @Override
    protected void destroyBusiness() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the cache only when it points at this instance, so destroying a stale instance
        // leaves a newer cached one in place.
        if (sCollectionMFragment == this) {
            sCollectionMFragment = null;
        }
    }
}
