/*
 * Fragment that lists the current user's marked items of type 1 from the my-mark endpoint, parsed
 * with Gson into CollectionP entries and shown in the same layout as CollectionMFragment.
 * finishCreateView wires a shared list into the adapter and registers a pull-to-refresh listener.
 * doBusiness performs the first load, and each refresh reloads the whole list. getInstance caches
 * one instance in a static field and onDestroy clears it.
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
import com.syvania.caixiansong.adapter.CollectionPAdapter;
import com.syvania.caixiansong.base.RxLazyFragment;
import com.syvania.caixiansong.entity.CollectionP;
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

public class CollectionPFragment extends RxLazyFragment {

    /**
     * Cached instance from getInstance; reset in onDestroy only while it still refers to this
     * fragment.
     */
    private static CollectionPFragment sCollectionPFragment = null;
    @BindView(R.id.lv_collections)
    CustomListView mLvComments;
    @BindView(R.id.tv_empty)
    TextView       mTvEmpty;
    private List<CollectionP> mCollectionPs;
    private CollectionPAdapter mCollectionPAdapter;
    /**
     * Set true by pull-to-refresh so the response and error handlers close the refresh header.
     */
    private boolean            isRefresh = false;

    public static Fragment getInstance() {
        if (sCollectionPFragment == null) {
            synchronized (CollectionPFragment.class) {
                if (sCollectionPFragment == null) {
                    sCollectionPFragment = new CollectionPFragment();
                }
            }
        }
        return sCollectionPFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Comparing against this keeps a newer cached instance when an older one is destroyed.
        if (sCollectionPFragment == this) {
            sCollectionPFragment = null;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_collection;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // The host activity must be a CollectionActivity, or the cast throws.
        CollectionActivity collectionActivity = (CollectionActivity) getActivity();
        // Shared by reference with the adapter; responses change it in place and then call
        // notifyDataSetChanged.
        mCollectionPs = new ArrayList<>();
        mCollectionPAdapter = new CollectionPAdapter(collectionActivity, mCollectionPs);
        mLvComments.setAdapter(mCollectionPAdapter);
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
        // Empty string when no user id is stored, giving an empty user_id parameter.
        String user_id = (String) SPUtil.get(getApplicationContext(), "sp_user_id", "");
        // Type 1 selects this tab's items; CollectionMFragment sends 2 to the same URL.
        int type = 1;
        String url = "http://shop.example/client-api/my-mark?user_id=" + user_id + "&type=" + type;
        StringRequest request = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // Closes the header before any parsing, so it also happens when the body is not
                // valid JSON.
                if (isRefresh) {
                    mLvComments.onRefreshComplete();
                }
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        // Clearing before adding makes each load replace the list; an empty array
                        // reveals the empty-text view.
                        mCollectionPs.clear();
                        JSONArray orderArray = jsonObject.optJSONObject("content").optJSONArray("list");
                        if (orderArray.length() == 0) {
                            mTvEmpty.setVisibility(View.VISIBLE);
                        } else {
                            mTvEmpty.setVisibility(View.GONE);
                            Gson gson = new Gson();
                            Type listType = new TypeToken<List<CollectionP>>() {
                            }.getType();
                            // Gson maps each array element onto a CollectionP by field name; the
                            // TypeToken carries the element type that generic erasure would
                            // otherwise lose.
                            ArrayList<CollectionP> collectionPArrayList = gson.fromJson(orderArray.toString(), listType);
                            mCollectionPs.addAll(collectionPArrayList);
                        }
                    }
                    // On a nonzero code no toast is shown; the list is left as it was and the
                    // adapter is simply refreshed.
                    mCollectionPAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // getActivity is null once the fragment is detached, hence the isAdded check
                    // before showing the toast.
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
                if (isAdded()) {
                    ToastUtil.showShort(getActivity(), "网络错误");
                }
            }
        });
        CaiXianSongApp application = (CaiXianSongApp) getActivity().getApplication();
        // Volley runs the request off the main thread and delivers the callbacks back on it.
        application.getRequestQueue().add(request);
    }


    @Override
    protected void destroyBusiness() {

    }
}
