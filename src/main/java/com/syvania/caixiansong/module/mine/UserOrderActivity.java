/*
 * Lists the user's orders for one trade status and offers per-order actions: cancel, refund,
 * confirm receipt, pay and open details. initParams stores the status, initViews sets the header
 * title and attaches an OrderAdapter over mOrders, and doBusiness starts the first getOrders load.
 * getOrders fetches the list and refills mOrders in place, and the adapter draws each row from
 * that same list. For each order's status, the adapter shows one action layout and wires its
 * buttons to a confirmation dialog. Each dialog posts a request, and a success reply reloads the
 * list through getOrders. initViews reads order_status, so it relies on initParams having run
 * first.
 */
package com.syvania.caixiansong.module.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvania.caixiansong.CaiXianSongApp;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.base.RxAppCompatBaseActivity;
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

/**
 * ************************
 * 用户交易列表
 * ************************
 */

public class UserOrderActivity extends RxAppCompatBaseActivity {

    /**
     * Set to this activity in initViews; the dialogs and toasts use it, so it is null before
     * initViews runs.
     */
    private Context mContext;

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.lv_orders)
    CustomListView mLvOrders;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    /**
     * Built over mOrders, so the activity and the adapter share one list object.
     */
    private OrderAdapter mOrderAdapter;
    /**
     * getOrders edits this list in place with clear and addAll rather than replacing it; a new
     * list object would no longer be the one the adapter reads.
     */
    private List<UserOrder> mOrders;

    /**
     * Sent as trade_status in the list request and used to pick the header title.
     */
    private int order_status;
    /**
     * True only between a pull-to-refresh and the next reply, so onRefreshComplete is called only
     * for loads the pull gesture started.
     */
    private boolean isRefresh = false;// 解决listview刷新问题标志

    @Override
    public void initParams(Bundle params) {
        // Bundle.getInt returns 0 when the key is absent, so a missing extra behaves like status
        // 0.
        order_status = params.getInt("intent_order_status");
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_user_order;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mContext = this;
        mIvHeaderBack.setVisibility(View.VISIBLE);
        // Depends on order_status from initParams; status 1 and any value without a case get the
        // last, generic label.
        mTvHeaderTitle.setText(getOrderStatus(order_status));

        mOrders = new ArrayList<>();
        // The adapter keeps a reference to mOrders, not a copy.
        mOrderAdapter = new OrderAdapter(this, mOrders);
        mLvOrders.setAdapter(mOrderAdapter);

        // 下一页
        mLvOrders.setInterFaceListerner(new CustomListView.NextPageInterFace() {
            // Left empty: no paging is done, and each load fetches the whole list for the status.
            @Override
            public void getNextPage() {
            }
        });
        // 下拉刷新
        mLvOrders.setonRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Set before getOrders so the reply handler knows to close the pull-to-refresh
                // indicator.
                isRefresh = true;
                getOrders();
            }
        });

    }

    @Override
    public void doBusiness(Context mContext) {
        getOrders();
    }

    /**
     * Loads all orders for the stored user and order_status, then redraws the list. It is called
     * by doBusiness, by pull-to-refresh, and after a successful cancel, refund or confirm.
     */
    private void getOrders() {
        String user_id = (String) SPUtil.get(getApplicationContext(), "sp_user_id", "");
        // user_id defaults to an empty string when none is stored, and both values are appended to
        // the URL as they are.
        String url = "http://api.example/client-api/my-order-list?user_id=" + user_id + "&trade_status=" + order_status;
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        // 判断是不是下拉刷新
                        if (isRefresh) {
                            // 刷新完成
                            mLvOrders.onRefreshComplete();
                        }
                        // Cleared on every reply, so a later reload started by an action does not
                        // call onRefreshComplete again.
                        isRefresh = false;
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.optInt("code");
                            // Only code 0 replaces the rows; for any other code the old rows stay
                            // and the empty view keeps its previous state.
                            if (code == 0) {
                                // Cleared before refilling, so a reload replaces the rows instead
                                // of adding to them.
                                mOrders.clear();

                                JSONObject jsonContent = jsonObject.optJSONObject("content");
                                JSONArray orderArray = jsonContent.optJSONArray("list");

                                // A missing or zero-length list array shows the empty view and
                                // leaves mOrders empty, since it was cleared above.
                                if (orderArray != null && orderArray.length() > 0) {
                                    mTvEmpty.setVisibility(View.GONE);
                                    Gson gson = new Gson();
                                    ArrayList<UserOrder> orderList = gson.fromJson(orderArray.toString(),
                                            new TypeToken<List<UserOrder>>() {
                                            }.getType());
                                    mOrders.addAll(orderList);
                                } else {
                                    mTvEmpty.setVisibility(View.VISIBLE);
                                }
                            }
                            // Runs for any reply that parses as JSON, including non-zero codes.
                            mOrderAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            // A body that is not valid JSON only prints the stack trace; the list
                            // and the empty view stay as they were.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // A network failure also closes a pending pull-to-refresh, so the
                        // indicator does not keep spinning.
                        if (isRefresh) {
                            mLvOrders.onRefreshComplete();
                        }
                        isRefresh = false;
                        ToastUtil.showShort(mContext, "网络错误");
                    }
                }
        );
        // 添加进请求队列
        CaiXianSongApp application = (CaiXianSongApp) getApplication();
        application.getRequestQueue().add(request);
    }

    @OnClick(R.id.iv_header_back)
    void onBackClick() {
        finish();
    }

    /**
     * desc 通过Order_status 设置Header Title
     */
    private String getOrderStatus(int status) {
        // Header labels by status: 5 and 6 share one label, and 1 or any value without a case,
        // such as 7, gets the last, generic label.
        return (status == 0) ? "待付款" :
                (status == 2) ? "待接单" :
                        (status == 3) ? "行程中" :
                                (status == 4) ? "已完成" :
                                        (status == 5) ? "已取消" :
                                                (status == 6) ? "已取消" : "我的订单";
    }

    /**
     * 创建取消订单对话框
     */
    private void showCancelDialog(final String order_id) {
        // Builds a two-button confirm dialog that calls cancelOrder only when the user presses
        // confirm.
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        // show() runs before the window is changed, because show creates the dialog's default
        // content, which would replace a layout set earlier.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        if (window != null) {
            // The dialog is two thirds of the window width in integer math; for example, 1080
            // gives 1080 * 2 / 3 = 720.
            int width = Utils.getWindowWidth(this) * 2 / 3;
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setContentView(R.layout.dialog_double_choose);

            TextView tv_content = (TextView) window.findViewById(R.id.double_check_content);
            TextView tv_confirm = (TextView) window.findViewById(R.id.tv_confirm);
            TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);

            tv_content.setText("确认取消该订单吗？");

            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request is sent first and the dialog then closes at once; the reply
                    // arrives later in cancelOrder's listener.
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
     * 取消订单
     */
    private void cancelOrder(String order_id) {
        // Posts order_id and user_id to the cancel endpoint. Code 0 shows a success toast and
        // reloads the list; any other code shows the server's msg field.
        String user_id = (String) SPUtil.get(mContext, "sp_user_id", "");
        String url = "http://api.example/client-api/order-cancel";
        CustomRequest request = new CustomRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        ToastUtil.showShort(mContext, "取消订单成功");
                        // isRefresh is false here, so this reload does not touch the
                        // pull-to-refresh indicator.
                        getOrders();
                    } else {
                        ToastUtil.showShort(mContext, jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.showShort(mContext, "网络错误");
            }
        });

        request.setParam("order_id", order_id);
        request.setParam("user_id", user_id);

        CaiXianSongApp application = CaiXianSongApp.getInstance();
        application.getRequestQueue().add(request);
    }

    /**
     * desc 创建申请退款对话框
     */
    private void showRefundDialog(final String order_id) {
        // Same dialog setup as showCancelDialog, but confirm calls refundOrder.
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        if (window != null) {
            int width = Utils.getWindowWidth(this) * 2 / 3;
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setContentView(R.layout.dialog_double_choose);

            TextView tv_content = (TextView) window.findViewById(R.id.double_check_content);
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

    /**
     * 申请退款 => 取消订单
     */
    private void refundOrder(String order_id) {
        // Posts to the same order-cancel URL with the same two parameters as cancelOrder; only the
        // success toast text is different.
        String user_id = (String) SPUtil.get(mContext, "sp_user_id", "");
        String url = "http://api.example/client-api/order-cancel";
        CustomRequest request = new CustomRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        ToastUtil.showShort(mContext, "申请退货成功");
                        getOrders();
                    } else {
                        ToastUtil.showShort(mContext, jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.showShort(mContext, "网络错误");
            }
        });

        request.setParam("order_id", order_id);
        request.setParam("user_id", user_id);

        CaiXianSongApp application = CaiXianSongApp.getInstance();
        application.getRequestQueue().add(request);
    }

    /**
     * desc 创建确认收货对话框
     */
    private void showConfirmDialog(final String order_id) {
        // Same dialog setup as the other two, but confirm calls confirmOrder.
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        if (window != null) {
            int width = Utils.getWindowWidth(this) * 2 / 3;
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setContentView(R.layout.dialog_double_choose);

            TextView tv_content = (TextView) window.findViewById(R.id.double_check_content);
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

    /**
     * 确认收货
     */
    private void confirmOrder(String order_id) {
        // Posts order_id and user_id to the confirm-receipt endpoint and reloads the list when the
        // reply has code 0.
        String user_id = (String) SPUtil.get(getApplicationContext(), "sp_user_id", "");
        String url = "http://api.example/client-api/confirm-receipt";
        CustomRequest request = new CustomRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        ToastUtil.showShort(mContext, "已确认收货");
                        getOrders();
                    } else {
                        ToastUtil.showShort(mContext, jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.showShort(mContext, "网络错误");
            }
        });

        request.setParam("order_id", order_id);
        request.setParam("user_id", user_id);

        CaiXianSongApp application = CaiXianSongApp.getInstance();
        application.getRequestQueue().add(request);
    }

    /**
     * desc 订单Adapter
     */
    public class OrderAdapter extends BaseAdapter {

        /**
         * The context used to inflate rows and start the detail activity; the activity passes
         * itself.
         */
        private Context mContext;
        private List<UserOrder> mUserOrders;

        /**
         * Keeps the caller's list, not a copy, so changes that getOrders makes show after
         * notifyDataSetChanged.
         */
        public OrderAdapter(Context context, List<UserOrder> userOrder) {
            mContext = context;
            mUserOrders = userOrder;
        }

        @Override
        public int getCount() {
            return mUserOrders.size();
        }

        @Override
        public Object getItem(int i) {
            return mUserOrders.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position serves as the id, so ids are not stable across reloads.
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A new row is inflated and bound only when the list offers no view to reuse; reused
            // rows get their holder back from the tag.
            if (view == null) {
                // With a null parent, the layout_* attributes on the item's root are not applied.
                view = LayoutInflater.from(mContext).inflate(R.layout.item_order_list, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // 订单编号
            holder.mTvOrderNo.setText("订单编号:" + mUserOrders.get(i).getTrade_no());

            // 通过状态设置相应的UI
            int order_status = mUserOrders.get(i).getTrade_status();
            // Shows the status label; the status also picks the action layout on the next line.
            holder.mTvOrderStatus.setText(setOrderStatus(order_status));

            // 根据不同的状态设置不同的布局
            setVisibleLayout(i, order_status, holder);

            // 设置图片
            setImages(holder, mUserOrders.get(i));

            // 合计
            Float order_price = mUserOrders.get(i).getTrade_money();
            // 商品总数
            holder.mTvProCounts.setText("共" + mUserOrders.get(i).getProduct_count() + "件商品");
            // Always two decimals, for example 12.5 becomes "12.50" and 3 becomes "3.00".
            DecimalFormat df = new DecimalFormat("0.00");
            // Builds one styled line: a grey label, the enlarged red price such as " ¥12.50 ", and
            // a lighter note after it.
            Spanned spanned = Html.fromHtml("<font color='#333333'>合计</font><big><font color='#FF2B3C'> ¥" +
                    df.format(order_price) + " </font></big><font color='#999999'>(含运费)</font>");
            holder.mTvOrderPrice.setText(spanned);

            // 点击打开订单详情
            holder.mLayoutClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the detail screen with the order_id of the row's current position i.
                    Intent intent = new Intent(mContext, UserOrderDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("intent_order_id", mUserOrders.get(i).getOrder_id());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });

            return view;
        }

        public class ViewHolder {
            @BindView(R.id.layout_click)
            LinearLayout mLayoutClick;
            @BindView(R.id.tv_order_no)
            TextView mTvOrderNo;
            @BindView(R.id.tv_order_status)
            TextView mTvOrderStatus;
            @BindView(R.id.tv_pro_counts)
            TextView mTvProCounts;
            @BindView(R.id.tv_order_no_pay)
            TextView mTvOrderNoPay;
            @BindView(R.id.layout_order_no_pay)
            RelativeLayout mLayoutOrderNoPay;
            @BindView(R.id.layout_order_paid)
            RelativeLayout mLayoutOrderPaid;
            @BindView(R.id.iv_pro1)
            ImageView mIvPro1;
            @BindView(R.id.iv_pro2)
            ImageView mIvPro2;
            @BindView(R.id.iv_pro3)
            ImageView mIvPro3;
            @BindView(R.id.tv_order_price)
            TextView mTvOrderPrice;
            @BindView(R.id.tv_cancel_order)
            TextView mTvCancelOrder;
            @BindView(R.id.tv_order_refund)
            TextView mTvOrderRefund;
            @BindView(R.id.layout_order_finish)
            RelativeLayout mLayoutOrderFinish;
            @BindView(R.id.tv_order_commit)
            TextView mTvOrderCommit;
            @BindView(R.id.layout_order_delivered)
            RelativeLayout mLayoutOrderDelivered;
            @BindView(R.id.tv_order_confirm)
            TextView mTvOrderConfirm;

            /**
             * Must run before any field is read; each id is looked up once per inflated row.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

        /**
         * 设置订单状态
         */
        private String setOrderStatus(int status) {
            // Any status without a case returns an empty string, so the status view shows nothing.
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
         * 设置不同的布局
         */
        private void setVisibleLayout(final int i, int order_status, final ViewHolder holder) {
            // 已支付
            if (order_status == 1) {
                // Each branch sets all four action layouts, because a reused row may still show
                // the layout of the order it drew before. Status 1 shows only the paid layout with
                // its refund button.
                holder.mLayoutOrderNoPay.setVisibility(View.GONE);
                holder.mLayoutOrderPaid.setVisibility(View.VISIBLE);
                holder.mLayoutOrderFinish.setVisibility(View.GONE);

                // 申请退款
                holder.mTvOrderRefund.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the order at position i when clicked, so it uses whatever list
                        // content is current at that moment.
                        showRefundDialog(mUserOrders.get(i).getOrder_id());
                    }
                });
                holder.mLayoutOrderDelivered.setVisibility(View.GONE);
            }

            // 待接单
            else if (order_status == 2) {
                // Status 2 shows none of the action layouts.
                holder.mLayoutOrderNoPay.setVisibility(View.GONE);
                holder.mLayoutOrderPaid.setVisibility(View.GONE);
                holder.mLayoutOrderFinish.setVisibility(View.GONE);
                holder.mLayoutOrderDelivered.setVisibility(View.GONE);
            }

            // 已发货 送货中
            else if (order_status == 3) {
                // Status 3 shows only the delivered layout, whose button asks to confirm receipt.
                holder.mLayoutOrderNoPay.setVisibility(View.GONE);
                holder.mLayoutOrderPaid.setVisibility(View.GONE);
                holder.mLayoutOrderFinish.setVisibility(View.GONE);
                holder.mLayoutOrderDelivered.setVisibility(View.VISIBLE);

                holder.mTvOrderConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showConfirmDialog(mUserOrders.get(i).getOrder_id());
                    }
                });
            }

            // 已完成 看评价
            else if (order_status == 4) {
                // Status 4 shows only the finished layout; its button opens the same detail screen
                // as a row click.
                holder.mLayoutOrderNoPay.setVisibility(View.GONE);
                holder.mLayoutOrderPaid.setVisibility(View.GONE);
                holder.mLayoutOrderFinish.setVisibility(View.VISIBLE);

                holder.mTvOrderCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, UserOrderDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("intent_order_id", mUserOrders.get(i).getOrder_id());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
                holder.mLayoutOrderDelivered.setVisibility(View.GONE);
            }

            // 已取消
            else if (order_status == 5) {
                // Statuses 5 and 6 show no action layout.
                holder.mLayoutOrderNoPay.setVisibility(View.GONE);
                holder.mLayoutOrderPaid.setVisibility(View.GONE);
                holder.mLayoutOrderFinish.setVisibility(View.GONE);
                holder.mLayoutOrderDelivered.setVisibility(View.GONE);
            }

            // 已关闭
            else if (order_status == 6) {
                holder.mLayoutOrderNoPay.setVisibility(View.GONE);
                holder.mLayoutOrderPaid.setVisibility(View.GONE);
                holder.mLayoutOrderFinish.setVisibility(View.GONE);
                holder.mLayoutOrderDelivered.setVisibility(View.GONE);
            } else {
                // Reached for status 0 and any value without a case, such as 7 or -1, so all of
                // these get the unpaid layout with cancel and pay buttons.
                holder.mLayoutOrderNoPay.setVisibility(View.VISIBLE);
                holder.mLayoutOrderPaid.setVisibility(View.GONE);
                holder.mLayoutOrderFinish.setVisibility(View.GONE);

                // 取消订单
                holder.mTvCancelOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showCancelDialog(mUserOrders.get(i).getOrder_id());
                    }
                });

                // 点击立即支付跳转至OrderPayActivity
                holder.mTvOrderNoPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle mBundle = new Bundle();
                        // 立即支付 参数1(订单号);参数2(支付金额);参数3(判断OrderPayActivity from activity)
                        mBundle.putString("intent_order_id", mOrders.get(i).getOrder_id());
                        // Passes the price view's full rendered text, which includes the label and
                        // the note, not only the number.
                        mBundle.putString("order_money", holder.mTvOrderPrice.getText().toString());
                        mBundle.putString("from_activity", "UserOrderActivity");
                        startActivity(OrderPayActivity.class, mBundle);
                    }
                });
                holder.mLayoutOrderDelivered.setVisibility(View.GONE);
            }
        }

        /**
         * 设置图片链接
         */
        private void setImages(ViewHolder holder, UserOrder mUserOrder) {
            // Each of the three image slots is handled on its own: a null or empty path hides the
            // slot, and otherwise the path is appended to the base URL and loaded with a
            // placeholder.
            if (!TextUtils.isEmpty(mUserOrder.getProduct_img1())) {
                holder.mIvPro1.setVisibility(View.VISIBLE);
                // Uses the application context, so Glide ties the load to the app's lifetime
                // rather than this activity's.
                Glide.with(getApplicationContext()).load("http://api.example/" + mUserOrder.getProduct_img1())
                        .placeholder(R.drawable.img_default_avatar).into(holder.mIvPro1);
            } else {
                holder.mIvPro1.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(mUserOrder.getProduct_img2())) {
                holder.mIvPro2.setVisibility(View.VISIBLE);
                Glide.with(getApplicationContext()).load("http://api.example/" + mUserOrder.getProduct_img2())
                        .placeholder(R.drawable.img_default_avatar).into(holder.mIvPro2);
            } else {
                holder.mIvPro2.setVisibility(View.GONE);
            }

            // A reused row has each slot set again here, so an image from an earlier order does
            // not stay visible.
            if (!TextUtils.isEmpty(mUserOrder.getProduct_img3())) {
                holder.mIvPro3.setVisibility(View.VISIBLE);
                Glide.with(getApplicationContext()).load("http://api.example/" + mUserOrder.getProduct_img3())
                        .placeholder(R.drawable.img_default_avatar).into(holder.mIvPro3);
            } else {
                holder.mIvPro3.setVisibility(View.GONE);
            }
        }
    }
}
