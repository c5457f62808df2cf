/*
 * A popup offering two share targets and cancel. The two targets go to the caller's listener
 * without closing the window; cancel closes it.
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
 * 名称：分享弹窗（微信好友 / 朋友圈 / 取消）
 * The caller's listener gets the clicks of layout_share_friends and layout_share_circle.
 */
public class TakeSharePopWin extends PopupWindow {

    public TakeSharePopWin(Context context, View.OnClickListener onClickListener) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_take_share, null);
        // One listener serves both targets, so it has to tell them apart by v.getId().
        view.findViewById(R.id.layout_share_friends).setOnClickListener(onClickListener);
        view.findViewById(R.id.layout_share_circle).setOnClickListener(onClickListener);
        // Cancel only dismisses and reports nothing to the caller.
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
