// Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview, not the library
// itself): a dialog of three linked NumberPickers (for example province, city, area), where the
// second column lists the children of the first column's choice and the third those of the
// second's. Confirming calls the OnOptionsSelectListener with the three indices. The last shown
// picker is kept so that a test can choose through select() without touching the NumberPickers.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {

    private static OptionsPickerView<?> lastShown;

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final int textSizeSp;
    private List<T> options1 = Collections.emptyList();
    private List<List<T>> options2 = Collections.emptyList();
    private List<List<List<T>>> options3 = Collections.emptyList();
    private AlertDialog dialog;
    private NumberPicker picker1;
    private NumberPicker picker2;
    private NumberPicker picker3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int textSizeSp) {
        this.context = context;
        this.listener = listener;
        this.textSizeSp = textSizeSp;
    }

    /** The first column's items, for each of them its children, and for each child its own. */
    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        // A null second or third list gives a blank, disabled column in this stub, unlike
        // Android-PickerView, which hides that column.
        this.options1 = orEmpty(options1);
        this.options2 = orEmpty(options2);
        this.options3 = orEmpty(options3);
    }

    /** Opens the dialog at the first item of each column. */
    public void show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        fill(picker1, options1);
        refreshColumn2(0);
        dialog.show();
        lastShown = this;
    }

    /** The picker most recently shown, or null. */
    public static OptionsPickerView<?> lastShown() {
        return lastShown;
    }

    /**
     * Confirms this choice as the confirm button would: closes the dialog and calls the listener.
     * Throws IndexOutOfBoundsException when an index does not name an item.
     */
    public void select(int option1, int option2, int option3) {
        check(option1, options1.size(), "option1");
        check(option2, childAt(options2, option1).size(), "option2");
        check(option3, childAt(childAt(options3, option1), option2).size(), "option3");
        View confirm = null;
        if (dialog != null) {
            confirm = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            dialog.dismiss();
        }
        listener.onOptionsSelect(option1, option2, option3, confirm);
    }

    private AlertDialog createDialog() {
        LinearLayout columns = new LinearLayout(context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        picker1 = addColumn(columns);
        picker2 = addColumn(columns);
        picker3 = addColumn(columns);
        picker1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refreshColumn2(newVal);
            }
        });
        picker2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refreshColumn3(picker1.getValue(), newVal);
            }
        });
        final AlertDialog created = new AlertDialog.Builder(context)
                .setView(columns)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", null)
                .create();
        // Wired once shown, so that the listener receives the confirm button as its view.
        created.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface shown) {
                created.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        created.dismiss();
                        listener.onOptionsSelect(picker1.getValue(), picker2.getValue(), picker3.getValue(), v);
                    }
                });
            }
        });
        return created;
    }

    private NumberPicker addColumn(LinearLayout columns) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                    context.getResources().getDisplayMetrics()));
        }
        columns.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    private void refreshColumn2(int option1) {
        fill(picker2, childAt(options2, option1));
        refreshColumn3(option1, 0);
    }

    private void refreshColumn3(int option1, int option2) {
        fill(picker3, childAt(childAt(options3, option1), option2));
    }

    /** Shows the items' text from the first one; an empty column shows one blank, disabled row. */
    private static void fill(NumberPicker picker, List<?> items) {
        String[] labels = new String[Math.max(1, items.size())];
        labels[0] = "";
        for (int i = 0; i < items.size(); i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        // The old labels go first: NumberPicker checks them against the new range.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setValue(0);
        picker.setWrapSelectorWheel(false);
        picker.setEnabled(!items.isEmpty());
    }

    private static <E> List<E> childAt(List<List<E>> lists, int index) {
        if (index < 0 || index >= lists.size() || lists.get(index) == null) {
            return Collections.emptyList();
        }
        return lists.get(index);
    }

    private static <E> List<E> orEmpty(List<E> list) {
        return list == null ? Collections.<E>emptyList() : list;
    }

    private static void check(int index, int size, String name) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(name + " " + index + " not in 0.." + (size - 1));
        }
    }
}
