/*
 * Shows a list of products waiting to be weighed and lets the merchant submit a weight for one of
 * them. getView fills a recycled row from the shared product list and wires its weigh button to
 * showDialog. That dialog has a weight field, and confirming a non-empty value calls
 * productWeight, which posts cart_id and weight on the application's Volley queue. On a success
 * code the matching product is removed from the same list and the adapter refreshes. The
 * alertDialog field is shared state that the response handler dismisses.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.syvania.caixiansong.CaiXianSongApp;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.entity.WeightProduct;
import com.syvania.caixiansong.module.merchant.MerchantWeightListActivity;
import com.syvania.caixiansong.network.CustomRequest;
import com.syvania.caixiansong.utils.common.ToastUtil;
import com.syvania.caixiansong.utils.common.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WeightAdapter extends BaseAdapter {
    private Context mContext;
    private List<WeightProduct> mWeightProducts;
    private MerchantWeightListActivity mMerchantWeightListActivity;
    private AlertDialog alertDialog;

    /**
     * The list is stored by reference, so removals after a successful weighing also change the
     * caller's list.
     */
    public WeightAdapter(Context mContext, List<WeightProduct> mWeightProducts, MerchantWeightListActivity merchantWeightListActivity) {
        this.mContext = mContext;
        this.mWeightProducts = mWeightProducts;
        this.mMerchantWeightListActivity = merchantWeightListActivity;
    }

    @Override
    public int getCount() {
        return mWeightProducts.size();
    }

    @Override
    public Object getItem(int position) {
        return mWeightProducts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A layout is inflated and its holder stored as the tag only when no recycled view is
        // offered; otherwise the holder stored earlier is read back.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_merchant_weight, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mTvUserName.setText(mWeightProducts.get(position).getNickname());
        // The logo value is a relative path appended to the fixed host before Glide loads it into
        // the round image view.
        Glide.with(mContext).load("http://cx.example/" + mWeightProducts.get(position).getLogo()).into(holder.mTvProLogo);
        holder.mTvOrderDate.setVisibility(View.GONE);
        holder.mTvProName.setText(mWeightProducts.get(position).getName());
        holder.mTvProDescribe.setText(mWeightProducts.get(position).getBrief_description());
        holder.mTvProDemand.setText(mWeightProducts.get(position).getDemand());
        // Unit weight and quantity get a prefix, so a unit weight of 500g shows as /500g and a
        // quantity of 3 as ×3.
        holder.mTvProUnitWeight.setText("/" + mWeightProducts.get(position).getUnit_weight());
        holder.mTvQuantity.setText("×" + mWeightProducts.get(position).getQuantity());
        holder.mTvProUnitPrice.setText("¥" + mWeightProducts.get(position).getUnit_price());
        // A new listener is set on every bind and replaces the one from the row's previous
        // position, so a recycled row opens the dialog for its current item.
        holder.mTvGoWeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(position, mWeightProducts.get(position));
            }
        });
        return convertView;
    }

    /**
     * Each call creates a new dialog and overwrites alertDialog, so a later response dismisses
     * whichever dialog was opened last.
     */
    private void showDialog(final int position, final WeightProduct mWeightProduct) {
        alertDialog = new AlertDialog.Builder(mContext).create();
        // The window is customised only after show(), because AlertDialog installs its own content
        // when shown and would replace an earlier setContentView.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        if (window != null) {
            // Clearing this flag lets the EditText in the custom layout bring up the soft
            // keyboard.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            // Width is two thirds of what Utils.getWindowWidth returns, so 1080 gives 720; the
            // height wraps the content.
            int width = Utils.getWindowWidth(mMerchantWeightListActivity) * 2 / 3;
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setContentView(R.layout.dialog_weight_pro);
            final EditText mEtWeight = (EditText) window.findViewById(R.id.et_weight);
            TextView tv_confirm = (TextView) window.findViewById(R.id.tv_confirm);
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only an empty field is rejected; the text is sent as typed, with no numeric
                    // parsing.
                    if (TextUtils.isEmpty(mEtWeight.getText().toString())) {
                        ToastUtil.showShort(mContext, "产品重量不能为空");
                    } else {
                        productWeight(position, mWeightProduct.getCart_id(), mEtWeight.getText().toString());
                    }
                }
            });
        }
    }

    /**
     * The row is found again by cart_id, not by position, so a change to the list while the
     * request is pending does not remove the wrong item.
     */
    private void productWeight(final int position, final String cart_id, String weight) {
        String uri = "http://cx.example/client-api/merchant-weight";
        CustomRequest request = new CustomRequest(uri, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    // The dialog closes on any reply body before parsing, so it also closes on a
                    // non-zero code or bad JSON; after a network error it stays open.
                    alertDialog.dismiss();
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        ToastUtil.showShort(mContext, "称重成功");
                        // Only the first product with a matching cart_id is removed; if none
                        // matches, the list stays the same but is still refreshed.
                        for (int i = 0; i < mWeightProducts.size(); i++) {
                            if (TextUtils.equals(cart_id, mWeightProducts.get(i).getCart_id())) {
                                mWeightProducts.remove(i);
                                break;
                            }
                        }
                        notifyDataSetChanged();
                    } else {
                        ToastUtil.showShort(mContext, jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showShort(mContext, "数据解析错误");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.showShort(mContext, "网络错误");
            }
        });
        request.setParam("cart_id", cart_id);
        request.setParam("weight", weight);
        CaiXianSongApp application = CaiXianSongApp.getInstance();
        application.getRequestQueue().add(request);
    }

    /**
     * Holds one row's views; ButterKnife fills the annotated fields through the generated binding
     * class.
     */
    static class ViewHolder {
        @BindView(R.id.tv_user_name)
        TextView mTvUserName;
        @BindView(R.id.tv_order_date)
        TextView mTvOrderDate;
        @BindView(R.id.tv_pro_logo)
        CircleImageView mTvProLogo;
        @BindView(R.id.tv_pro_name)
        TextView mTvProName;
        @BindView(R.id.tv_pro_describe)
        TextView mTvProDescribe;
        @BindView(R.id.tv_pro_demand)
        TextView mTvProDemand;
        @BindView(R.id.tv_pro_unit_weight)
        TextView mTvProUnitWeight;
        @BindView(R.id.tv_pro_unit_price)
        TextView mTvProUnitPrice;
        @BindView(R.id.tv_quantity)
        TextView mTvQuantity;
        @BindView(R.id.tv_go_weight)
        TextView mTvGoWeight;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
