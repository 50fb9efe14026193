package app.ui.fragment;

import com.shawnlin.numberpicker.NumberPicker;

/**
 * Keeps the edit fragment for the picker callbacks.
 */
public final class NumberPickerListener implements NumberPicker.OnValueChangeListener {

    public final ScheduleEditFragment fragment;

    public NumberPickerListener(ScheduleEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // 101 is shown as infinity and stored as -1, the count setupCountPicker shows as 101.
        fragment.schedule.setInitialCount(newVal == 101 ? -1 : newVal);
    }
}
