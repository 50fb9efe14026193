/*
 * Applies the periodicity picked in the schedule editor's spinner to the fragment's schedule and
 * resets the dependent controls. Positions 0 to 3 map to ONCE, EVERY_DAY, IN_A_DAY and
 * DAYS_OF_WEAK, so the spinner's entries must stay in that order. Each case acts only when the
 * periodicity actually changes, so reselecting an item keeps the user's settings. The options menu
 * is refreshed after every selection.
 */
package app.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import java.util.Calendar;

import ru.ixtenix.oleg.gsm.trinket.model.Schedule;

public class ScheduleSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final ScheduleEditFragment scheduleFragment;

    public ScheduleSpinnerListener(ScheduleEditFragment scheduleFragment) {
        this.scheduleFragment = scheduleFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                if (scheduleFragment.schedule.getPeriodicity() != Schedule.Periodicity.ONCE) {
                    scheduleFragment.schedule.setPeriodicity(Schedule.Periodicity.ONCE);
                    // A one-off schedule gets an initial count of 1 and a single time: the add
                    // button is hidden and extra times are dropped.
                    scheduleFragment.schedule.setInitialCount(1);
                    scheduleFragment.schedule.setAllWeekDaysToFalse();
                    scheduleFragment.setupCountPicker(false);
                    scheduleFragment.setupWeekdays(false);
                    scheduleFragment.binding.addTimeButton.setVisibility(View.GONE);
                    int size = scheduleFragment.schedule.getTime().size();
                    // Times are removed from the end until one is left, then the adapter is told
                    // in one range; for example three times remove indices 2 and 1, notifying
                    // removal of 2 items from position 1 and a change at 0.
                    if (size > 1) {
                        int removed = size - 1;
                        while (size > 1) {
                            scheduleFragment.schedule.removeTime(size - 1);
                            --size;
                        }

                        scheduleFragment.timeAdapter.notifyItemRangeRemoved(1, removed);
                        scheduleFragment.timeAdapter.notifyItemChanged(0);
                    }
                }
                break;
            case 1:
                if (scheduleFragment.schedule.getPeriodicity() != Schedule.Periodicity.EVERY_DAY) {
                    scheduleFragment.schedule.setPeriodicity(Schedule.Periodicity.EVERY_DAY);
                    // Repeating modes use -1 as the initial count and allow several times.
                    scheduleFragment.schedule.setInitialCount(-1);
                    scheduleFragment.schedule.setAllWeekDaysToFalse();
                    scheduleFragment.setupCountPicker(false);
                    scheduleFragment.setupWeekdays(false);
                    scheduleFragment.binding.addTimeButton.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                if (scheduleFragment.schedule.getPeriodicity() != Schedule.Periodicity.IN_A_DAY) {
                    scheduleFragment.schedule.setPeriodicity(Schedule.Periodicity.IN_A_DAY);
                    scheduleFragment.schedule.setInitialCount(-1);
                    scheduleFragment.schedule.setAllWeekDaysToFalse();
                    scheduleFragment.setupCountPicker(false);
                    scheduleFragment.setupWeekdays(false);
                    scheduleFragment.binding.addTimeButton.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                if (scheduleFragment.schedule.getPeriodicity() != Schedule.Periodicity.DAYS_OF_WEAK) {
                    scheduleFragment.schedule.setPeriodicity(Schedule.Periodicity.DAYS_OF_WEAK);
                    scheduleFragment.schedule.setInitialCount(-1);
                    scheduleFragment.schedule.setAllWeekDaysToFalse();
                    // Starts the weekday set with today, as a Calendar.DAY_OF_WEEK value from 1
                    // (Sunday) to 7, after all days were cleared.
                    scheduleFragment.schedule.setDayOfWeek(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
                    scheduleFragment.setupCountPicker(false);
                    scheduleFragment.setupWeekdays(false);
                    scheduleFragment.binding.addTimeButton.setVisibility(View.VISIBLE);
                }
                break;
        }

        scheduleFragment.refreshOptionsMenu();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
