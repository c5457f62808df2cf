/*
 * A popup offering gallery, camera and cancel. The first two go straight to the caller's listener
 * without closing the window; only cancel closes it here.
 */
package com.syvania.caixiansong.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.syvania.caixiansong.R;

/**
 * 名称：选择照片弹窗（相册 / 拍照 / 取消）
 * The caller's listener gets the clicks of btn_pick_photo and btn_take_photo, and dismisses the
 * window itself when it is done.
 */
public class TakePhotoPopWin extends PopupWindow {

    public TakePhotoPopWin(Context context, View.OnClickListener onClickListener) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_take_photo, null);
        // Both buttons share one listener, which must tell them apart by v.getId().
        view.findViewById(R.id.btn_pick_photo).setOnClickListener(onClickListener);
        view.findViewById(R.id.btn_take_photo).setOnClickListener(onClickListener);
        // Only this button closes the window from inside the class; outside touches and back also
        // close it, given the settings below.
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
