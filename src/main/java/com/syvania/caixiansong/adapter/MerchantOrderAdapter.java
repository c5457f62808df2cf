/*
 * Shows a merchant's orders as list rows, each holding a nested list of that order's products, and
 * lets the merchant act on an order from its row. getView fills a row from the MerchantOrder at
 * that position and uses the trade status to show a dispatch-choice action, a receipt-confirmation
 * action, or neither. These actions open small two-thirds-width dialogs. Confirming one posts a
 * request on the app's shared Volley queue, and a reply with code 0 makes the owning
 * MerchantOrderActivity call getOrders. Tapping the customer's phone number opens a dial
 * confirmation.
 */
package com.syvania.caixiansong.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.syvania.caixiansong.CaiXianSongApp;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.entity.MerchantOrder;
import com.syvania.caixiansong.module.merchant.MerchantOrderActivity;
import com.syvania.caixiansong.network.CustomRequest;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;
import com.syvania.caixiansong.utils.common.Utils;
import com.syvania.caixiansong.widget.ListViewForScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MerchantOrderAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The list is kept as passed in, not copied, so every adapter method reads the caller's
     * current contents by position.
     */
    private List<MerchantOrder> mMerchantOrders;
    /**
     * Used to get the screen width when sizing dialogs, and called back with getOrders after a
     * request succeeds.
     */
    private MerchantOrderActivity mMerchantOrderActivity;
    /**
     * The dispatch choice, shared between the radio listener and the confirm button of the type
     * dialog. Empty means nothing has been picked yet; otherwise it holds "3" or "2".
     */
    String status="";

    public MerchantOrderAdapter(Context context, List<MerchantOrder> merchantOrders, MerchantOrderActivity merchantOrderActivity) {
        mContext = context;
        mMerchantOrders = merchantOrders;
        mMerchantOrderActivity=merchantOrderActivity;
    }

    @Override
    public int getCount() {
        return mMerchantOrders.size();
    }

    @Override
    public Object getItem(int i) {
        return mMerchantOrders.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is just the position, so ids do not stay with an order when the list changes.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A holder is inflated and bound only for a fresh row. Recycled rows reuse the holder
        // stored as the view's tag, which skips the repeated id lookups.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_merchant_order_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // A new product adapter is built on every call, because a recycled row may now show a
        // different order with different products.
        OrderProductAdapter mOrderProductAdapter=new OrderProductAdapter(mContext,mMerchantOrders.get(i).getProduct_info());
        holder.mLvProducts.setAdapter(mOrderProductAdapter);

        holder.mTvOrderNo.setText("订单编号："+mMerchantOrders.get(i).getTrade_no());
        holder.mTvOrderDate.setText(mMerchantOrders.get(i).getAdded_time());
        holder.mTvOrderCount.setText("共"+mMerchantOrders.get(i).getQuantity_num()+"件商品");
        holder.mTvOrderMoney.setText("¥"+String.valueOf(mMerchantOrders.get(i).getMoney_num()));

        // This local int shadows the String field of the same name and holds the order's trade
        // status.
        int status=mMerchantOrders.get(i).getTrade_status();

        // Status 1 shows only the dispatch-type action, status 3 shows only receipt confirmation,
        // and statuses 2 and 4 hide both. For example, an order with status 3 gets a visible
        // confirm button that opens showConfirmDialog for its order id.
        if(status==1){
            holder.mTvDispatchType.setVisibility(View.VISIBLE);
            holder.mTvConfirm.setVisibility(View.GONE);
            // The listener captures the final position i, so a click acts on the order bound to
            // this row most recently.
            holder.mTvDispatchType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showTypeDialog(mMerchantOrders.get(i).getOrder_id());
                }
            });

        }else if(status==2){
            holder.mTvDispatchType.setVisibility(View.GONE);
            holder.mTvConfirm.setVisibility(View.GONE);
        }else if(status==3){
            holder.mTvDispatchType.setVisibility(View.GONE);
            holder.mTvConfirm.setVisibility(View.VISIBLE);
            holder.mTvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showConfirmDialog(mMerchantOrders.get(i).getOrder_id());
                }
            });
        }else if(status==4){
            holder.mTvDispatchType.setVisibility(View.GONE);
            holder.mTvConfirm.setVisibility(View.GONE);

        }

        // An empty or null nickname falls back to a placeholder label.
        holder.mTvUserName.setText(TextUtils.isEmpty(mMerchantOrders.get(i).getNickname())?"暂无昵称":mMerchantOrders.get(i).getNickname());
        holder.mTvUserPhone.setText(mMerchantOrders.get(i).getUser_phone());
        // A tap on the phone number opens a confirmation dialog first instead of dialing right
        // away.
        holder.mTvUserPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCallDialog(mMerchantOrders.get(i).getUser_phone());
            }
        });

        return view;
    }

    /**
     * Asks for confirmation, then opens the dialer with the number filled in. ACTION_DIAL only
     * opens the dialer and does not place the call.
     */
    private void showCallDialog(final String phone) {
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        // The dialog is shown first so its window content exists. setContentView then replaces
        // that content with the custom layout.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        // All customisation, including the button listeners, is skipped if the dialog has no
        // window.
        if (window != null) {
            // The width is two thirds of the window width, using integer math. For example, a
            // window 1080 wide gives 2*1080/3 = 720.
            int width = 2 * Utils.getWindowWidth(mMerchantOrderActivity) / 3;
            // A transparent background lets the layout's own drawing show instead of the default
            // dialog frame.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setContentView(R.layout.dialog_double_choose);
            TextView tv_content = (TextView) window.findViewById(R.id.double_check_content);
            TextView tv_confirm = (TextView) window.findViewById(R.id.tv_confirm);
            TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
            tv_content.setText("确认拨打：" + phone+"吗？");
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // The number goes into a tel: URI exactly as stored on the order.
                    Uri data = Uri.parse("tel:" + phone);
                    intent.setData(data);
                    mContext.startActivity(intent);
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
     * Lets the merchant pick who delivers the order. Confirming with no pick shows a toast and
     * keeps the dialog open. Otherwise stockOk is sent with the chosen code and the dialog closes.
     */
    private void showTypeDialog(final String order_id) {
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        if (window != null) {
            int width = 2 * Utils.getWindowWidth(mMerchantOrderActivity) / 3;
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setContentView(R.layout.dialog_dispatch);
            // Reset each time the dialog opens, so a choice made for an earlier order cannot be
            // submitted for this one.
            status="";
            TextView tv_confirm = (TextView) window.findViewById(R.id.tv_confirm);
            TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
            RadioGroup rg_dispatch=(RadioGroup) window.findViewById(R.id.rg_dispatch);
            final RadioButton rb_merchant=(RadioButton) window.findViewById(R.id.rb_merchant);
            final RadioButton rb_dispatch=(RadioButton) window.findViewById(R.id.rb_dispatch);
            // "3": merchant delivers itself, "2": handed to dispatch
            rg_dispatch.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                        // The checked id is compared against the two buttons. Any other id leaves
                        // the previous value of status unchanged.
                        if(rb_merchant.getId()==i){
                            status="3";
                        }else if(rb_dispatch.getId()==i){
                            status="2";
                        }
                }
            });

            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(TextUtils.isEmpty(status)){
                        ToastUtil.showShort(mContext,"请选择配送方式");
                    }else{
                        // The dialog closes right after the request is queued. The result arrives
                        // later as a toast, so the dialog does not wait on the network.
                        stockOk(order_id,status);
                        alertDialog.dismiss();
                    }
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
     * Posts order_id, the chosen status code and the stored user id. Code 0 in the JSON reply
     * counts as success, shows a toast and reloads the orders. Any other code shows the server's
     * msg. A reply that is not JSON is only logged, and a network failure shows a generic error
     * toast.
     */
    private void stockOk(String order_id,String status) {
        String url="http://shop-api.example/client-api/merchant-stock-ok";
        // The user id is read from shared preferences under sp_user_id and defaults to an empty
        // string when nothing is stored.
        String user_id=(String)SPUtil.get(mContext,"sp_user_id","");
        CustomRequest request=new CustomRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject=new JSONObject(s);
                    // optInt returns 0 when code is missing, so a reply with no code field takes
                    // the success branch.
                    int code= jsonObject.optInt("code");
                    if(code ==0){
                        ToastUtil.showShort(mContext,"备货完成");
                        // Asks the activity to fetch the orders again after the change.
                        mMerchantOrderActivity.getOrders();
                    }else{
                        ToastUtil.showShort(mContext,jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.showShort(mContext,"网络错误");
            }
        });
        request.setParam("order_id",order_id);
        request.setParam("status",status);
        request.setParam("user_id",user_id);
        // The request goes on the application-wide queue from the singleton. Volley delivers the
        // listener callbacks on the main thread, so the toasts can be shown directly.
        CaiXianSongApp application=CaiXianSongApp.getInstance();
        application.getRequestQueue().add(request);
    }

    /**
     * Reuses the two-button layout with a fixed receipt question. Confirming calls receiveOrder
     * and closes the dialog at once.
     */
    private void showConfirmDialog(final String order_id) {
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        if (window != null) {
            int width = 2 * Utils.getWindowWidth(mMerchantOrderActivity) / 3;
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setContentView(R.layout.dialog_double_choose);
            TextView tv_content = (TextView) window.findViewById(R.id.double_check_content);
            TextView tv_confirm = (TextView) window.findViewById(R.id.tv_confirm);
            TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
            tv_content.setText("确认已收货吗？");

            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    receiveOrder(order_id);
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
     * Follows the same flow as stockOk against the receipt endpoint, but sends only the user and
     * order ids. On success it shows a toast and asks the activity to reload.
     */
    private void receiveOrder(String order_id) {
        String user_id=(String)SPUtil.get(mContext,"sp_user_id","");
        String url="http://shop-api.example/client-api/confirm-receipt";
        CustomRequest request=new CustomRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject=new JSONObject(s);
                    int code= jsonObject.optInt("code");
                    if(code ==0){
                        ToastUtil.showShort(mContext,"确认成功");
                        mMerchantOrderActivity.getOrders();
                    }else{
                        ToastUtil.showShort(mContext,jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.showShort(mContext,"网络错误");
            }
        });
        request.setParam("user_id",user_id);
        request.setParam("order_id",order_id);
        CaiXianSongApp application=CaiXianSongApp.getInstance();
        application.getRequestQueue().add(request);
    }

    /**
     * Inner adapter for the products of one order. It is given the product list of the order being
     * bound and keeps that list as passed.
     */
    class OrderProductAdapter extends BaseAdapter{
        private Context mContext;
        private List<MerchantOrder.ProductInfoEntity> mProductInfoEntities;

        public OrderProductAdapter(Context context,List<MerchantOrder.ProductInfoEntity> productInfoEntities) {
            mContext = context;
            mProductInfoEntities=productInfoEntities;
        }

        @Override
        public int getCount() {
            // An empty product list gives zero rows. A null list makes size() throw
            // NullPointerException.
            return mProductInfoEntities.size();
        }

        @Override
        public Object getItem(int i) {
            return mProductInfoEntities.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_merchant_order_product_list, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // The entity's logo path is appended to a fixed server base. The default avatar
            // drawable shows while the image loads.
            Glide.with(mContext)
                    .load("http://shop-api.example/" + mProductInfoEntities.get(i).getProduct_logo())
                    .placeholder(R.drawable.img_default_avatar)
                    .into(holder.mIvProLogo);
            holder.mTvProName.setText(mProductInfoEntities.get(i).getProduct_name());
            // An empty or null description falls back to a placeholder text.
            holder.mTvProDescribe.setText(TextUtils.isEmpty(mProductInfoEntities.get(i).getBrief_description())?"暂无描述":mProductInfoEntities.get(i).getBrief_description());
            // Weight gets a kg suffix, price a currency prefix and count a multiplication sign.
            // For example, weight 0.5 and count 2 read as 0.5kg and ×2.
            holder.mTvProWeight.setText(mProductInfoEntities.get(i).getProduct_weight()+"kg");
            holder.mTvProPrice.setText("¥"+mProductInfoEntities.get(i).getProduct_money());
            holder.mTvProCount.setText("×"+mProductInfoEntities.get(i).getProduct_num());

            return view;
        }

        /**
         * Holds one product row's views. Binding happens in the constructor, so the fields are
         * ready as soon as the holder is created.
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


    /**
     * Holds one order row's views and is stored as the row view's tag, so getView can reuse it for
     * recycled rows.
     */
    static class ViewHolder {
        @BindView(R.id.tv_order_no)
        TextView mTvOrderNo;
        @BindView(R.id.tv_order_date)
        TextView mTvOrderDate;
        @BindView(R.id.lv_products)
        ListViewForScrollView mLvProducts;
        @BindView(R.id.tv_order_count)
        TextView mTvOrderCount;
        @BindView(R.id.tv_order_money)
        TextView mTvOrderMoney;
        @BindView(R.id.tv_dispatch_type)
        TextView mTvDispatchType;
        @BindView(R.id.tv_confirm)
        TextView mTvConfirm;
        @BindView(R.id.tv_user_name)
        TextView mTvUserName;
        @BindView(R.id.tv_user_phone)
        TextView mTvUserPhone;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
