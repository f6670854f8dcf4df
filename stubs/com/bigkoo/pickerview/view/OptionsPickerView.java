/*
 * Stand-in written for this project for the unserved library Android-PickerView
 * (com.bigkoo.pickerview). One or two linked wheels; the confirm button reports the indexes.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener selectListener;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private NumberPicker wheel1;
    private NumberPicker wheel2;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title,
                             Integer dividerColor, Integer textColorCenter, int contentTextSizeSp) {
        super(context);
        this.selectListener = listener;
        setStyle(title, dividerColor, textColorCenter, contentTextSizeSp);
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null);
    }

    /** options2Items.get(i) holds the second-wheel entries shown while entry i is on the first wheel. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        wheelsLayout.removeAllViews();
        wheel1 = addWheel();
        setWheelValues(wheel1, texts(options1Items));
        wheel2 = null;
        if (options2Items != null) {
            wheel2 = addWheel();
            fillSecond(0);
            wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> fillSecond(newVal));
        }
    }

    /** Selects entry option1 on the first wheel. */
    public void setSelectOptions(int option1) {
        if (wheel1 == null || option1 < 0 || option1 > wheel1.getMaxValue()) {
            return;
        }
        wheel1.setValue(option1);
        if (wheel2 != null) {
            fillSecond(option1);
        }
    }

    private void fillSecond(int index1) {
        List<T> second = options2Items != null && index1 < options2Items.size() ? options2Items.get(index1) : null;
        setWheelValues(wheel2, texts(second));
        wheel2.setValue(0);
    }

    private static String[] texts(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] out = new String[items.size()];
        for (int i = 0; i < out.length; i++) {
            Object item = items.get(i);
            out[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        return out;
    }

    @Override
    protected void onSubmit() {
        if (selectListener == null || options1Items == null || options1Items.isEmpty()) {
            return;
        }
        int o1 = wheel1.getValue();
        int o2 = wheel2 != null ? wheel2.getValue() : 0;
        selectListener.onOptionsSelect(o1, o2, 0, clickView);
    }
}
