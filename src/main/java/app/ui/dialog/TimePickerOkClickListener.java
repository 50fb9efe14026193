/*
 * OK button of TimePickerDialogFragment: it copies the hour and minute from the shared calendar
 * into a Time, sends it to the target, then dismisses.
 */
package app.ui.dialog;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.Calendar;

import ru.ixtenix.oleg.gsm.trinket.model.Time;

public final class TimePickerOkClickListener implements View.OnClickListener {
    @NonNull
    public final TimePickerDialogFragment owner;

    public TimePickerOkClickListener(@NonNull TimePickerDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        Time time = new Time();
        time.setHours(owner.calendar.get(Calendar.HOUR_OF_DAY));
        time.setMinutes(owner.calendar.get(Calendar.MINUTE));
        // Result code -1 is Activity.RESULT_OK; position is -1 when show() was given none.
        owner.sendResult(-1, new Intent().putExtra("time", time)
                .putExtra("position", owner.getArguments().getInt("position", -1)));
        owner.dismiss();
    }
}
