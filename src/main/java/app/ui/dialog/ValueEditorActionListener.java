/*
 * Triggers RequestEditDialog's OK button when the keyboard sends Done and OK is enabled, returning
 * true to consume the action; otherwise it returns false.
 */
package app.ui.dialog;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class ValueEditorActionListener implements TextView.OnEditorActionListener{
    public final RequestEditDialog owner;

    public ValueEditorActionListener(RequestEditDialog owner){
        this.owner = owner;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int n, KeyEvent keyEvent){
        boolean didPress = false;
        // performClick runs the same listener as a tap, so Done goes through exactly the path the
        // OK button uses.
        if (n == EditorInfo.IME_ACTION_DONE && owner.binding.dialogButtons.okButton.isEnabled()){
            owner.binding.dialogButtons.okButton.performClick();
            didPress = true;
        }
        return didPress;
    }
}
