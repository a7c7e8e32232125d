// Stand-in for Android-PickerView's TimePickerView: a dialog with the platform DatePicker (and TimePicker), cancel and OK buttons.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;

/**
 * Builds its dialog in the constructor from the platform DatePicker and TimePicker widgets instead
 * of the library's scrolling wheel views, so a seconds field is never shown, even where the
 * library could show one.
 */
public class TimePickerView {

    private final Dialog dialog;
    private final LinearLayout container;
    private final DatePicker datePicker;
    private final TimePicker timePicker;
    private final Calendar initial;

    public TimePickerView(Context context, Calendar date, Calendar startDate, Calendar endDate, boolean withTime,
                          OnTimeSelectListener selectListener, OnTimeSelectChangeListener changeListener,
                          View.OnClickListener cancelListener) {
        initial = date != null ? (Calendar) date.clone() : Calendar.getInstance();
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);

        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        Button ok = new Button(context);
        ok.setText("确定");
        LinearLayout.LayoutParams half = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        buttons.addView(cancel, half);
        buttons.addView(ok, new LinearLayout.LayoutParams(half));
        container.addView(buttons);

        datePicker = new DatePicker(context);
        if (startDate != null) {
            datePicker.setMinDate(startDate.getTimeInMillis());
        }
        if (endDate != null) {
            datePicker.setMaxDate(endDate.getTimeInMillis());
        }
        datePicker.init(initial.get(Calendar.YEAR), initial.get(Calendar.MONTH), initial.get(Calendar.DAY_OF_MONTH),
                (view, year, month, day) -> {
                    if (changeListener != null) {
                        changeListener.onTimeSelectChanged(getDate());
                    }
                });
        container.addView(datePicker);

        if (withTime) {
            timePicker = new TimePicker(context);
            timePicker.setIs24HourView(true);
            timePicker.setHour(initial.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(initial.get(Calendar.MINUTE));
            timePicker.setOnTimeChangedListener((view, hour, minute) -> {
                if (changeListener != null) {
                    changeListener.onTimeSelectChanged(getDate());
                }
            });
            container.addView(timePicker);
        } else {
            timePicker = null;
        }

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout root = new FrameLayout(context);
        root.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(root);

        ok.setOnClickListener(v -> {
            if (selectListener != null) {
                selectListener.onTimeSelect(getDate(), v);
            }
            dialog.dismiss();
        });
        cancel.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onClick(v);
            }
            dialog.dismiss();
        });
    }

    // The day from the DatePicker; the time of day from the TimePicker when shown, else from the initial date.
    private Date getDate() {
        Calendar c = (Calendar) initial.clone();
        c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        if (timePicker != null) {
            c.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
            c.set(Calendar.MINUTE, timePicker.getMinute());
            c.set(Calendar.SECOND, 0);
        }
        return c.getTime();
    }

    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return container;
    }

    public void show() {
        dialog.show();
    }
}
