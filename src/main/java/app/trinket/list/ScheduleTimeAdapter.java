/*
 * Lists a schedule's times from a Realm list as zero-padded hours and minutes. Each row has a
 * remove button and a row click handler, both built by the holder from separate listener classes
 * that receive the holder. The holder also exposes its adapter so those listeners can reach the
 * list.
 */
package app.trinket.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.RealmList;

import java.util.Locale;

import app.databinding.TimeItemBaseBinding;

import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.model.Time;

public class ScheduleTimeAdapter extends RecyclerView.Adapter {

    public RealmList<Time> times;
    public TimeListener listener;

    public ScheduleTimeAdapter(RealmList<Time> times, TimeListener listener) {
        this.times = times;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        TimeItemBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_schedule_time, parent, false, null);
        return new TimeViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TimeViewHolder hld = (TimeViewHolder) holder;
        hld.time = times.get(position);

        hld.binding.removeButton.setEnabled(true);
        // Example: 7 hours and 5 minutes show as "07 : 05".
        hld.binding.timeView.setText(String.format(Locale.getDefault(), "%02d : %02d",
                hld.time.getHours(),
                hld.time.getMinutes()));

        // With a single time left, the remove button is hidden but keeps its space; visibility is
        // computed only at bind time, so rows already shown keep theirs until rebound.
        hld.binding.removeButton.setVisibility(getItemCount() == 1 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return times.size();
    }

    public interface TimeListener {

    }

    public class TimeViewHolder extends RecyclerView.ViewHolder {

        public TimeItemBaseBinding binding;
        public Time time;
        /**
         * Lets the click listeners, which only receive the holder, reach the adapter and its list.
         */
        public final ScheduleTimeAdapter adapter = ScheduleTimeAdapter.this;

        public TimeViewHolder(TimeItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.removeButton.setOnClickListener(new RemoveTimeClickListener(this));
            this.binding.getRoot().setOnClickListener(new TimeClickListener(this));
        }
    }
}
