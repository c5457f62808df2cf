/*
 * Shows the user's delivery orders in a pull-to-refresh list. doBusiness runs the first load; a
 * pull sets isRefresh and reloads. Each successful response replaces the shared mUserExpresses
 * list, which the adapter reads directly. Tapping a row opens the order detail screen with that
 * order's id and coordinates. The adapter formats each row's time, maps its numeric status to a
 * label through getOrderStatus, and joins address parts.
 */
package com.syvania.caixiansong.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvania.caixiansong.CaiXianSongApp;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.base.RxLazyFragment;
import com.syvania.caixiansong.entity.UserExpress;
import com.syvania.caixiansong.module.mine.UserExpressDetailActivity;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;
import com.syvania.caixiansong.widget.CustomListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description :我的订单fragment
 */
public class ExpressFragment extends RxLazyFragment {

    /**
     * Shared instance returned by getInstance, created on the first call.
     */
    private static ExpressFragment fragment = null;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.lv_orders)
    CustomListView mLvOrders;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    /**
     * The same list object is passed to the adapter, so clearing and refilling it here changes
     * what the adapter shows once notified.
     */
    private List<UserExpress> mUserExpresses;
    private ExpressAdapter mExpressAdapter;
    /**
     * True only while a pull-to-refresh load is in flight, so onRefreshComplete is called for
     * refresh loads and not for the initial load.
     */
    private boolean isRefresh = false;

    public static Fragment getInstance() {
        if (fragment == null) {
            synchronized (ExpressFragment.class) {
                if (fragment == null) {
                    fragment = new ExpressFragment();
                }
            }
        }
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_express_list;
    }

    @Override
    public void finishCreateView(Bundle state) {
        mTvHeaderTitle.setText("我的订单");
        mUserExpresses = new ArrayList<UserExpress>();
        mExpressAdapter = new ExpressAdapter(getActivity(), mUserExpresses);
        mLvOrders.setAdapter(mExpressAdapter);

        /**
         * 加载下一页
         */
        mLvOrders.setInterFaceListerner(new CustomListView.NextPageInterFace() {
            // Left empty, so reaching the end of the list loads no further page.
            @Override
            public void getNextPage() {


            }
        });
        /**
         * 刷新接口
         */
        mLvOrders.setonRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                getExpresses();
            }

        });

        mLvOrders.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                // List position i is read as element i - 1; for example, position 1 opens the
                // first order.
                bundle.putString("intent_order_id", mUserExpresses.get(i - 1).getOrder_id());
                bundle.putDouble("receiver_addr_latitude", mUserExpresses.get(i - 1).getReceiver_addr_latitude());
                bundle.putDouble("receiver_addr_longitude", mUserExpresses.get(i - 1).getReceiver_addr_longitude());
                bundle.putDouble("sender_addr_latitude", mUserExpresses.get(i - 1).getSender_addr_latitude());
                bundle.putDouble("sender_addr_longitude", mUserExpresses.get(i - 1).getSender_addr_longitude());
                startActivity(UserExpressDetailActivity.class, bundle);
            }
        });
    }

    @Override
    protected void doBusiness() {
        // The initial load leaves isRefresh false, so its response does not call
        // onRefreshComplete.
        getExpresses();
    }
/**
 * 获取配送列表
 */
    private void getExpresses() {
        String user_id = (String) SPUtil.get(getApplicationContext(), "sp_user_id", "");
        String url = "http://backend.example/client-api/my-express-order-list?user_id=" + user_id;
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // The refresh indicator is closed and the flag reset before parsing, so a parse
                // failure cannot leave the list stuck refreshing.
                if (isRefresh) {
                    mLvOrders.onRefreshComplete();
                }
                isRefresh = false;
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        // The old rows are dropped only when code is 0. Any other code keeps the
                        // previous rows and leaves the empty label as it was.
                        mUserExpresses.clear();
                        JSONObject jsonObject1 = jsonObject.optJSONObject("content");
                        JSONArray jsonArray = jsonObject1.optJSONArray("list");
                        // An absent or empty "list" array shows the empty label and leaves the
                        // list empty.
                        if (jsonArray != null && jsonArray.length() > 0) {
                            mTvEmpty.setVisibility(View.GONE);
                            Gson gson = new Gson();
                            // Gson fills UserExpress objects from the array's JSON through a
                            // TypeToken, since the generic list type cannot be passed as a plain
                            // class.
                            List<UserExpress> userExpressArrayList = gson.fromJson(jsonArray.toString(), new TypeToken<List<UserExpress>>() {
                            }.getType());
                            mUserExpresses.addAll(userExpressArrayList);
                        } else {
                            mTvEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                    // Runs for any code that parsed, so the list redraws from whatever
                    // mUserExpresses now holds.
                    mExpressAdapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The error path resets the refresh state the same way as the success path, then
                // shows a network-error toast.
                if (isRefresh) {
                    mLvOrders.onRefreshComplete();
                }
                isRefresh = false;
                ToastUtil.showShort(getActivity(), "网络错误");
            }
        });
        CaiXianSongApp application = CaiXianSongApp.getInstance();
        application.getRequestQueue().add(request);

    }

    @Override
    protected void destroyBusiness() {

    }

    /**
     * The adapter holds a reference to the fragment's list, not a copy. Its count and rows always
     * reflect that list's current contents.
     */
    class ExpressAdapter extends BaseAdapter {
        private Context mContext;
        private List<UserExpress> mUserExpresses;

        public ExpressAdapter(Context context, List<UserExpress> list) {
            mContext = context;
            mUserExpresses = list;
        }

        @Override
        public int getCount() {
            return mUserExpresses.size();
        }

        @Override
        public Object getItem(int i) {
            return mUserExpresses.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position itself serves as the id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A new row view and holder are created only when there is none to recycle; otherwise
            // the holder is read back from the view's tag.
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_new_express_list, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // The added time is parsed as "yyyy-MM-dd HH:mm:ss" and shown as month, day and
            // minutes. On a parse failure the error is printed and the date text is left
            // unchanged.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat sd = new SimpleDateFormat("MM月dd日 HH:mm");
            try {
                String date = sd.format(sdf.parse(mUserExpresses.get(i).getAdded_time()));
                holder.mTvExpressDate.setText(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // trade_status is stored as text and converted to an int before it is mapped to a
            // label.
            holder.mTvExpressStatus.setText(getOrderStatus(Integer.valueOf(mUserExpresses.get(i).getTrade_status())));
            // Address parts are joined with no separator, in the order city, area, street, detail.
            holder.mTvStartLocation.setText(mUserExpresses.get(i).getSender_addr_city() + mUserExpresses.get(i).getSender_addr_area() + mUserExpresses.get(i).getSender_addr_street() + mUserExpresses.get(i).getSender_addr_detail());
            holder.mTvEndLocation.setText(mUserExpresses.get(i).getReceiver_addr_city() + mUserExpresses.get(i).getReceiver_addr_area() + mUserExpresses.get(i).getReceiver_addr_street() + mUserExpresses.get(i).getReceiver_addr_detail());
            return view;
        }

        class ViewHolder {
            @BindView(R.id.tv_express_date)
            TextView mTvExpressDate;
            @BindView(R.id.tv_express_status)
            TextView mTvExpressStatus;
            @BindView(R.id.tv_start_location)
            TextView mTvStartLocation;
            @BindView(R.id.tv_end_location)
            TextView mTvEndLocation;

            ViewHolder(View view) {
                // ButterKnife fills the four text views through the generated row binding.
                ButterKnife.bind(this, view);
            }
        }
    }


    /**
     * @return 订单状态
     */
    private String getOrderStatus(int status) {
        String orderStatus;

        switch (status) {
            case 0:
                orderStatus = "待付款";
                break;
            case 1:
                orderStatus = "待接单";
                break;
            case 2:
                orderStatus = "已接单";
                break;
            case 3:
                orderStatus = "行程中";
                break;
            case 4:
                orderStatus = "已完成";
                break;
            case 5:
                orderStatus = "已取消";
                break;
            case 6:
                orderStatus = "已关闭";
                break;
            default:
                orderStatus = "我的飞送";
        }
        return orderStatus;
    }
}
