/*
 * Lets the keyboard's Done action submit the add dialog by clicking its OK button, but only while
 * that button is enabled.
 */
package app.ui.dialog;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class SubmitOnEnterListener implements TextView.OnEditorActionListener {

    public final AddTrinketDialogFragment fragment;

    public SubmitOnEnterListener(AddTrinketDialogFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        boolean handled = false;

        if (actionId == EditorInfo.IME_ACTION_DONE) {

            if (fragment.binding.includedButtons.okButton.isEnabled()) {

                fragment.binding.includedButtons.okButton.performClick();
                handled = true;
            }
        }

        // Returns false for other actions or a disabled OK, so the keyboard's default handling
        // still runs.
        return handled;
    }
}
