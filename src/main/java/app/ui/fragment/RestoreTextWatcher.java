package app.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import app.databinding.CoordinatesFormatBaseBinding;

/**
 * Keeps the input field locked to the saved "text" argument (empty if absent). Any edit is
 * reverted.
 */
public class RestoreTextWatcher implements TextWatcher {

    public final CoordinatesFragment owner;

    public RestoreTextWatcher(CoordinatesFragment owner) {
        this.owner = owner;
    }

    // Make sure input field content is reset in case user
    // tries to edit the raw coordinates input field
    @Override
    public void afterTextChanged(Editable editable) {
        String text = owner.getArguments().getString("text", "");

        // Validate current UI text against saved text
        if (!editable.toString().equals(text)) {

            // Restore text field contents
            ((CoordinatesFormatBaseBinding) owner.binding).messageInput.setText(text);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) { }
}
