/*
 * A popup showing weights in a grid as labels with a kilogram unit. Tapping one writes the bare
 * number into the caller's TextView and closes the popup; cancel only closes it.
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
 * 名称：选择物品重量弹窗
 * A tap on a weight writes its number of kilograms (e.g. "5") into the given TextView.
 */
public class TakeWeightPopWin extends PopupWindow {

    /**
     * Numbers in kilograms. A click's position indexes this array, and labels are built at the
     * same indices.
     */
    private static final String[] WEIGHTS = {"1", "2", "3", "4", "5", "10", "15", "20", "30"};

    public TakeWeightPopWin(Context context, final TextView textView) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_take_weight, null);
        // Labels are only for display: "5" is shown as "5公斤", while the click writes WEIGHTS at
        // the same index. The two arrays must therefore stay the same length and order.
        String[] labels = new String[WEIGHTS.length];
        for (int i = 0; i < WEIGHTS.length; i++) {
            labels[i] = WEIGHTS[i] + "公斤";
        }
        GridView gridView = (GridView) view.findViewById(R.id.gv_weights);
        gridView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, labels));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ArrayAdapter keeps the order of labels, so position maps straight back into
                // WEIGHTS.
                textView.setText(WEIGHTS[position]);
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
