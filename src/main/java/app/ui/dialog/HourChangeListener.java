/*
 * Copies each new hour from the hours wheel into the calendar shared with
 * TimePickerDialogFragment, where TimePickerOkClickListener reads it; n is the old value and n2
 * the new one.
 */
package app.ui.dialog;

import android.widget.NumberPicker;

import androidx.annotation.NonNull;

import java.util.Calendar;

public final class HourChangeListener implements NumberPicker.OnValueChangeListener {
    @NonNull
    public final TimePickerDialogFragment owner;

    public HourChangeListener(@NonNull TimePickerDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onValueChange(final NumberPicker numberPicker, final int n, final int n2) {
        owner.calendar.set(Calendar.HOUR_OF_DAY, n2);
    }
}
