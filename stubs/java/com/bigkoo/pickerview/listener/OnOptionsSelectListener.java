/* Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview.listener), which no registry serves. */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** The confirmed row of each wheel (0 for a wheel not shown); v is the confirm button. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
