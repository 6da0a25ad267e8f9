// Stand-in for mcxtzhang's CommonAdapter OnItemClickListener (com.mcxtzhang.commonadapter, not the
// library itself): told about taps and long presses on a CommonAdapter row.
package com.mcxtzhang.commonadapter.rv;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener<T> {

    /** parent is the RecyclerView, view the row, o the row's item, position its adapter position. */
    void onItemClick(ViewGroup parent, View view, T o, int position);

    /** Returns true when the long press was consumed. */
    boolean onItemLongClick(ViewGroup parent, View view, T o, int position);
}
