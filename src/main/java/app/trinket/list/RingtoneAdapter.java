/*
 * Lists ringtone name and URI pairs with one selectable entry and previews a sound on click
 * through a MediaPlayer supplied by the caller. The selected position is a nullable Integer, so
 * the list can start with nothing selected. A click moves the selection and refreshes the old row.
 * It then plays the system default notification sound for the first row, or the URI held in the
 * pair's second value for any other row.
 */
package app.trinket.list;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.databinding.ItemStateBinding;
import app.realm.transactions.StringPair;

import ru.ixtenix.oleg.gsm.trinket.R;

public class RingtoneAdapter extends RecyclerView.Adapter {

    public List<StringPair> items;
    /**
     * Null means nothing is selected.
     */
    public Integer selectedPosition;
    public MediaPlayer player;

    public RingtoneAdapter(List<StringPair> items, Integer selectedPosition, MediaPlayer player) {
        this.items = items;
        this.selectedPosition = selectedPosition;
        this.player = player;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemStateBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_single_choice_item, parent, false, null);
        return new RingtoneViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RingtoneViewHolder hld = (RingtoneViewHolder) holder;
        hld.item = items.get(position);
        hld.position = position;
        hld.binding.setLabel(hld.item.first);
        // The null check comes first so the Integer is unboxed only when a selection exists.
        hld.binding.setEnabled(selectedPosition != null && selectedPosition == position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class RingtoneViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ItemStateBinding binding;
        public StringPair item;
        public int position;

        public RingtoneViewHolder(ItemStateBinding binding) {
            super(binding.getRoot());
            binding.getRoot().setOnClickListener(this);
            this.binding = binding;
        }

        @Override
        public void onClick(View v) {
            Integer oldPosition = selectedPosition;
            // Uses the position stored at bind time. Example: old selection 3, click on row 1
            // rebinds row 3 unselected and enables row 1 directly.
            selectedPosition = position;
            if (oldPosition != null  && !selectedPosition.equals(oldPosition)) {
                notifyItemChanged(oldPosition);
            }

            binding.setEnabled(true);
            // Row 0 plays the URI looked up from RingtoneManager for the default notification
            // sound instead of item.second.
            if (position == 0) {
                playRingtone(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION).toString());
            }
            else {
                playRingtone(item.second);
            }
        }

        public final void playRingtone(String uri) {
            try {
                // reset returns the shared player to idle so a new source can be set even while an
                // earlier preview is playing; prepare runs synchronously, and any failure is
                // dropped, so no sound plays.
                player.reset();
                player.setDataSource(uri);
                player.setAudioStreamType(AudioManager.STREAM_RING);
                player.prepare();
                player.start();
            }
            catch (Exception ignored) {
            }
        }
    }
}
