/*
 * A popup with two phone buttons and a cancel button. It routes all three through one inner
 * listener, which closes the window and then passes only the phone buttons' clicks on to the
 * caller.
 */
package com.syvania.caixiansong.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.syvania.caixiansong.R;

/**
 * 名称：拨打电话弹窗（商家电话 / 配送员电话 / 取消）
 * The caller sets the two buttons' texts and gets their clicks; the window closes on any click.
 */
public class TakePhonePopWin extends PopupWindow {

    /**
     * Public, so the caller can fill in the button texts after constructing the popup.
     */
    public Button btn_merchant_phone;
    public Button btn_dispatch_phone;

    public TakePhonePopWin(Context context, final View.OnClickListener onClickListener) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_take_phone, null);
        btn_merchant_phone = (Button) view.findViewById(R.id.btn_merchant_phone);
        btn_dispatch_phone = (Button) view.findViewById(R.id.btn_dispatch_phone);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before forwarding, so the caller's listener can open a dialer or
                // another window while this one is already gone.
                dismiss();
                // Cancel only closes the popup. The caller's listener sees just the two phone
                // buttons and tells them apart by v.getId().
                if (v.getId() != R.id.btn_cancel) {
                    onClickListener.onClick(v);
                }
            }
        };
        btn_merchant_phone.setOnClickListener(listener);
        btn_dispatch_phone.setOnClickListener(listener);
        view.findViewById(R.id.btn_cancel).setOnClickListener(listener);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
