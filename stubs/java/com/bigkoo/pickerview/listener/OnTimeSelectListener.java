// Stand-in for Android-PickerView's OnTimeSelectListener: told the picked date when OK is pressed.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
