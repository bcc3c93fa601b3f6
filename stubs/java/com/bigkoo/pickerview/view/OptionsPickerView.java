// Stand-in for com.bigkoo.pickerview (not served by any registry): a picker of up to three linked
// columns (the second and third lists are indexed by the choices to their left); confirm reports the
// chosen indices. Items are shown by their toString().
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private List<T> options1 = Collections.emptyList();
    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    private NumberPicker wheel1;
    private NumberPicker wheel2;
    private NumberPicker wheel3;

    public OptionsPickerView(Context context, String title, OnOptionsSelectListener listener) {
        super(context, title);
        this.listener = listener;
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1 == null ? Collections.<T>emptyList() : options1;
        this.options2 = options2;
        this.options3 = options3;
        wheels.removeAllViews();
        wheel1 = addWheel();
        wheel2 = options2 == null ? null : addWheel();
        wheel3 = options2 == null || options3 == null ? null : addWheel();
        setLabels(wheel1, labels(this.options1));
        wheel1.setOnValueChangedListener((p, oldVal, newVal) -> refreshLinked());
        if (wheel2 != null) {
            wheel2.setOnValueChangedListener((p, oldVal, newVal) -> refreshLinked());
        }
        refreshLinked();
    }

    private static String[] labels(List<?> items) {
        String[] labels = new String[items == null ? 0 : items.size()];
        for (int i = 0; i < labels.length; i++) {
            Object item = items.get(i);
            labels[i] = item == null ? "" : item.toString();
        }
        return labels;
    }

    private static <E> E at(List<E> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    private void refreshLinked() {
        if (wheel2 != null) {
            setLabels(wheel2, labels(at(options2, wheel1.getValue())));
        }
        if (wheel3 != null) {
            setLabels(wheel3, labels(at(at(options3, wheel1.getValue()), wheel2.getValue())));
        }
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        if (wheel1 == null) {
            return;
        }
        wheel1.setValue(Math.max(option1, 0));
        refreshLinked();
        if (wheel2 != null) {
            wheel2.setValue(Math.max(option2, 0));
            refreshLinked();
        }
        if (wheel3 != null) {
            wheel3.setValue(Math.max(option3, 0));
        }
    }

    @Override
    protected void onConfirm() {
        // With nothing to choose from there is no selection to report.
        if (listener == null || options1.isEmpty()) {
            return;
        }
        listener.onOptionsSelect(wheel1.getValue(), wheel2 == null ? 0 : wheel2.getValue(),
                wheel3 == null ? 0 : wheel3.getValue(), (View) null);
    }
}
