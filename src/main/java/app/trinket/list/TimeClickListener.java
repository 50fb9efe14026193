/*
 * Opens the time picker dialog for a schedule row's time, passing the adapter's listener cast to
 * ScheduleEditFragment, the number 1001 and the row's current adapter position; with no listener
 * it does nothing.
 */
package app.trinket.list;

import android.view.View;

import app.ui.dialog.TimePickerDialogFragment;
import app.ui.fragment.ScheduleEditFragment;

import ru.ixtenix.oleg.gsm.trinket.model.Time;

public final class TimeClickListener implements View.OnClickListener {

    public final ScheduleTimeAdapter.TimeViewHolder holder;

    public TimeClickListener(ScheduleTimeAdapter.TimeViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        if (holder.adapter.listener != null) {
            Time time = holder.time;
            TimePickerDialogFragment.show((ScheduleEditFragment) holder.adapter.listener, 1001, time, holder.getAdapterPosition());
        }
    }
}
