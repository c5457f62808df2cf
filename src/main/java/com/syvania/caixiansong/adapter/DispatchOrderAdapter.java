/*
 * Shows a list of orders as rows, each holding its own nested product list, and lets the user
 * accept an order or mark it delivered. getView fills a row from the order at that position, uses
 * the trade status to choose which action button to show, and wires clicks that open a
 * confirmation dialog or the order detail screen. Confirming in a dialog posts the order id and
 * the stored user id to a server endpoint through the application's request queue. On a success
 * code, and also when the reply cannot be parsed, the owning activity's getOrders reloads the
 * list. OrderProductAdapter draws one order's products and opens a product detail screen when a
 * logo is tapped.
 */
package com.syvania.caixiansong.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.syvania.caixiansong.CaiXianSongApp;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.entity.DispatchOrder;
import com.syvania.caixiansong.module.dispatch.DispatchOrderActivity;
import com.syvania.caixiansong.module.dispatch.DispatchOrderDetailActivity;
import com.syvania.caixiansong.module.home.ProductDetailActivity;
import com.syvania.caixiansong.network.CustomRequest;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;
import com.syvania.caixiansong.utils.common.Utils;
import com.syvania.caixiansong.widget.ListViewForScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配送派单列表的适配器
 */
public class DispatchOrderAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Serves two purposes: the screen whose window width sizes the dialogs, and the screen told to
     * reload orders after a server reply.
     */
    private DispatchOrderActivity mDispatchOrderActivity;
    /**
     * The list is kept by reference, so getCount and getView read whatever the caller's list holds
     * at the time they run.
     */
    private List<DispatchOrder> mDispatchOrders;


    public DispatchOrderAdapter(Context mContext, List<DispatchOrder> mDispatchOrders, DispatchOrderActivity mDispatchOrderActivity) {
        this.mContext = mContext;
        this.mDispatchOrders = mDispatchOrders;
        this.mDispatchOrderActivity = mDispatchOrderActivity;
    }

    @Override
    public int getCount() {
        return mDispatchOrders.size();
    }

    @Override
    public Object getItem(int position) {
        return mDispatchOrders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so an id follows the slot in the list, not the order in it.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is offered. Otherwise the holder stored
        // in the view's tag is reused and its views are refilled below for this position.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_dispatch_order, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 数据处理
        holder.mTvOrderNo.setText("订单编号：" + mDispatchOrders.get(position).getTrade_no());
        holder.mTvOrderAddedTime.setText(mDispatchOrders.get(position).getAdded_time());
        // The area, street and detail strings are joined with no separator. For example, area A,
        // street B and detail C show as ABC.
        holder.mTvMerchantAddress.setText(mDispatchOrders.get(position).getReceiver_addr_area()
                + mDispatchOrders.get(position).getReceiver_addr_street() + mDispatchOrders.get(position).getReceiver_addr_detail());
        holder.mTvMerchantName.setText(mDispatchOrders.get(position).getMerchant_name());
        // For example, a quantity of 3 is shown as 共3件商品.
        holder.mTvOrderCount.setText("共" + mDispatchOrders.get(position).getQuantity() + "件商品");
        holder.mTvOrderMoney.setText("¥" + mDispatchOrders.get(position).getTrade_money());

        // Status 2 shows only the accept button, status 3 shows only the delivered button, and
        // status 4 hides the whole action bar. Any other value changes none of these three views
        // here.
        int status = mDispatchOrders.get(position).getTrade_status();
        if (status == 2) {
            // 显示确认接单按钮
            holder.mLayoutOperate.setVisibility(View.VISIBLE);
            holder.mTvConfirmReceive.setVisibility(View.VISIBLE);
            holder.mTvConfirmOk.setVisibility(View.GONE);
            // The listener captures the final position and reads the order id from the list when
            // clicked, not when the row is bound.
            holder.mTvConfirmReceive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This only opens the confirmation dialog; nothing is sent until the user
                    // confirms there.
                    showReceiveDialog(position, mDispatchOrders.get(position).getOrder_id());
                }
            });
        } else if (status == 3) {
            // 显示确认送达按钮
            holder.mLayoutOperate.setVisibility(View.VISIBLE);
            holder.mTvConfirmReceive.setVisibility(View.GONE);
            holder.mTvConfirmOk.setVisibility(View.VISIBLE);
            holder.mTvConfirmOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showOkDialog(position, mDispatchOrders.get(position).getOrder_id());
                }
            });
        } else if (status == 4) {
            // 隐藏操作栏
            holder.mLayoutOperate.setVisibility(View.GONE);
        }

        // 商品列表商品信息的设置
        String merchant_id = mDispatchOrders.get(position).getMerchant_id();
        // A new nested adapter is built on every getView call for this order's products. It is
        // given the merchant id so that product taps can open that merchant's product.
        OrderProductAdapter mOrderProductAdapter = new OrderProductAdapter(mContext, mDispatchOrders.get(position).getProduct_list(), merchant_id);
        holder.mLvProducts.setAdapter(mOrderProductAdapter);

        // 点击item，跳转至订单详情
        holder.mLayoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives only the order id, under the key intent_order_id.
                Intent intent = new Intent(mContext, DispatchOrderDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("intent_order_id", mDispatchOrders.get(position).getOrder_id());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.layout_item)
        LinearLayout mLayoutItem;
        @BindView(R.id.layout_click)
        LinearLayout mLayoutClick;
        @BindView(R.id.tv_order_no)
        TextView mTvOrderNo;
        @BindView(R.id.tv_order_added_time)
        TextView mTvOrderAddedTime;
        @BindView(R.id.tv_merchant_name)
        TextView mTvMerchantName;
        @BindView(R.id.lv_products)
        ListViewForScrollView mLvProducts;
        @BindView(R.id.tv_confirm_receive)
        TextView mTvConfirmReceive;
        @BindView(R.id.tv_confirm_ok)
        TextView mTvConfirmOk;
        @BindView(R.id.tv_order_count)
        TextView mTvOrderCount;
        @BindView(R.id.tv_order_money)
        TextView mTvOrderMoney;
        @BindView(R.id.tv_merchant_address)
        TextView mTvMerchantAddress;
        @BindView(R.id.layout_operate)
        RelativeLayout mLayoutOperate;

        /**
         * Binding fills the annotated fields from the row view; the returned unbinder is not kept.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Shows the accept prompt. The dialog is shown first and its window is configured afterwards.
     * The width is two thirds of the window width reported for the activity, so 1080 px gives 720
     * px, with integer division. position is passed in but not read here.
     */
    private void showReceiveDialog(final int position, final String order_id) {
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        if (window != null) {
            int window_width = Utils.getWindowWidth(mDispatchOrderActivity);
            int width = window_width * 2 / 3;
            // A transparent window background lets the custom layout's own background and shape
            // show through.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setContentView(R.layout.dialog_double_choose);
            final TextView tv_content = (TextView) window.findViewById(R.id.double_check_content);
            final TextView tv_confirm = (TextView) window.findViewById(R.id.tv_confirm);
            final TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
            tv_content.setText("确认接单吗？");
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 执行业务逻辑
                    confirmReceive(order_id);
                    // Dismissal happens right after the request is queued. The server's answer is
                    // handled later by the listeners in confirmReceive.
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
     * Posts order_id and user_id to the accept endpoint and reacts to the JSON reply. Code 0 shows
     * a toast and reloads orders through the activity; any other code shows the server's msg. An
     * unparsable body shows a parse-error toast and still reloads, while a network failure only
     * shows a toast.
     */
    private void confirmReceive(String order_id) {
        // 获取本地保存的用户id
        String user_id = (String) SPUtil.get(mContext, "sp_user_id", "");
        String url = "https://api.delivery.example/client-api/deliveryman-order-receive";
        CustomRequest request = new CustomRequest(
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // optInt returns 0 when code is missing or not numeric, so such a
                            // reply takes the success branch.
                            int code = jsonObject.optInt("code");
                            if (code == 0) {
                                // 接单成功
                                ToastUtil.showShort(mContext, "确认接单");
                                mDispatchOrderActivity.getOrders();

                            } else {
                                ToastUtil.showShort(mContext, jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.showShort(mContext, "数据解析错误");
                            // The list is reloaded even after a parse failure, so the screen shows
                            // the server's current state.
                            mDispatchOrderActivity.getOrders();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ToastUtil.showShort(mContext, "网络错误");
                    }
                }
        );

        request.setParam("order_id", order_id);
        request.setParam("user_id", user_id);
        CaiXianSongApp application = CaiXianSongApp.getInstance();
        // Volley sends the request off the main thread and delivers the listeners back on the main
        // thread, so the toasts and the reload run on the UI thread.
        application.getRequestQueue().add(request);
    }

    /**
     * Set up the same way as showReceiveDialog, with a different prompt and confirmOk called on
     * confirm.
     */
    private void showOkDialog(final int position, final String order_id) {
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        if (window != null) {
            int window_width = Utils.getWindowWidth(mDispatchOrderActivity);
            int width = window_width * 2 / 3;
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setContentView(R.layout.dialog_double_choose);
            final TextView tv_content = (TextView) window.findViewById(R.id.double_check_content);
            final TextView tv_confirm = (TextView) window.findViewById(R.id.tv_confirm);
            final TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
            tv_content.setText("确认已送达吗？");
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 执行业务逻辑
                    confirmOk(order_id);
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
     * Mirrors confirmReceive against the delivery-confirmation endpoint. It sends the same two
     * parameters and handles success, error codes, parse failures and network failures the same
     * way.
     */
    private void confirmOk(String order_id) {
        // 获取本地保存的用户id
        String user_id = (String) SPUtil.get(mContext, "sp_user_id", "");
        String url = "https://api.delivery.example/client-api/confirm-receipt";
        CustomRequest request = new CustomRequest(
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.optInt("code");
                            if (code == 0) {
                                // 送达成功
                                ToastUtil.showShort(mContext, "确认送达");
                                mDispatchOrderActivity.getOrders();

                            } else {
                                ToastUtil.showShort(mContext, jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.showShort(mContext, "数据解析错误");
                            mDispatchOrderActivity.getOrders();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ToastUtil.showShort(mContext, "网络错误");
                    }
                }
        );

        request.setParam("order_id", order_id);
        request.setParam("user_id", user_id);
        CaiXianSongApp application = CaiXianSongApp.getInstance();
        application.getRequestQueue().add(request);
    }

    /**
     * A non-static inner class, so each instance holds a reference to the outer adapter. It lists
     * one order's products and keeps that order's merchant id for product taps.
     */
    class OrderProductAdapter extends BaseAdapter {
        private Context mContext;
        private String merchant_id;
        private List<DispatchOrder.ProductListEntity> mProductListEntities;

        public OrderProductAdapter(Context mContext, List<DispatchOrder.ProductListEntity> mProductListEntities, String merchant_id) {
            this.mContext = mContext;
            this.mProductListEntities = mProductListEntities;
            this.merchant_id = merchant_id;
        }

        @Override
        public int getCount() {
            // One row per product entity in the order's list.
            return mProductListEntities.size();
        }

        @Override
        public Object getItem(int position) {
            return mProductListEntities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Same recycling rule as the outer list: inflate only when no view is offered,
            // otherwise reuse the tagged holder.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_merchant_order_product_list, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // 数据处理
            Glide.with(mContext)
                    .load("http://api.delivery.example/" + mProductListEntities.get(position).getProduct_logo())
                    .into(holder.mIvProLogo);
            // The captured position picks the product id when the logo is tapped. The merchant id
            // comes from the order this adapter was built for.
            holder.mIvProLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转至商品详情页面
                    Intent intent = new Intent(mContext, ProductDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("intent_merchant_id", merchant_id);
                    bundle.putString("intent_product_id", mProductListEntities.get(position).getProduct_id());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
            holder.mTvProName.setText(mProductListEntities.get(position).getProduct_name());
            // Falls back to the placeholder 暂无描述 when the description is null or empty.
            holder.mTvProDescribe.setText(TextUtils.isEmpty(mProductListEntities.get(position).getBrief_description()) ? "暂无描述" : mProductListEntities.get(position).getBrief_description());
            // Units and symbols are appended as is. For example, weight 0.5 shows as 0.5kg, price
            // 12.5 as ¥12.5 and a count of 2 as ×2.
            holder.mTvProWeight.setText(mProductListEntities.get(position).getProduct_weight() + "kg");
            holder.mTvProPrice.setText("¥" + mProductListEntities.get(position).getProduct_money());
            holder.mTvProCount.setText("×" + mProductListEntities.get(position).getProduct_num());

            return convertView;
        }

        /**
         * An inner class of the nested adapter, bound to the product row layout's six views.
         */
        class ViewHolder {
            @BindView(R.id.iv_pro_logo)
            CircleImageView mIvProLogo;
            @BindView(R.id.tv_pro_name)
            TextView mTvProName;
            @BindView(R.id.tv_pro_describe)
            TextView mTvProDescribe;
            @BindView(R.id.tv_pro_weight)
            TextView mTvProWeight;
            @BindView(R.id.tv_pro_price)
            TextView mTvProPrice;
            @BindView(R.id.tv_pro_count)
            TextView mTvProCount;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
