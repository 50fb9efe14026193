/*
 * Maps the keyboard's Done action to a click on the text input dialog's OK button, only while OK
 * is enabled.
 */
package app.ui.dialog;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class TextInputEditorActionListener implements TextView.OnEditorActionListener{
    public final TextInputDialog dialog;

    public TextInputEditorActionListener(TextInputDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int n, KeyEvent keyEvent){
        boolean didPress = false;
        if (n == EditorInfo.IME_ACTION_DONE && dialog.binding.includedButtons.okButton.isEnabled()){
            dialog.binding.includedButtons.okButton.performClick();
            didPress = true;
        }
        // true consumes the action. Other actions, or Done while OK is disabled, return false and
        // fall to default handling.
        return didPress;
    }
}
