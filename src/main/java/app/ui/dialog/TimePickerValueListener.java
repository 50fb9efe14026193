/*
 * Copies each minute-picker change into the dialog's calendar and moves the hour when the minute
 * wheel wraps.
 */
package app.ui.dialog;

import android.widget.NumberPicker;

import java.util.Calendar;

public final class TimePickerValueListener implements NumberPicker.OnValueChangeListener {
    public final TimePickerDialogFragment dialog;

    public TimePickerValueListener(TimePickerDialogFragment dialog){
        this.dialog = dialog;
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal){
        dialog.calendar.set(Calendar.MINUTE, newVal);
        // minute wrap-around carries into the hour
        if (oldVal == 59 && newVal == 0){
            // MINUTE is set first, then the hour shifts: 10:59 scrolled to 00 gives 11:00, and
            // 10:00 scrolled back to 59 gives 9:59. The hours picker is then resynced from the
            // calendar.
            dialog.calendar.add(Calendar.HOUR_OF_DAY, 1);
            dialog.binding.hoursPicker.setValue(dialog.calendar.get(Calendar.HOUR_OF_DAY));
        } else if (oldVal == 0 && newVal == 59){
            dialog.calendar.add(Calendar.HOUR_OF_DAY, -1);
            dialog.binding.hoursPicker.setValue(dialog.calendar.get(Calendar.HOUR_OF_DAY));
        }
    }
}
