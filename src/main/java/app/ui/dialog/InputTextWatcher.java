package app.ui.dialog;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-evaluates the owner dialog's OK button after every edit of a watched field.
 */
public final class InputTextWatcher implements TextWatcher {

    /** The owner's updateOkButton. */
    public final Runnable updateOkButton;

    public InputTextWatcher(AddTrinketDialogFragment owner) {
        this.updateOkButton = owner::updateOkButton;
    }

    public InputTextWatcher(TextInputDialog owner) {
        this.updateOkButton = owner::updateOkButton;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable s) {
        updateOkButton.run();
    }
}
