/*
 * A popup listing 31 province abbreviations in a grid. Tapping one writes it into the caller's
 * TextView and closes the popup; cancel only closes it.
 */
package com.syvania.caixiansong.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvania.caixiansong.R;

/**
 * 名称：选择车牌省份简称弹窗
 * A tap on an abbreviation (e.g. "沪") writes it into the given TextView.
 */
public class TakeProvincePopWin extends PopupWindow {

    /**
     * The grid shows this array in order, and a click's position indexes straight into it.
     */
    private static final String[] PROVINCES = {"京", "津", "沪", "渝", "冀", "豫", "云", "辽", "黑", "湘",
            "皖", "鲁", "新", "苏", "浙", "赣", "鄂", "桂", "甘", "晋", "蒙", "陕", "吉", "闽", "贵", "粤",
            "青", "藏", "川", "宁", "琼"};

    public TakeProvincePopWin(Context context, final TextView textView) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_take_province, null);
        GridView gridView = (GridView) view.findViewById(R.id.gv_provinces);
        // ArrayAdapter keeps the array's order, and simple_list_item_1 shows each string in a
        // single TextView, so grid position i is PROVINCES[i].
        gridView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, PROVINCES));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid has no header views, so position needs no offset before indexing.
                textView.setText(PROVINCES[position]);
                dismiss();
            }
        });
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
