package app.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Stores the typed action name and refreshes the menu, since Save depends on it.
 */
public final class ActionNameWatcher implements TextWatcher {
    public final EditActionFragment fragment;

    public ActionNameWatcher(EditActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.actionItem.setName(s.toString());
        fragment.refreshOptionsMenu();
    }
}
