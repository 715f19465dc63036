/* Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview.listener), which no registry serves. */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** The confirmed time; v is the confirm button. */
    void onTimeSelect(Date date, View v);
}
