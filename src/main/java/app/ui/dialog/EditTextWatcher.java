package app.ui.dialog;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-evaluates the request dialog's OK button after every edit of the name or the command.
 */
public final class EditTextWatcher implements TextWatcher {

    public final RequestEditDialog owner;

    public EditTextWatcher(RequestEditDialog owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable s) {
        owner.updateSaveState();
    }
}
