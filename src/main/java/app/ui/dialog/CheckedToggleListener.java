/*
 * Switches the dialog's input field between plain text and hidden password text as a toggle
 * changes, then puts the cursor back after the last character.
 */
package app.ui.dialog;

import android.text.InputType;
import android.widget.CompoundButton;

public final class CheckedToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final SmsPasswordDialog fragment;

    public CheckedToggleListener(SmsPasswordDialog fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        fragment.binding.inputField.setInputType(isChecked ?
                InputType.TYPE_CLASS_TEXT : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // The selection is set to the text length after the type change, which places the cursor
        // at the end of the current text.
        fragment.binding.inputField.setSelection(fragment.binding.inputField.getText().length());
    }
}
