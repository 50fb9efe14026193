/*
 * Touch listener that hides the soft keyboard of the fragment's activity on every touch.
 */
package app.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

import app.util.ViewUtils;

public final class HideKeyboardTouchListener implements View.OnTouchListener {

    public final ScheduleEditFragment fragment;

    public HideKeyboardTouchListener(ScheduleEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {

        ViewUtils.hideKeyboard(fragment.getActivity());
        // Returning false leaves the touch unconsumed, so the view still handles it as usual.
        return false;
    }
}
