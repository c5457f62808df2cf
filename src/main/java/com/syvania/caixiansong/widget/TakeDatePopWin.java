/*
 * A popup with a date picker and a 24-hour time picker. Confirming writes the picked moment into
 * the caller's EditText and closes the popup; cancelling only closes it. The window spans the
 * screen width, is as tall as its layout and takes focus.
 */
package com.syvania.caixiansong.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TimePicker;

import com.syvania.caixiansong.R;

import java.util.Locale;

/**
 * 名称：选择期望送达时间弹窗
 * 确定 writes the chosen date and time as "yyyy-MM-dd HH:mm" into the given EditText.
 */
public class TakeDatePopWin extends PopupWindow {

    public TakeDatePopWin(Context context, final EditText editText) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_take_date, null);
        final DatePicker datePicker = (DatePicker) view.findViewById(R.id.dp_date);
        final TimePicker timePicker = (TimePicker) view.findViewById(R.id.tp_time);
        // getCurrentHour then returns 0 to 23, matching the HH of the written text.
        timePicker.setIs24HourView(true);

        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getMonth is zero-based, hence the + 1. Zero padding keeps a fixed width: month
                // index 0, day 5 at 9:07 gives "-01-05 09:07". A fixed locale keeps ASCII digits
                // whatever the device locale is.
                String time = String.format(Locale.CHINA, "%04d-%02d-%02d %02d:%02d",
                        datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth(),
                        timePicker.getCurrentHour(), timePicker.getCurrentMinute());
                editText.setText(time);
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
        // A non-null background lets a PopupWindow close on outside touches and the back key on
        // older Android versions. Being transparent, it leaves the layout's own look.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
