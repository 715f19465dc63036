/* Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview.view.TimePickerView), which no registry
 * serves: wheels for year, month, day, hour, minute, second (those the type shows), kept inside the
 * range; confirm reports the chosen time to the OnTimeSelectListener. */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(PickerOptions options) {
        super(options);
        start = options.startDate != null ? options.startDate : new GregorianCalendar(1900, 0, 1);
        end = options.endDate != null ? options.endDate : new GregorianCalendar(2100, 11, 31, 23, 59, 59);
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                for (int i = 1; i < 3; i++) {
                    updateRange(i);
                }
            }
        };
        for (int i = 0; i < 6; i++) {
            wheels[i] = addWheel();
            wheels[i].setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            wheels[i].setOnValueChangedListener(onChange);
        }
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    /** Shows this time on the wheels (moved into the range if outside). */
    public void setDate(Calendar date) {
        Calendar clamped = date.before(start) ? start : date.after(end) ? end : date;
        for (int i = 0; i < 6; i++) {
            updateRange(i);
            int value = clamped.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            wheels[i].setValue(Math.max(wheels[i].getMinValue(), Math.min(value, wheels[i].getMaxValue())));
        }
    }

    /** Year, month and day rows depend on the range and on the wheels before them. */
    private void updateRange(int index) {
        int year = wheels[0].getValue();
        int month = wheels[1].getValue();
        boolean startYear = year == start.get(Calendar.YEAR);
        boolean endYear = year == end.get(Calendar.YEAR);
        int min;
        int max;
        if (index == 0) {
            min = start.get(Calendar.YEAR);
            max = end.get(Calendar.YEAR);
        } else if (index == 1) {
            min = startYear ? start.get(Calendar.MONTH) + 1 : 1;
            max = endYear ? end.get(Calendar.MONTH) + 1 : 12;
        } else if (index == 2) {
            min = startYear && month == start.get(Calendar.MONTH) + 1 ? start.get(Calendar.DAY_OF_MONTH) : 1;
            max = endYear && month == end.get(Calendar.MONTH) + 1 ? end.get(Calendar.DAY_OF_MONTH)
                    : new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        } else {
            min = 0;
            max = index == 3 ? 23 : 59;
        }
        String label = mPickerOptions.labels[index] == null ? "" : mPickerOptions.labels[index];
        String[] texts = new String[Math.max(0, max - min + 1)];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = (min + i) + label;
        }
        setWheel(wheels[index], min, texts);
    }

    @Override
    protected void returnData(View v) {
        if (mPickerOptions.timeSelectListener == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(wheels[0].getValue(), wheels[1].getValue() - 1, wheels[2].getValue(),
                wheels[3].getValue(), wheels[4].getValue(), wheels[5].getValue());
        Calendar chosen = calendar.before(start) ? start : calendar.after(end) ? end : calendar;
        mPickerOptions.timeSelectListener.onTimeSelect(chosen.getTime(), v);
    }
}
