package app.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Stores the typed command in the edited schedule and refreshes the menu, since Save depends on it.
 */
public final class ScheduleCommandWatcher implements TextWatcher {
    public final ScheduleEditFragment fragment;

    public ScheduleCommandWatcher(ScheduleEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.schedule.setCommand(s.toString());
        fragment.refreshOptionsMenu();
    }
}
