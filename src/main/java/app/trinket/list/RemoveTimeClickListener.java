/*
 * Removes a schedule time row when its remove button is tapped, though the pressed view is
 * disabled first in every case. Removal needs a listener, which is cast to ScheduleEditFragment,
 * and more than one time, so the last one stays. Afterwards row 0 is rebound if only one time
 * remains. The repetition picker's minimum becomes the remaining count, capped at its maximum: two
 * times left with a maximum of 5 gives 2.
 */
package app.trinket.list;

import android.view.View;

import app.databinding.ScheduleBinding;
import app.ui.fragment.ScheduleEditFragment;

public final class RemoveTimeClickListener implements View.OnClickListener {

    public final ScheduleTimeAdapter.TimeViewHolder holder;

    public RemoveTimeClickListener(ScheduleTimeAdapter.TimeViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        v.setEnabled(false);
        if (holder.adapter.listener != null && holder.adapter.getItemCount() > 1) {
            ScheduleEditFragment f = (ScheduleEditFragment) holder.adapter.listener;
            int position = holder.getAdapterPosition();
            f.schedule.removeTime(position);
            f.timeAdapter.notifyItemRemoved(position);
            if (f.timeAdapter.getItemCount() == 1) {
                f.timeAdapter.notifyItemChanged(0);
            }
            ((ScheduleBinding) f.binding).repetitionCountPicker.setMinValue(Math.min(f.timeAdapter.getItemCount(), ((ScheduleBinding) f.binding).repetitionCountPicker.getMaxValue()));
        }
    }
}
