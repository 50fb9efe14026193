package app.ui.fragment;

import com.shawnlin.numberpicker.NumberPicker;

/**
 * Keeps the edit fragment for the picker callbacks.
 */
public final class NumberPickerListener implements NumberPicker.d_2 {

    public final ScheduleEditFragment fragment;

    public NumberPickerListener(ScheduleEditFragment fragment) {
        this.fragment = fragment;
    }
}
