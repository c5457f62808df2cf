/*
 * Shows the user's pushed messages in a pull-to-refresh list. The first load in doBusiness and
 * each pull both call getMsg, which fetches the list for the stored user id and replaces the
 * contents of mTuiSongMsgs in place. The inner TuiSongAdapter reads that same list to draw its
 * rows. The isRefresh flag ties a pull gesture to its response, so the refresh header is closed
 * only for requests that a pull started.
 */
package com.syvania.caixiansong.module.discovery;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvania.caixiansong.CaiXianSongApp;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.base.RxAppCompatBaseActivity;
import com.syvania.caixiansong.entity.TuiSongMsg;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.widget.CustomListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyMessageActivity extends RxAppCompatBaseActivity {
    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.lv_msgs)
    CustomListView mLvMsgs;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    private Context mContext;
    private TuiSongAdapter mTuiSongAdapter;
    private List<TuiSongMsg> mTuiSongMsgs;
    /**
     * Set only by the pull listener and reset by both response paths, success and error, so a
     * plain load never calls onRefreshComplete.
     */
    private boolean isRefresh = false;
    @Override
    public void initParams(Bundle params) {
        mContext = this;
    }


    @Override
    public int setLayoutId() {
        return R.layout.activity_my_message;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("我的消息");
        mTuiSongMsgs = new ArrayList<>();
        mTuiSongAdapter = new TuiSongAdapter(mContext , mTuiSongMsgs);
        mLvMsgs.setAdapter(mTuiSongAdapter);
        mLvMsgs.setInterFaceListerner(new CustomListView.NextPageInterFace() {
            @Override
            public void getNextPage() {

            }
        });
        mLvMsgs.setonRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                getMsg();
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        getMsg();
    }

    private void getMsg() {
        String user_id = (String) SPUtil.get(getApplicationContext(), "sp_user_id", "");
        String url="http://api.example/client-api/ger-user-msg?user_id="+user_id;
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The refresh header is closed before parsing, so it is dismissed even when the
                // body is not valid JSON.
                if (isRefresh) {
                    mLvMsgs.onRefreshComplete();
                }
                isRefresh = false;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code");
                    // A non-zero code keeps the old rows but still notifies the adapter below.
                    if(code==0){
                        mTuiSongMsgs.clear();

                        JSONArray mJsonArray = jsonObject.optJSONObject("content").optJSONArray("list");
                        // With an empty array the rows were already cleared above, so only the
                        // empty-state text is left visible.
                        if (mJsonArray.length() == 0) {
                            mTvEmpty.setVisibility(View.VISIBLE);
                        } else {
                            mTvEmpty.setVisibility(View.GONE);
                            Gson gson = new Gson();
                            ArrayList<TuiSongMsg> tuiSongMsgs = gson.fromJson(mJsonArray.toString(), new TypeToken<List<TuiSongMsg>>() {
                            }.getType());
                            mTuiSongMsgs.addAll(tuiSongMsgs);
                        }
                    }
                    mTuiSongAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Closing the refresh header here as well means a failed pull ends the same way as
                // a successful one; no message is shown to the user.
                if (isRefresh) {
                    mLvMsgs.onRefreshComplete();
                }
                isRefresh = false;
            }
        });

        CaiXianSongApp application = (CaiXianSongApp) getApplication();
        application.getRequestQueue().add(request);

    }

    @OnClick(R.id.iv_header_back)
    void onBackClick() {
        finish();
    }

    /**
     * Reads rows straight from the list passed in, which is the activity's mTuiSongMsgs, so every
     * change made in getMsg shows up after notifyDataSetChanged.
     */
    class TuiSongAdapter extends BaseAdapter {
        private Context mContext;
        private List<TuiSongMsg> mTuiSongMsgs;

        public TuiSongAdapter(Context context, List<TuiSongMsg> tuiSongMsgs) {
            mContext = context;
            mTuiSongMsgs = tuiSongMsgs;
        }

        @Override
        public int getCount() {
            return mTuiSongMsgs.size();
        }

        @Override
        public Object getItem(int position) {
            return mTuiSongMsgs.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row position serves as the id, so ids are not stable across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated only when no recycled view is offered; the ViewHolder is stored as
            // the tag so recycled rows skip the view lookups.
            if (convertView == null) {
                // With a null parent, layout params declared on the row's root are not applied.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_tuisong_msg_list, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.mTvMsgTitle.setText(mTuiSongMsgs.get(position).getTitle());
            holder.mTvMsgDate.setText(mTuiSongMsgs.get(position).getAdded_time());
            holder.mTvMsgContent.setText(mTuiSongMsgs.get(position).getContent());

            return convertView;
        }

        /**
         * ButterKnife fills the three text views from the row inside the constructor.
         */
        class ViewHolder {
            @BindView(R.id.tv_msg_date)
            TextView mTvMsgDate;
            @BindView(R.id.tv_msg_title)
            TextView mTvMsgTitle;
            @BindView(R.id.tv_msg_content)
            TextView mTvMsgContent;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }




}
