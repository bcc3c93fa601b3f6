// Stand-in for com.bigkoo.pickerview (not served by any registry): a date/time picker with one
// wheel per field switched on in type (year, month, day, hours, minutes, seconds), kept within the
// range; confirm reports the chosen date.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] SUFFIXES = {"年", "月", "日", "时", "分", "秒"};

    private final OnTimeSelectListener listener;
    private final Calendar start;
    private final Calendar end;
    private final Calendar current;
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];

    public TimePickerView(Context context, String title, OnTimeSelectListener listener, boolean[] type,
                          Calendar start, Calendar end, Calendar date) {
        super(context, title);
        this.listener = listener;
        this.start = start;
        this.end = end;
        current = Calendar.getInstance();
        if (date != null) {
            current.setTimeInMillis(date.getTimeInMillis());
        }
        clamp();
        for (int i = 0; i < FIELDS.length; i++) {
            if (type == null ? i < 3 : i < type.length && type[i]) {
                final int index = i;
                pickers[i] = addWheel();
                pickers[i].setFormatter(value -> value + SUFFIXES[index]);
                pickers[i].setOnValueChangedListener((p, oldVal, newVal) -> onWheel(index, newVal));
            }
        }
        // Fields without a wheel start at their lowest value, e.g. day 1 for a year-month picker.
        for (int i = 1; i < FIELDS.length; i++) {
            if (pickers[i] == null) {
                current.set(FIELDS[i], current.getActualMinimum(FIELDS[i]));
            }
        }
        current.set(Calendar.MILLISECOND, 0);
        clamp();
        refresh();
    }

    public void setDate(Calendar date) {
        if (date != null) {
            current.setTimeInMillis(date.getTimeInMillis());
            clamp();
            refresh();
        }
    }

    private void onWheel(int index, int value) {
        int field = FIELDS[index];
        if (field == Calendar.MONTH) {
            value -= 1;
        }
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            // Keep the day valid in the new month (31 March -> 30 April).
            int day = current.get(Calendar.DAY_OF_MONTH);
            current.set(Calendar.DAY_OF_MONTH, 1);
            current.set(field, value);
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            current.set(field, value);
        }
        clamp();
        refresh();
    }

    private void clamp() {
        if (start != null && current.before(start)) {
            current.setTimeInMillis(start.getTimeInMillis());
        }
        if (end != null && current.after(end)) {
            current.setTimeInMillis(end.getTimeInMillis());
        }
    }

    private void refresh() {
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker picker = pickers[i];
            if (picker == null) {
                continue;
            }
            int field = FIELDS[i];
            int shift = field == Calendar.MONTH ? 1 : 0;
            int min;
            int max;
            if (field == Calendar.YEAR) {
                min = start != null ? start.get(Calendar.YEAR) : 1900;
                max = end != null ? end.get(Calendar.YEAR) : 2100;
            } else {
                min = current.getActualMinimum(field) + shift;
                max = current.getActualMaximum(field) + shift;
            }
            picker.setMinValue(min);
            picker.setMaxValue(Math.max(min, max));
            picker.setValue(current.get(field) + shift);
        }
    }

    @Override
    protected void onConfirm() {
        if (listener != null) {
            listener.onTimeSelect(current.getTime(), (View) null);
        }
    }
}
