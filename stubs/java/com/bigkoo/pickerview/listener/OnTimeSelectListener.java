// Stand-in for com.bigkoo.pickerview (not served by any registry): the time picker's confirm callback.
package com.bigkoo.pickerview.listener;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(@NonNull Date date, View v);
}
