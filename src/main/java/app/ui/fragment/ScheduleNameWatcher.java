package app.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Stores the typed name in the edited schedule and refreshes the menu, since Save depends on it.
 */
public final class ScheduleNameWatcher implements TextWatcher {
    public final ScheduleEditFragment fragment;

    public ScheduleNameWatcher(ScheduleEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.schedule.setName(s.toString());
        fragment.refreshOptionsMenu();
    }
}
