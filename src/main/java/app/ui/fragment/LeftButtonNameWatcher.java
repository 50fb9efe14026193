package app.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Stores the typed name of the left button and refreshes the menu, since Save depends on it.
 */
public final class LeftButtonNameWatcher implements TextWatcher {
    public final EditActionFragment fragment;

    public LeftButtonNameWatcher(EditActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.actionItem.getLeftButton().setName(s.toString());
        fragment.refreshOptionsMenu();
    }
}
