/*
 * Shows a merchant's products in a list, one recycled row per entry of the list passed in, and
 * lets the merchant take a product off sale, put it back on sale or change its price. Row clicks
 * open a confirmation or price dialog, and each of these ends in editProduct. editProduct sends
 * the product id, status and price, with the merchant id from shared preferences, to the edit
 * endpoint through the application's Volley request queue. When the reply carries a success code,
 * the fragment given to the constructor reloads its products.
 */
package com.syvania.caixiansong.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.syvania.caixiansong.CaiXianSongApp;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.entity.MerchantProduct;
import com.syvania.caixiansong.fragment.MerchantProductFragment;
import com.syvania.caixiansong.module.merchant.MerchantProductManageActivity;
import com.syvania.caixiansong.network.CustomRequest;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;
import com.syvania.caixiansong.utils.common.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MerchantProductAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held as passed, not copied; getCount, getItem and every click handler read it directly, so
     * changes the caller makes to it are seen on the next read.
     */
    private List<MerchantProduct> mMerchantProducts;
    /**
     * Fragment whose getProducts is called after a successful edit to reload the data.
     */
    private MerchantProductFragment instance;

    public MerchantProductAdapter(Context context, List<MerchantProduct> merchantProducts,MerchantProductFragment instance) {
        mContext = context;
        mMerchantProducts = merchantProducts;
        this.instance = instance;
    }

    @Override
    public int getCount() {
        return mMerchantProducts.size();
    }

    @Override
    public Object getItem(int i) {
        return mMerchantProducts.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position itself serves as the id.
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {

        final ViewHolder holder;
        // A row is inflated only when there is none to recycle; a recycled row carries its
        // ViewHolder as its tag, so the child views are looked up once per row rather than on
        // every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_merchant_product_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The product's logo path is appended to a fixed server base address, and Glide loads the
        // result into the round image view.
        Glide.with(mContext).load("http://shop.example/"+mMerchantProducts.get(i).getLogo())
                .into(holder.mIvProLogo);

        holder.mTvProName.setText(mMerchantProducts.get(i).getName());
        // A null or empty description shows a placeholder text instead, so every bind sets this
        // view and a recycled row never keeps the previous product's description.
        holder.mTvProDescribe.setText(TextUtils.isEmpty(mMerchantProducts.get(i).getBrief_description())?"暂无描述":mMerchantProducts.get(i).getBrief_description());
        // The text is currency sign, unit price, slash, unit weight; for example, price 12.5 and
        // weight 500g give ¥12.5/500g.
        holder.mTvProPrice.setText("¥" + mMerchantProducts.get(i).getUnit_price() + "/" + mMerchantProducts.get(i).getUnit_weight());

        // Status 0 shows the take-off label and icon, and its click asks to set status 1; any
        // other status shows the put-on label, and its click asks to set status 0. Both branches
        // replace the listener, so a recycled row never keeps the action of its earlier product.
        int status = mMerchantProducts.get(i).getStatus();
        if (status == 0) {
            holder.mTvProStatus.setText("下架");
            holder.mIvStatus.setImageResource(R.drawable.ic_on_sale);
            holder.mLayoutOperate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The product is read from the list by position i when the click happens, not
                    // from the values shown when the row was bound.
                    showOffDialog(mMerchantProducts.get(i).getProduct_id(),mMerchantProducts.get(i).getUnit_price());
                }
            });
        } else {
            holder.mTvProStatus.setText("上架");
            holder.mIvStatus.setImageResource(R.drawable.ic_off_sale);
            holder.mLayoutOperate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showOnDialog(mMerchantProducts.get(i).getProduct_id(),mMerchantProducts.get(i).getUnit_price());

                }
            });

        }

        // The edit icon passes the product's current status along, so a price change sends the
        // sale status unchanged.
        holder.mIvEditProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPriceDialog(mMerchantProducts.get(i).getProduct_id(),mMerchantProducts.get(i).getStatus(),mMerchantProducts.get(i).getUnit_price());
            }
        });

        return convertView;
    }

    /**
     * Caches the row's child views; the ButterKnife.bind call in the constructor fills the
     * annotated fields.
     */
    static class ViewHolder {
        @BindView(R.id.iv_pro_logo)
        CircleImageView mIvProLogo;
        @BindView(R.id.tv_pro_name)
        TextView mTvProName;
        @BindView(R.id.tv_pro_describe)
        TextView mTvProDescribe;
        @BindView(R.id.tv_pro_price)
        TextView mTvProPrice;

        //编辑图标
        @BindView(R.id.iv_edit_product)
        ImageView mIvEditProduct;

        @BindView(R.id.tv_pro_status)
        TextView mTvProStatus;
        @BindView(R.id.layout_operate)
        LinearLayout mLayoutOperate;
        @BindView(R.id.iv_status)
        ImageView mIvStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 自定义对话框
     */
    private void showOffDialog(final String product_id, final String price) {
        // The dialog is shown first so AlertDialog has installed its own content; the content view
        // set on the window afterwards replaces it with the custom layout.
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        if (window != null) {
            // The width is two thirds of the activity window width in integer math, so 1080 px
            // gives 720 and 1000 gives 666; the height wraps the layout.
            int with = Utils.getWindowWidth(MerchantProductManageActivity.instance) * 2 / 3;
            // A transparent background lets the custom layout's own shape show instead of the
            // default dialog frame.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(with, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setContentView(R.layout.dialog_double_choose);

            TextView tv_content = (TextView) window.findViewById(R.id.double_check_content);
            TextView tv_confirm = (TextView) window.findViewById(R.id.tv_confirm);
            TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
            tv_content.setText("确认下架该产品吗？");

            // 设置点击确定按钮
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming sends status 1 with the unchanged price, then closes the dialog.
                    // The request runs asynchronously, so the dialog is gone before any reply
                    // arrives.
                    editProduct(product_id,1,price);
                    alertDialog.dismiss();
                }
            });
            // 设置点击取消按钮
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
        }
    }


    /**
     * Builds the same dialog as showOffDialog but with the put-on prompt, and confirming sends
     * status 0 with the unchanged price.
     */
    private void showOnDialog(final String product_id, final String price) {
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        if (window != null) {
            int with = Utils.getWindowWidth(MerchantProductManageActivity.instance) * 2 / 3;
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(with, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setContentView(R.layout.dialog_double_choose);

            TextView tv_content = (TextView) window.findViewById(R.id.double_check_content);
            TextView tv_confirm = (TextView) window.findViewById(R.id.tv_confirm);
            TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
            tv_content.setText("确认上架该产品吗？");

            // 设置点击确定按钮
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editProduct(product_id,0,price);
                    alertDialog.dismiss();
                }
            });
            // 设置点击取消按钮
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
        }
    }

    /**
     * 修改价格dialog
     * @param product_id
     * @param status
     * @param price
     */
    private void showPriceDialog(final String product_id, final int status, final String price) {
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.show();
        final Window window = alertDialog.getWindow();
        if (window != null) {
            //不加此句则edittext无法弹出软键盘
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            int with = Utils.getWindowWidth(MerchantProductManageActivity.instance) * 2 / 3;
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(with, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setContentView(R.layout.dialog_price_pro);
            final EditText et_price = (EditText) window.findViewById(R.id.et_price);
            // price must not be null: it fills the field, and its length puts the cursor at the
            // end of the text.
            et_price.setText(price);
            et_price.setSelection(price.length());
            window.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty field only shows a toast and leaves the dialog open. Any other text
                    // is sent as entered, with the old status, and is not checked further.
                    if (TextUtils.isEmpty(et_price.getText().toString())){
                        ToastUtil.showShort(mContext,"请输入产品价格");
                    }else {
                        // The dialog is closed before the request is queued, so the field can no
                        // longer be edited while the request is pending.
                        alertDialog.dismiss();
                        editProduct(product_id, status, et_price.getText().toString());
                    }
                }
            });
        }
    }

    /**
     * 修改产品
     * @param product_id
     * @param status
     * @param unit_price
     */
    private void editProduct(final String product_id, final int status, final String unit_price){
        // The merchant id is the currently selected one saved in shared preferences, read fresh on
        // each edit.
        final String merchant_id = (String) SPUtil.get(mContext,"sp_current_merchant_id","");
        String url = "http://shop.example/client-api/merchant-product-edit";
        CustomRequest request = new CustomRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optInt returns 0 when code is missing or not a number, so such a reply is
                    // treated like a success.
                    int code = jsonObject.optInt("code");
                    // Only a success code makes the fragment reload; the server's msg is toasted
                    // in both cases.
                    if (code==0){
                        ToastUtil.showShort(mContext,jsonObject.optString("msg"));
                        instance.getProducts();
                    }else {
                        ToastUtil.showShort(mContext,jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport and HTTP errors show a generic network-error toast, and the list is
                // not reloaded.
                ToastUtil.showShort(mContext,"网络错误");
            }
        });

        // All four values are sent as string parameters, and the int status is turned into its
        // decimal string.
        request.setParam("merchant_id",merchant_id);
        request.setParam("product_id",product_id);
        request.setParam("status",String.valueOf(status));
        request.setParam("unit_price",unit_price);

        CaiXianSongApp application = CaiXianSongApp.getInstance();
        // Adding the request to the shared application queue starts it, and the listeners above
        // run later when it completes.
        application.getRequestQueue().add(request);
    }
}
