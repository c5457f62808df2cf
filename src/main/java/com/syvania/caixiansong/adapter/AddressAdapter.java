/*
 * Fills a list of saved delivery addresses and lets the user edit or delete one from its row.
 * getView binds each UserAddress to a reused row holder and wires the edit and delete buttons to
 * that row's position. Edit opens EditAddressActivity with the address. Delete opens a confirm
 * dialog, and confirming sends a removal request with the stored user id. A successful removal
 * asks the AddressActivity to reload its addresses; mAddresses itself is not changed here.
 */
package com.syvania.caixiansong.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvania.caixiansong.CaiXianSongApp;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.entity.UserAddress;
import com.syvania.caixiansong.module.mine.AddressActivity;
import com.syvania.caixiansong.module.mine.EditAddressActivity;
import com.syvania.caixiansong.network.CustomRequest;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.utils.common.ToastUtil;
import com.syvania.caixiansong.utils.common.Utils;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The constructor keeps this list as given, and getCount and getView read it directly.
     */
    private List<UserAddress> mAddresses;
    private AddressActivity mAddressActivity;

    public AddressAdapter(Context context, List<UserAddress> addresses, AddressActivity addressActivity) {
        this.mContext = context;
        this.mAddresses = addresses;
        this.mAddressActivity = addressActivity;
    }

    @Override
    public int getCount() {
        return mAddresses.size();
    }

    @Override
    public Object getItem(int i) {
        return mAddresses.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it does not follow an address when the list is reordered
        // or reloaded.
        return i;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        AddressAdapter.ViewHolder viewHolder;
        // A row is inflated only when there is no view to reuse. The holder is kept in the view's
        // tag so that a reused row skips the id lookups.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_address_list, null);
            viewHolder = new AddressAdapter.ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (AddressAdapter.ViewHolder) view.getTag();
        }
        viewHolder.mTvAddressName.setText(mAddresses.get(i).getName());
        viewHolder.mTvAddressPhone.setText(mAddresses.get(i).getPhone());
        // The five parts are joined with no separator; for example, parts A, B, C, D and E show as
        // "ABCDE".
        viewHolder.mTvAddressAddress.setText(mAddresses.get(i).getAddr_province() + mAddresses.get(i).getAddr_city() +
                mAddresses.get(i).getAddr_area() + mAddresses.get(i).getAddr_street() + mAddresses.get(i).getAddr_detail());
        // Status 1 shows the checked box. Any other value shows the unchecked one, which also
        // resets a reused row.
        if (mAddresses.get(i).getStatus() == 1) {
            viewHolder.mIvChecked.setImageResource(R.drawable.ic_checkbox_checked);
        } else {
            viewHolder.mIvChecked.setImageResource(R.drawable.ic_checkbox_unchecked);
        }
        // The listeners are replaced on every bind, so a reused row acts on the position it now
        // shows, not the one it showed before.
        viewHolder.mTvAddressEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, EditAddressActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putInt("type", 2);
                mBundle.putString("intent_address_id", mAddresses.get(i).getUser_address_id());
                // The cast requires UserAddress to be Serializable; otherwise the click throws
                // ClassCastException.
                mBundle.putSerializable("intent_address", (Serializable) mAddresses.get(i));
                intent.putExtras(mBundle);
                mContext.startActivity(intent);
            }
        });
        viewHolder.mTvAddressDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(mAddresses.get(i).getUser_address_id());
            }
        });
        String memo = mAddresses.get(i).getMemo();
        // A null or empty memo hides the field. The other branch sets VISIBLE again because a
        // reused row may have been hidden.
        if (TextUtils.isEmpty(memo)) {
            viewHolder.mTvAddressMemo.setVisibility(View.GONE);
        } else {
            viewHolder.mTvAddressMemo.setText(memo);
            viewHolder.mTvAddressMemo.setVisibility(View.VISIBLE);
        }

        return view;
    }

    private void showDialog(final String address_id) {
        // The dialog is shown first, so its own content is already in place when the window's
        // content is replaced by the custom layout below.
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        // With no window, the dialog stays open without the custom layout or its buttons, and
        // nothing can be deleted from it.
        if (window != null) {
            int mWindowWidth = Utils.getWindowWidth(mAddressActivity);
            // For example, a window 1080 pixels wide gives a dialog 720 pixels wide.
            int width = mWindowWidth * 2 / 3;// 设置宽度
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setContentView(R.layout.dialog_double_choose);
            final TextView tv_content = (TextView) window.findViewById(R.id.double_check_content);
            final TextView tv_confirm = (TextView) window.findViewById(R.id.tv_confirm);
            final TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);


            //各种赋值
            tv_content.setText("确认删除该地址吗？");

            //点击确认关闭弹窗并删除地址
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    delAddress(address_id);
                }
            });

            //点击取消按钮
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
        }
    }

    private void delAddress(final String address_id) {
        // An unset user id falls back to the empty string, which is still sent as the user_id
        // parameter.
        String user_id = (String) SPUtil.get(mContext, "sp_user_id", "");
        String url = "http://api.shop.example/client-api/my-address-remove";
        CustomRequest customRequest = new CustomRequest(url, new Response.Listener<String>() {

            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code");
                    // Only code 0 counts as success. Any other code just shows the server's msg,
                    // and a response that is not valid JSON only prints a stack trace, with no
                    // message for the user.
                    if (code == 0) {
                        // 删除地址成功，刷新列表
                        ToastUtil.showShort(mContext, jsonObject.optString("msg"));
                        // The list is refreshed by AddressActivity; this adapter never removes the
                        // item itself.
                        mAddressActivity.getAddress();
                    } else {
                        // 删除失败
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
        customRequest.setParam("user_id", user_id);
        customRequest.setParam("address_id", address_id);
        CaiXianSongApp caiXianSongApp = CaiXianSongApp.getInstance();
        // The request is queued on the queue held by the CaiXianSongApp instance.
        caiXianSongApp.getRequestQueue().add(customRequest);
    }

    /**
     * Holds the views of one row. ButterKnife.bind looks them up once when the row is inflated,
     * and they are reused while the row is recycled.
     */
    static class ViewHolder {
        @BindView(R.id.tv_address_name)
        TextView mTvAddressName;
        @BindView(R.id.tv_address_phone)
        TextView mTvAddressPhone;
        @BindView(R.id.tv_address_address)
        TextView mTvAddressAddress;
        @BindView(R.id.iv_address_checked)
        ImageView mIvChecked;
        @BindView(R.id.tv_address_del)
        TextView mTvAddressDel;
        @BindView(R.id.tv_address_edit)
        TextView mTvAddressEdit;
        @BindView(R.id.layout_set_default)
        LinearLayout mLayoutSetDefault;
        @BindView(R.id.tv_address_memo)
        TextView mTvAddressMemo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
