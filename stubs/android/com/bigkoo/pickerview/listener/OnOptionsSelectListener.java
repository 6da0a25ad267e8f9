// Stand-in for Android-PickerView's OnOptionsSelectListener (com.bigkoo.pickerview, not the
// library itself): told the chosen index of each column when the options picker is confirmed.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    /** options1..3 index the first, second and third column; v is the confirm button. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
