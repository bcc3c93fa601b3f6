// Stand-in for com.bigkoo.pickerview (not served by any registry): the options picker's confirm
// callback, with the chosen index of each column.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
