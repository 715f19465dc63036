/* Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview.view.OptionsPickerView), which no registry
 * serves: one to three linked wheels (the second shows the list for the first's row, the third for the
 * first two); confirm reports the rows to the OnOptionsSelectListener. An item shows its
 * getPickerViewText() if it has one, else its toString(). */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.lang.reflect.Method;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker[] wheels = new NumberPicker[3];
    private final String[] labels = new String[3];
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        for (int i = 0; i < 3; i++) {
            final int index = i;
            labels[i] = options.labels[i] == null ? "" : options.labels[i];
            wheels[i] = addWheel();
            wheels[i].setVisibility(View.GONE);
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    int reset = mPickerOptions.isRestoreItem ? 0 : -1;
                    for (int next = index + 1; next < 3; next++) {
                        fill(next, reset);
                    }
                }
            });
        }
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        fill(0, mPickerOptions.option1);
        fill(1, mPickerOptions.option2);
        fill(2, mPickerOptions.option3);
    }

    /** Shows on wheel index the list that goes with the wheels before it; select &lt; 0 keeps the row. */
    private void fill(int index, int select) {
        List<?> list;
        if (index == 0) {
            list = items1;
        } else if (index == 1) {
            list = items2 == null ? null : at(items2, wheels[0].getValue());
        } else {
            List<List<T>> lists = items3 == null ? null : at(items3, wheels[0].getValue());
            list = lists == null ? null : at(lists, wheels[1].getValue());
        }
        wheels[index].setVisibility(list == null ? View.GONE : View.VISIBLE);
        String[] texts = new String[list == null ? 0 : list.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = textOf(list.get(i)) + labels[index];
        }
        setWheel(wheels[index], 0, texts);
        if (select >= 0) {
            wheels[index].setValue(Math.min(select, wheels[index].getMaxValue()));
        }
    }

    private static <E> E at(List<E> list, int index) {
        return index < list.size() ? list.get(index) : null;
    }

    private static String textOf(Object item) {
        if (item == null || item instanceof CharSequence) {
            return String.valueOf(item);
        }
        try {
            // Any public getPickerViewText method found by reflection supplies the text in this
            // stub, whereas the library uses getPickerViewText only for items that implement its
            // IPickerViewData interface and shows toString() for all others.
            Method method = item.getClass().getMethod("getPickerViewText");
            return String.valueOf(method.invoke(item));
        } catch (ReflectiveOperationException e) {
            return item.toString();
        }
    }

    @Override
    protected void returnData(View v) {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(),
                    wheels[2].getValue(), v);
        }
    }
}
