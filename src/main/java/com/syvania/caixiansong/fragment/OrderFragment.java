/*
 * Shows the orders of the user whose id is kept in shared preferences as a pull-to-refresh list,
 * and lets them act on each order according to its status. Orders are fetched as JSON over Volley
 * on every resume and every pull, parsed with Gson into the shared mOrders list, which the inner
 * OrderAdapter reads directly to fill rows. The adapter picks one button bar per row from the
 * order status and routes taps to confirmation dialogs, which in turn send cancel, refund or
 * confirm-receipt requests; a successful reply reloads the whole list. The fragment is kept as one
 * reusable instance through getInstance.
 */
package com.syvania.caixiansong.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvania.caixiansong.CaiXianSongApp;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.base.RxLazyFragment;
import com.syvania.caixiansong.entity.UserOrder;
import com.syvania.caixiansong.module.home.OrderPayActivity;
import com.syvania.caixiansong.module.order.UserOrderDetailActivity;
import com.syvania.caixiansong.network.CustomRequest;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;
import com.syvania.caixiansong.utils.common.Utils;
import com.syvania.caixiansong.widget.CustomListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderFragment extends RxLazyFragment {
    /**
     * Single shared instance handed out by getInstance; onDestroy resets it so the next call
     * builds a fresh fragment.
     */
    private static OrderFragment fragment = null;
    /**
     * True only while a load started by pull-to-refresh is in flight, so onRefreshComplete is
     * called just for pulls and not for loads from onResume or after an order action.
     */
    private boolean isRefresh = false;

    @BindView(R.id.tv_header_title)
    TextView tv_header_title;
    @BindView(R.id.lv_orders)
    CustomListView lv_orders;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    /**
     * Holds the same list object as mOrders; the list must be filled in place rather than
     * replaced, or the adapter would keep showing the old one.
     */
    private OrderAdapter mOrderAdapter;
    private List<UserOrder> mOrders;

    /**
     * Double-checked locking: the unsynchronized test skips the lock once an instance exists, and
     * the second test inside the lock stops two threads that both saw null from each creating one.
     */
    public static Fragment getInstance() {
        if (fragment == null) {
            //加同步安全
            synchronized (OrderFragment.class) {
                if (fragment == null) {
                    fragment = new OrderFragment();
                }
            }
        }
        return fragment;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only clears the shared reference if it still points at this instance, so destroying an
        // older fragment cannot wipe out a newer one.
        if (fragment == this) {
            fragment = null;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_order;
    }

    @Override
    public void finishCreateView(Bundle state) {
        tv_header_title.setText("我的订单");
        // The list and adapter are created before the listeners, because a refresh or a reply from
        // getOrders touches both.
        mOrders = new ArrayList<>();
        mOrderAdapter = new OrderAdapter(getActivity(), mOrders);
        lv_orders.setAdapter(mOrderAdapter);
        lv_orders.setInterFaceListerner(new CustomListView.NextPageInterFace() {
            @Override
            public void getNextPage() {
            }
        });
        lv_orders.setonRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Mark the load as pull-driven before starting it, so the reply knows to close the
                // refresh header.
                isRefresh = true;
                getOrders();
            }
        });
    }

    @Override
    protected void doBusiness() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the list reflects changes made on screens opened from here
        // once the user comes back.
        getOrders();
    }

    private void getOrders() {
        String user_id = (String) SPUtil.get(getApplicationContext(), "sp_user_id", "");
        String url = "http://api.example/client-api/my-order-list" +
                "?user_id=" + user_id +
                "&status=";
        // Volley delivers both callbacks on the main thread, so they may touch views directly.
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code");
                    //下拉刷新完成
                    if (isRefresh) {
                        lv_orders.onRefreshComplete();
                    }
                    //刷新完成后调回isRefresh == false
                    isRefresh = false;
                    // With a non-zero code the old rows are left in place; only code 0 replaces
                    // the list.
                    if (code == 0) {
                        // Clearing first makes each successful load replace the rows instead of
                        // appending to them.
                        mOrders.clear();

                        JSONArray orderArray = jsonObject.optJSONObject("content").
                                optJSONArray("list");
                        // An empty array shows the empty-state text and leaves the list cleared,
                        // so no stale rows remain.
                        if (orderArray.length() == 0) {
                            mTvEmpty.setVisibility(View.VISIBLE);
                        } else {
                            mTvEmpty.setVisibility(View.GONE);
                            Gson gson = new Gson();
                            // Gson maps each element of the list array onto a UserOrder by field
                            // name; the TypeToken keeps the generic element type for the parse.
                            ArrayList<UserOrder> orderList = gson.fromJson(orderArray.toString(),
                                    new TypeToken<List<UserOrder>>() {
                                    }.getType());
                            mOrders.addAll(orderList);
                        }
                    }
                    // Runs for every parsed reply, whatever the code, so the ListView redraws from
                    // mOrders.
                    mOrderAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The error can arrive after the fragment was detached, when getActivity would
                // give no context for the toast; in that case the reply is dropped.
                if (isAdded()) {
                    if (isRefresh) {
                        lv_orders.onRefreshComplete();
                    }
                    isRefresh = false;
                    ToastUtil.showShort(getActivity(), "网络错误");
                }
            }
        });
        CaiXianSongApp application = CaiXianSongApp.getInstance();
        // Queued on the application-wide request queue, so the request is not bound to this
        // fragment's lifetime.
        application.getRequestQueue().add(request);
    }


    @Override
    protected void destroyBusiness() {
    }


    /**
     * Asks for confirmation and, on yes, cancels the given order; the three dialogs below follow
     * this same pattern.
     */
    private void showCancelDialog(final String order_id) {
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        // The dialog is shown before its window is changed, because AlertDialog installs its own
        // content when first shown and would replace a layout set earlier.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        if (window != null) {
            // Two thirds of the screen width, e.g. a 1080-pixel-wide window gives a 720-pixel
            // dialog; integer math drops any remainder.
            int width = Utils.getWindowWidth(getActivity()) * 2 / 3;
            // A transparent window background leaves only the custom layout's own drawing visible.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setContentView(R.layout.dialog_double_choose);
            // These three ids must exist in dialog_double_choose, since the results are used
            // without a null check.
            TextView tv_content = ((TextView) window.findViewById(R.id.double_check_content));
            TextView tv_confirm = (TextView) window.findViewById(R.id.tv_confirm);
            TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);

            tv_content.setText("确认取消该订单吗？");

            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request is only queued here; its outcome arrives later as a toast and,
                    // on success, a list reload.
                    cancelOrder(order_id);
                    alertDialog.dismiss();
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
        }
    }

    /**
     * Sends order_id and user_id as request parameters; on code 0 the list is reloaded so the
     * order shows its new status, otherwise the server's msg text is shown.
     */
    private void cancelOrder(String order_id) {
        String user_id = (String) SPUtil.get(getActivity(), "sp_user_id", "");
        String url = "http://api.example/client-api/order-cancel";
        CustomRequest request = new CustomRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        ToastUtil.showShort(getActivity(), "取消订单成功");
                        getOrders();
                    } else {
                        ToastUtil.showShort(getActivity(), jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Unlike getOrders, this error path shows the toast without first checking that
                // the fragment is still attached.
                ToastUtil.showShort(getActivity(), "网络错误");
            }
        });
        request.setParam("order_id", order_id);
        request.setParam("user_id", user_id);
        CaiXianSongApp application = CaiXianSongApp.getInstance();
        application.getRequestQueue().add(request);
    }


    /**
     * Same dialog set-up as showCancelDialog, but a yes starts a refund request.
     */
    private void showRefundDialog(final String order_id) {
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        if (window != null) {
            int width = Utils.getWindowWidth(getActivity()) * 2 / 3;
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setContentView(R.layout.dialog_double_choose);
            TextView tv_content = ((TextView) window.findViewById(R.id.double_check_content));
            TextView tv_confirm = (TextView) window.findViewById(R.id.tv_confirm);
            TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);

            tv_content.setText("确认申请退款吗？");

            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refundOrder(order_id);
                    alertDialog.dismiss();
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
        }
    }

    //refundOrder-已支付未接单状态退货
    private void refundOrder(String order_id) {
        // Sends the same two parameters and handles the reply the same way as cancelOrder,
        // differing only in the success message.
        String user_id = (String) SPUtil.get(getActivity(), "sp_user_id", "");
        String url = "http://api.example/client-api/order-cancel";
        CustomRequest request = new CustomRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        ToastUtil.showShort(getActivity(), "申请退货成功");
                        getOrders();
                    } else {
                        ToastUtil.showShort(getActivity(), jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.showShort(getActivity(), "网络错误");
            }
        });
        request.setParam("order_id", order_id);
        request.setParam("user_id", user_id);
        CaiXianSongApp application = CaiXianSongApp.getInstance();
        application.getRequestQueue().add(request);
    }

    //showConfirmDialog-已发货待确认订单状态变为已完成
    private void showConfirmDialog(final String order_id) {
        // Same dialog set-up as showCancelDialog, but a yes confirms receipt of the order.
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        if (window != null) {
            int width = Utils.getWindowWidth(getActivity()) * 2 / 3;
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setContentView(R.layout.dialog_double_choose);
            TextView tv_content = ((TextView) window.findViewById(R.id.double_check_content));
            TextView tv_confirm = (TextView) window.findViewById(R.id.tv_confirm);
            TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);

            tv_content.setText("确认收货吗？");

            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmOrder(order_id);
                    alertDialog.dismiss();
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
        }
    }

    //confirmOrder：已发货待确认订单中点击确定收货
    private void confirmOrder(String order_id) {
        //已发货待确认订单中点击确定收货
        String user_id = (String) SPUtil.get(getApplicationContext(), "sp_user_id", "");
        // Success reloads the list so the order moves on to its next status and bar; any other
        // code shows the server's msg text.
        String url = "http://api.example/client-api/confirm-receipt";
        CustomRequest request = new CustomRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        ToastUtil.showShort(getActivity(), "已确认收货");
                        getOrders();
                    } else {
                        ToastUtil.showShort(getActivity(), jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.showShort(getActivity(), "网络错误");
            }
        });
        request.setParam("order_id", order_id);
        request.setParam("user_id", user_id);
        CaiXianSongApp application = CaiXianSongApp.getInstance();
        application.getRequestQueue().add(request);
        //已发货待确认订单中点击确定收货end----------------------
    }


    /**
     * Inner (non-static) class, so it can call the fragment's dialogs, startActivity and mOrders
     * directly.
     */
    public class OrderAdapter extends BaseAdapter {

        private Context mContext;
        private List<UserOrder> mUserOrders;

        /**
         * Keeps the list reference as given, not a copy, so changes to mOrders followed by
         * notifyDataSetChanged show up here.
         */
        OrderAdapter(Context context, List<UserOrder> userOrders) {
            this.mContext = context;
            this.mUserOrders = userOrders;
        }

        @Override
        public int getCount() {
            return mUserOrders.size();
        }

        @Override
        public Object getItem(int position) {
            return mUserOrders.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids are not stable across reloads that reorder or
            // remove orders.
            return position;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if (view == null) {
                // Inflating with a null parent means the row root's own layout_ attributes are not
                // applied.
                view = LayoutInflater.from(mContext).inflate(R.layout.item_order_list, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            holder.mTvOrderNo.setText("订单编号:" + mUserOrders.get(i).getTrade_no());

            //订单状态[0待支付-1已支付-2待接单-3已发货-4已完成-5已取消-6已关闭]
            int order_status = mUserOrders.get(i).getTrade_status();
            // Status codes 0 to 6 map to labels; any other value gives an empty label.
            holder.mTvOrderStatus.setText(setOrderStatus(order_status));

            //根据order_status值控制按钮布局显示隐藏
            //已支付,待接单,已发货待确认,已完成,已取消,已关闭布局控制
            setVisibleLayout(i, order_status, holder);

            //商品图片设置
            setImages(holder, mUserOrders.get(i));

            //订单描述加颜色，可用TextView替代
            Float order_price = mUserOrders.get(i).getTrade_money();
            // Always two decimals, e.g. 12.5 becomes 12.50 and 3 becomes 3.00.
            DecimalFormat df = new DecimalFormat("0.00");
            // The resulting text reads roughly 合计 ¥12.50 (含运费), with the amount in larger red
            // type.
            Spanned spanned = Html.fromHtml("<font color='#333333'>合计</font>" +
                    "<big><font color='#FF2B3C'> ¥" + df.format(order_price) + " </font></big>" +
                    "<font color='#999999'>(含运费)</font>");
            holder.mTvOrderPrice.setText(spanned);

            // The listener captures this call's position i, so each rebind of a recycled row
            // installs one pointing at the current order.
            holder.mLayoutClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //点击条目跳转到订单详情
                    Intent intent = new Intent(mContext, UserOrderDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("intent_order_id", mUserOrders.get(i).getOrder_id());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });

            //商品件数
            Spanned spanned1 = Html.fromHtml("共<font color='#FF2B3C'>" + mOrders.get(i).
                    getProduct_count() + "</font>件商品");
            holder.mTvProCounts.setText(spanned1);

            return view;
        }

        /**
         * Plain lookup from status code to label; codes outside 0 to 6 leave the initial empty
         * string.
         */
        private String setOrderStatus(int status) {
            String order_status = "";
            if (status == 0) {
                order_status = "待支付";
            } else if (status == 1) {
                order_status = "已支付";
            } else if (status == 2) {
                order_status = "待接单";
            } else if (status == 3) {
                order_status = "已发货";
            } else if (status == 4) {
                order_status = "已完成";
            } else if (status == 5) {
                order_status = "已取消";
            } else if (status == 6) {
                order_status = "已关闭";
            }
            return order_status;
        }

        /**
         * 根据订单状态改变订单布局
         *
         * @param i
         * @param order_status
         * @param holder
         */
        private void setVisibleLayout(final int i, int order_status, final ViewHolder holder) {
            // Each branch sets the visibility of all four button bars explicitly, because a
            // recycled row may still show the bar of its previous order. Statuses 2, 5 and 6 show
            // no bar; any value other than 1 to 6, including 0, falls into the last branch and
            // shows the unpaid bar. Listeners are attached only to the button in the bar that is
            // made visible.
            if (order_status == 1) {
                holder.mLayoutOrderNoPay.setVisibility(View.GONE);
                holder.mLayoutOrderPaid.setVisibility(View.VISIBLE);
                holder.mLayoutOrderFinish.setVisibility(View.GONE);

                //已支付申请退货功能
                holder.mTvOrderRefund.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //已支付申请退货功能
                        showRefundDialog(mUserOrders.get(i).getOrder_id());
                    }
                });
                //已支付申请退货功能end----------------------
                holder.mLayoutOrderDelivered.setVisibility(View.GONE);
            } else if (order_status == 2) {
                holder.mLayoutOrderNoPay.setVisibility(View.GONE);
                holder.mLayoutOrderPaid.setVisibility(View.GONE);
                holder.mLayoutOrderFinish.setVisibility(View.GONE);
                holder.mLayoutOrderDelivered.setVisibility(View.GONE);
            } else if (order_status == 3) {
                holder.mLayoutOrderNoPay.setVisibility(View.GONE);
                holder.mLayoutOrderPaid.setVisibility(View.GONE);
                holder.mLayoutOrderFinish.setVisibility(View.GONE);
                holder.mLayoutOrderDelivered.setVisibility(View.VISIBLE);

                //待确认点击收货跳转到确认收货
                holder.mTvOrderConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //已发货待确认订单中点击确定收货
                        showConfirmDialog(mUserOrders.get(i).getOrder_id());
                    }
                });
                //待确认点击收货跳转到确认收货end----------------------

            } else if (order_status == 4) {
                holder.mLayoutOrderNoPay.setVisibility(View.GONE);
                holder.mLayoutOrderPaid.setVisibility(View.GONE);
                holder.mLayoutOrderFinish.setVisibility(View.VISIBLE);

                //跳转到提交评价
                holder.mTvOrderCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, UserOrderDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("intent_order_id", mUserOrders.get(i).getOrder_id());
                        intent.putExtras(bundle);
                        // Goes through the fragment's startActivity, where the row click above
                        // uses mContext.startActivity; both open the same detail screen with the
                        // same extra.
                        startActivity(intent);
                    }
                });
                //跳转到提交评价end----------------------
                holder.mLayoutOrderDelivered.setVisibility(View.GONE);
            } else if (order_status == 5) {
                holder.mLayoutOrderNoPay.setVisibility(View.GONE);
                holder.mLayoutOrderPaid.setVisibility(View.GONE);
                holder.mLayoutOrderFinish.setVisibility(View.GONE);
                holder.mLayoutOrderDelivered.setVisibility(View.GONE);
            } else if (order_status == 6) {
                holder.mLayoutOrderNoPay.setVisibility(View.GONE);
                holder.mLayoutOrderPaid.setVisibility(View.GONE);
                holder.mLayoutOrderFinish.setVisibility(View.GONE);
                holder.mLayoutOrderDelivered.setVisibility(View.GONE);
            } else {//未支付
                holder.mLayoutOrderNoPay.setVisibility(View.VISIBLE);
                holder.mLayoutOrderPaid.setVisibility(View.GONE);
                holder.mLayoutOrderFinish.setVisibility(View.GONE);

                //待支付布局取消订单和确认支付功能
                //取消订单功能
                holder.mTvCancelOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //取消订单功能
                        showCancelDialog(mUserOrders.get(i).getOrder_id());
                    }
                });
                //取消订单功能end----------------------
                //确认支付功能
                holder.mTvOrderNoPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle mBundle = new Bundle();
                        mBundle.putString("intent_order_id", mOrders.get(i).getOrder_id());
                        // Passes the row's whole price text, not a bare number, e.g. 合计 ¥12.50
                        // (含运费), so the receiving screen gets that full string.
                        mBundle.putString("order_money", holder.mTvOrderPrice.getText().toString());
                        mBundle.putString("from_activity", "OrderFragment");
                        startActivity(OrderPayActivity.class, mBundle);
                    }
                });
                //确认支付功能end----------------------
                holder.mLayoutOrderDelivered.setVisibility(View.GONE);
            }
        }

        //商品图片设置
        private void setImages(ViewHolder holder, UserOrder userOrder) {
            // Each of the three slots is shown only when its image path is non-empty and hidden
            // otherwise, so a recycled row never keeps an earlier order's picture. The path is
            // appended to the fixed host prefix.
            if (!TextUtils.isEmpty(userOrder.getProduct_img1())) {
                holder.mIvPro1.setVisibility(View.VISIBLE);
                // Glide is given the application context, so the load is not tied to this
                // fragment's lifecycle.
                Glide.with(getApplicationContext())
                        .load("http://api.example/" + userOrder.getProduct_img1())
                        .into(holder.mIvPro1);
            } else {
                holder.mIvPro1.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(userOrder.getProduct_img2())) {
                holder.mIvPro2.setVisibility(View.VISIBLE);
                Glide.with(getApplicationContext())
                        .load("http://api.example/" + userOrder.getProduct_img2())
                        .into(holder.mIvPro2);
            } else {
                holder.mIvPro2.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(userOrder.getProduct_img3())) {
                holder.mIvPro3.setVisibility(View.VISIBLE);
                Glide.with(getApplicationContext())
                        .load("http://api.example/" + userOrder.getProduct_img3())
                        .into(holder.mIvPro3);
            } else {
                holder.mIvPro3.setVisibility(View.GONE);
            }
        }

        /**
         * One holder per inflated row, kept in the row's tag so recycled rows skip the view
         * lookups.
         */
        public class ViewHolder {
            @BindView(R.id.layout_click)
            LinearLayout mLayoutClick;//商品列表布局点击事件

            @BindView(R.id.tv_order_no)
            TextView mTvOrderNo;            //订单编号
            @BindView(R.id.tv_order_status)
            TextView mTvOrderStatus;        //订单状态状态描述

            @BindView(R.id.tv_pro_counts)
            TextView mTvProCounts;//商品件数

            //未支付状态
            @BindView(R.id.layout_order_no_pay)
            RelativeLayout mLayoutOrderNoPay;//未支付布局
            @BindView(R.id.tv_order_no_pay)
            TextView mTvOrderNoPay;         //未支付布局确认支付按钮
            @BindView(R.id.tv_cancel_order)
            TextView mTvCancelOrder;        //取消订单

            //已支付状态
            @BindView(R.id.layout_order_paid)
            RelativeLayout mLayoutOrderPaid;//已支付布局
            @BindView(R.id.tv_order_refund)
            TextView mTvOrderRefund;        //已支付状态退货

            //待确认状态
            @BindView(R.id.layout_order_delivered)
            RelativeLayout mLayoutOrderDelivered;//待确认布局
            @BindView(R.id.tv_order_confirm)
            TextView mTvOrderConfirm;       //待确认状态确认收货

            //已完成
            @BindView(R.id.layout_order_finish)
            RelativeLayout mLayoutOrderFinish;//已完成状态布局
            @BindView(R.id.tv_order_commit)
            TextView mTvOrderCommit;            //已完成状态评价

            //订单内商品列表
            @BindView(R.id.iv_pro1)
            ImageView mIvPro1;           //商品图片1
            @BindView(R.id.iv_pro2)
            ImageView mIvPro2;           //商品图片2
            @BindView(R.id.iv_pro3)
            ImageView mIvPro3;           //商品图片3
            @BindView(R.id.tv_order_price)
            TextView mTvOrderPrice;         //订单总价


            ViewHolder(View view) {
                // Fills every @BindView field from this row; it throws if any of those ids is
                // missing from item_order_list.
                ButterKnife.bind(this, view);
            }
        }
    }
}
