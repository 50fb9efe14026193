package app.ui.dialog;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-evaluates the owner dialog's OK button after every edit of a watched field.
 */
public final class InputTextWatcher implements TextWatcher {

    public final AddTrinketDialogFragment addTrinketDialog;
    public final TextInputDialog textInputDialog;

    public InputTextWatcher(AddTrinketDialogFragment owner) {
        this.addTrinketDialog = owner;
        this.textInputDialog = null;
    }

    public InputTextWatcher(TextInputDialog owner) {
        this.addTrinketDialog = null;
        this.textInputDialog = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable s) {
        if (addTrinketDialog != null) {
            addTrinketDialog.updateOkButton();
        } else {
            textInputDialog.updateOkButton();
        }
    }
}
