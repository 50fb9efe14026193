/*
 * Opens the time picker for ScheduleEditFragment on a click, passing the fragment, request code
 * 1001, null and -1.
 */
package app.ui.fragment;

import android.view.View;

import app.ui.dialog.TimePickerDialogFragment;

public final class ShowDialogOnClickListener implements View.OnClickListener {
    public final ScheduleEditFragment fragment;

    public ShowDialogOnClickListener(ScheduleEditFragment scheduleEditFragment) {
        this.fragment = scheduleEditFragment;
    }

    @Override
    public void onClick(View view) {
        TimePickerDialogFragment.show(this.fragment, 1001, null, -1);
    }
}
