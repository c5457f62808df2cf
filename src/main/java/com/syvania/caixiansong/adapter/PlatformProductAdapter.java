/*
 * Shows platform products for the current merchant and lets each row add or remove a product. Rows
 * whose is_select is 0 get an add button, which opens the platform product screen with the product
 * id. Other rows get a remove button, which asks for confirmation in a dialog and then sends a
 * delete request through the app's Volley queue. On success it calls getPlatformProduct on the
 * held MerchantProductAddActivity. The merchant id is read through SPUtil when the request is
 * built, not stored in the adapter.
 */
package com.syvania.caixiansong.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.syvania.caixiansong.CaiXianSongApp;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.entity.PlatformProduct;
import com.syvania.caixiansong.module.merchant.MerchantProductAddActivity;
import com.syvania.caixiansong.module.merchant.PlatformProductActivity;
import com.syvania.caixiansong.network.CustomRequest;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;
import com.syvania.caixiansong.utils.common.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformProductAdapter extends BaseAdapter {

    private Context mContext;
    private List<PlatformProduct> mPlatformProducts;
    /**
     * This activity sizes both dialogs from its window width, and getPlatformProduct is called on
     * it after a removal succeeds.
     */
    private MerchantProductAddActivity mMerchantProductAddActivity;

    public PlatformProductAdapter(Context context, List<PlatformProduct> platformProducts, MerchantProductAddActivity merchantProductAddActivity) {
        mContext = context;
        mPlatformProducts = platformProducts;
        mMerchantProductAddActivity = merchantProductAddActivity;
    }

    @Override
    public int getCount() {
        return mPlatformProducts.size();
    }

    @Override
    public Object getItem(int position) {
        return mPlatformProducts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_platform_product_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Glide.with(mContext).load("http://shop-api.example/" + mPlatformProducts.get(position).getLogo()).into(holder.mTvProLogo);
        holder.mTvProName.setText(mPlatformProducts.get(position).getName());
        holder.mTvProDescribe.setText(TextUtils.isEmpty(mPlatformProducts.get(position).getBrief_description()) ? "暂无描述" : mPlatformProducts.get(position).getBrief_description());

        // A value of 0 gets the add action, and every other value gets the remove action.
        int select = mPlatformProducts.get(position).getIs_select();

        // The listener is replaced in both branches, so a recycled row never keeps the other
        // branch's action.
        if (select == 0) {
            holder.mTvAddRemove.setText("添加");
            holder.mTvAddRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PlatformProductActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putString("intent_product_id", mPlatformProducts.get(position).getProduct_id());
                    intent.putExtras(mBundle);
                    mContext.startActivity(intent);
                }
            });
        } else {
            holder.mTvAddRemove.setText("移除");
            holder.mTvAddRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRemoveDialog(mPlatformProducts.get(position).getProduct_id());
                }
            });
        }
        return convertView;
    }


    /**
     * Shows a two-button confirmation dialog with the add prompt. Both buttons only close it.
     */
    private void showAddDialog(String product_id) {
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        // The dialog is shown first, and then its window gets the custom layout and size. The
        // window is null-checked before any of that.
        alertDialog.show();
        Window window = alertDialog.getWindow();

        if (window != null) {
            // The dialog takes two thirds of the window width, with the multiplication done before
            // the integer division. For example, 1080 gives 720 and 1081 gives 2162 / 3 = 720.
            int width = Utils.getWindowWidth(mMerchantProductAddActivity) * 2 / 3;
            // A transparent window background means only what dialog_double_choose draws is
            // visible around the content.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setContentView(R.layout.dialog_double_choose);

            // These lookups search the dialog window's content, so they work only after
            // setContentView above.
            TextView tv_content = (TextView) window.findViewById(R.id.double_check_content);
            TextView tv_confirm = (TextView) window.findViewById(R.id.tv_confirm);
            TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);

            tv_content.setText("确认添加该产品吗？");
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
     * product_id is final because the confirm listener passes it to removeProduct later.
     */
    private void showRemoveDialog(final String product_id) {
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();

        if (window != null) {
            int width = Utils.getWindowWidth(mMerchantProductAddActivity) * 2 / 3;
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setContentView(R.layout.dialog_double_choose);

            TextView tv_content = (TextView) window.findViewById(R.id.double_check_content);
            TextView tv_confirm = (TextView) window.findViewById(R.id.tv_confirm);
            TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);

            tv_content.setText("确认移除该产品吗？");
            // Confirm closes the dialog first and then sends the delete request. Cancel only
            // closes it.
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    removeProduct(product_id);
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
     * Posts a delete request for product_id under the current merchant and reports the result in a
     * short toast.
     */
    private void removeProduct(String product_id) {
        // Read at call time, with an empty string as the default when nothing is stored under the
        // key.
        String merchant_id = (String) SPUtil.get(mContext, "sp_current_merchant_id", "");

        String url = "http://shop-api.example/client-api/merchant-product-delete";
        CustomRequest request = new CustomRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code");
                    // A code of 0 counts as success. Any other code shows the response's msg text,
                    // and a missing code reads as 0 through optInt.
                    if (code == 0) {
                        ToastUtil.showShort(mContext, "移除成功");
                        // The adapter does not change mPlatformProducts itself. The removal
                        // reaches the list only through this call into the activity.
                        mMerchantProductAddActivity.getPlatformProduct();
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
                // Every Volley failure, such as a timeout or an error status, shows the same
                // network-error toast.
                ToastUtil.showShort(mContext, "网络错误");
            }
        });

        // Both parameters are set before the request is added to the application's queue, which
        // sends it.
        request.setParam("merchant_id", merchant_id);
        request.setParam("product_id", product_id);
        CaiXianSongApp application = CaiXianSongApp.getInstance();
        application.getRequestQueue().add(request);
    }

    /**
     * Holds one row's four views, filled by ButterKnife.bind from the inflated
     * item_platform_product_list row.
     */
    static class ViewHolder {
        @BindView(R.id.tv_pro_logo)
        CircleImageView mTvProLogo;
        @BindView(R.id.tv_pro_name)
        TextView mTvProName;
        @BindView(R.id.tv_pro_describe)
        TextView mTvProDescribe;
        @BindView(R.id.tv_add_remove)
        TextView mTvAddRemove;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
