package com.yd.common.custom;

import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;

/**
 * Lets a multi-line EditText inside a scrolling parent scroll its own text: while the text can
 * scroll, the parent is asked not to intercept the touch, until UP or CANCEL.
 */
public class SolveEditTextScrollClash implements View.OnTouchListener {

    private final EditText editText;

    public SolveEditTextScrollClash(EditText editText) {
        this.editText = editText;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ViewParent parent = view.getParent();
        if (parent != null && canVerticalScroll()) {
            parent.requestDisallowInterceptTouchEvent(true);
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // Releases the parent at the end of the gesture, so the next one can scroll the
                // parent again.
                parent.requestDisallowInterceptTouchEvent(false);
            }
        }
        // Never consumes the event, so the EditText still handles it.
        return false;
    }

    private boolean canVerticalScroll() {
        Layout layout = editText.getLayout();
        if (layout == null) {
            // No layout exists before the first layout pass.
            return false;
        }
        int scrollY = editText.getScrollY();
        int scrollRange = layout.getHeight();
        // Visible text height, excluding padding and compound drawables.
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        int scrollDifference = scrollRange - scrollExtent;
        if (scrollDifference <= 0) {
            return false;
        }
        // Example: 300px of text in a 200px area gives difference 100, and every scrollY from 0 to
        // 100 returns true.
        return scrollY > 0 || scrollY < scrollDifference - 1;
    }
}
