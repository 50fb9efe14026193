/*
 * Shows schedules from a Realm collection. Each row has a name, a summary of the next run and the
 * runs left, and a switch that turns the schedule on or off. Binding detaches the switch listener
 * before setting the checked state, so restoring a recycled row does not count as a toggle, and
 * then reattaches the holder. Toggling recalculates or clears the next run and redraws the
 * summary. Swiping deletes through a transaction, dragging swaps the position fields of two
 * schedules, and tapping reports the schedule to the listener.
 */
package app.trinket.list;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.RealmRecyclerViewAdapter;

import java.text.SimpleDateFormat;
import java.util.Objects;

import app.databinding.SwitchItemBinding;

import ru.ixtenix.oleg.gsm.trinket.GSMTrinket;
import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.model.Schedule;

import app.trinket.list.listener.ItemActionListener;
import app.trinket.list.listener.ItemMoveListener;
import app.trinket.list.listener.ItemTouchStateListener;

public class ScheduleAdapter extends RealmRecyclerViewAdapter<Schedule, RecyclerView.ViewHolder>
        implements ItemMoveListener {

    public ItemActionListener listener;
    public Context context;
    /**
     * Chosen once in the constructor from the device 12/24-hour setting and the configuration
     * locale: HH:mm for 24-hour, otherwise hh:mm followed by an AM/PM marker.
     */
    public SimpleDateFormat dateFormat;

    public ScheduleAdapter(OrderedRealmCollection<Schedule> schedules,
                           Context context,
                           ItemActionListener listener) {
        // Automatic updates are off, so moves are reported with notifyItemMoved below.
        super(schedules, false);
        this.context = context;
        this.dateFormat = DateFormat.is24HourFormat(context)
                ? new SimpleDateFormat("EEE, MMM d, yyyy HH:mm", context.getResources().getConfiguration().locale)
                : new SimpleDateFormat("EEE, MMM d, yyyy hh:mm a", context.getResources().getConfiguration().locale);
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        SwitchItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_schedule_item, parent, false, null);
        return new ScheduleViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ScheduleViewHolder hld = (ScheduleViewHolder) holder;
        hld.position = position;
        hld.schedule = (Schedule) getItem(position);
        // Without this, setChecked on a recycled row would fire the previous schedule's handler
        // and recalculate or clear its next run.
        hld.binding.enableSwitch.setOnCheckedChangeListener(null);

        // A null schedule leaves the views as they were, but the listener is still reattached.
        if (hld.schedule != null) {
            hld.binding.titleText.setText(hld.schedule.getName());
            if (hld.schedule.getNextRun() != null) {

                String message = context.getString(R.string.schedule_next_run,
                        dateFormat.format(hld.schedule.getNextRun()));

                // A count of zero or less adds no runs-left suffix.
                if (hld.schedule.getCount() > 0) {
                    message += context.getString(R.string.schedule_runs_left, hld.schedule.getCount());
                }

                hld.binding.summaryText.setText(message);
                hld.binding.enableSwitch.setChecked(true);
            }
            else {
                hld.binding.summaryText.setText(context.getString(R.string.schedule_disabled));
                hld.binding.enableSwitch.setChecked(false);
            }

        }

        hld.binding.enableSwitch.setOnCheckedChangeListener(hld);
    }

    @Override
    public void onItemDismiss(final int position) {
        try {
            Realm realm = ((Schedule) getItem(position)).getRealm();

            if (realm != null) {
                realm.executeTransaction(new DeleteScheduleTransaction(this, position));
            }
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // The two schedules swap their position values instead of being reordered in the
        // collection. Example: a drag from 1 to 2 gives the schedule at 1 the value 2 and the
        // schedule at 2 the value 1.
        Schedule from = (Schedule) getItem(fromPosition);
        Schedule to = (Schedule) getItem(toPosition);

        if (from != null) {
            from.setPosition(toPosition);
        }
        if (to != null) {
            to.setPosition(fromPosition);
        }
        notifyItemMoved(fromPosition, toPosition);

        return true;
    }

    public class ScheduleViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, ItemTouchStateListener {

        public Schedule schedule;
        public SwitchItemBinding binding;
        public int position;

        public ScheduleViewHolder(SwitchItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(this);
        }

        @Override
        public void onItemSelected() {
            Drawable backgroundDrawable;
            try {
                int[] colorAttr = new int[]{R.attr.selectableItemBackground};
                TypedArray array = itemView.getContext().obtainStyledAttributes(colorAttr);
                backgroundDrawable = array.getDrawable(0);
                array.recycle();
                itemView.setBackground(backgroundDrawable);
            }
            catch (Exception ignored) {
                itemView.setBackground(null);
            }
        }

        @Override
        public void onItemCleared() {
            itemView.setBackgroundResource(R.color.divider_color);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(schedule, getAdapterPosition());
            }
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Turning the switch on asks the schedule for a new next run; turning it off clears
            // it, which the summary code treats as disabled.
            if (isChecked) {
                schedule.recalculateNextRun();
            }
            else {
                schedule.setNextRun(null);
            }

            // Throws NullPointerException when the event store is null, before the summary is
            // redrawn.
            Objects.requireNonNull(GSMTrinket.instance.getEventStore());

            if (schedule.getNextRun() != null) {
                String message = context.getString(R.string.schedule_next_run,
                        dateFormat.format(schedule.getNextRun()));

                if (schedule.getCount() > 0) {
                    message += context.getString(R.string.schedule_runs_left, schedule.getCount());
                }

                binding.summaryText.setText(message);
                // The listener is attached here, so changing the checked state re-enters this
                // method. Example: switching on with a recalculated next run of null calls
                // setChecked(false). That call clears the next run again and sets false, which
                // fires nothing further because the state no longer changes.
                binding.enableSwitch.setChecked(true);
            }
            else {
                binding.summaryText.setText(context.getString(R.string.schedule_disabled));
                binding.enableSwitch.setChecked(false);
            }
        }
    }
}
