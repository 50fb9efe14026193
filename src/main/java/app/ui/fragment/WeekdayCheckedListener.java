/*
 * Copies a weekday checkbox state onto fragment.schedule through the matching setter, then
 * refreshes the options menu and hides the soft keyboard.
 */
package app.ui.fragment;

import android.widget.CompoundButton;

import app.util.ViewUtils;

import ru.ixtenix.oleg.gsm.trinket.R;

public final class WeekdayCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final ScheduleEditFragment fragment;

    public WeekdayCheckedListener(ScheduleEditFragment scheduleEditFragment) {
        this.fragment = scheduleEditFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The switch keys on the button's view id, so one listener can serve all seven day
        // buttons. An id outside the seven cases changes no day but still refreshes the menu and
        // hides the keyboard.
        switch (compoundButton.getId()) {
            case R.id.friday:
                fragment.schedule.setFriday(isChecked);
                break;
            case R.id.monday:
                fragment.schedule.setMonday(isChecked);
                break;
            case R.id.saturday:
                fragment.schedule.setSaturday(isChecked);
                break;
            case R.id.sunday:
                fragment.schedule.setSunday(isChecked);
                break;
            case R.id.thursday:
                fragment.schedule.setThursday(isChecked);
                break;
            case R.id.tuesday:
                fragment.schedule.setTuesday(isChecked);
                break;
            case R.id.wednesday:
                fragment.schedule.setWednesday(isChecked);
                break;
        }
        // The day is set on the schedule before refreshOptionsMenu, so that call runs after the
        // change.
        fragment.refreshOptionsMenu();
        ViewUtils.hideKeyboard(fragment.getActivity());
    }
}
