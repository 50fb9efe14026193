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
        ScheduleEditFragment scheduleEditFragment = this.fragment;
        // An unlisted view id changes no day, but the two calls after the switch still run.
        switch (compoundButton.getId()) {
            case R.id.friday:
                scheduleEditFragment.schedule.setFriday(isChecked);
                break;
            case R.id.monday:
                scheduleEditFragment.schedule.setMonday(isChecked);
                break;
            case R.id.saturday:
                scheduleEditFragment.schedule.setSaturday(isChecked);
                break;
            case R.id.sunday:
                scheduleEditFragment.schedule.setSunday(isChecked);
                break;
            case R.id.thursday:
                scheduleEditFragment.schedule.setThursday(isChecked);
                break;
            case R.id.tuesday:
                scheduleEditFragment.schedule.setTuesday(isChecked);
                break;
            case R.id.wednesday:
                scheduleEditFragment.schedule.setWednesday(isChecked);
                break;
        }
        // The day is set on the schedule before refreshOptionsMenu, so that call runs after the
        // change.
        scheduleEditFragment.refreshOptionsMenu();
        ViewUtils.hideKeyboard(scheduleEditFragment.getActivity());
    }
}
