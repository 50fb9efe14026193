/*
 * Shows trinkets from a RealmList in a RecyclerView, with one OptionsBaseBinding row each, and
 * applies drag and swipe gestures to the Realm data. When built selectable, a click toggles a
 * row's checkbox and keeps the chosen trinket ids in selectedIds, which the select fragment reads
 * to enable its button. A move also keeps AppConfig's current item on the same trinket. Moves and
 * dismissals are written through transactions on the item's own realm.
 */
package app.trinket.list;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmRecyclerViewAdapter;

import java.util.HashSet;

import app.databinding.OptionsBaseBinding;
import app.trinket.list.listener.ItemActionListener;
import app.trinket.list.listener.ItemMoveListener;
import app.trinket.list.listener.ItemTouchStateListener;
import app.ui.fragment.TrinketSelectFragment;

import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.model.AppConfig;
import ru.ixtenix.oleg.gsm.trinket.model.TrinketBaseInfo;

import util.phone.PhoneUtils;

public class TrinketAdapter extends RealmRecyclerViewAdapter<TrinketBaseInfo, RecyclerView.ViewHolder> implements ItemMoveListener {

    public ItemActionListener itemListener;
    public SelectionListener selectionListener;

    public boolean selectable;
    /**
     * Holds the ids of checked trinkets. Because it is a set, adding the same id twice keeps only
     * one entry.
     */
    public HashSet<Integer> selectedIds;

    public TrinketAdapter(RealmList<TrinketBaseInfo> data, ItemActionListener itemListener) {
        // The false turns off the base adapter's automatic updates, so each change made here calls
        // a notify method itself.
        super(data, false);
        this.itemListener = itemListener;
        this.selectable = false;
        this.selectedIds = new HashSet<>();

    }

    public TrinketAdapter(RealmList<TrinketBaseInfo> data, ItemActionListener itemListener, boolean selectable) {
        super(data, false);
        this.itemListener = itemListener;
        this.selectable = selectable;
        this.selectedIds = new HashSet<>();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        OptionsBaseBinding binding = OptionsBaseBinding.inflate(inflater, parent, false);
        return new TrinketViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TrinketViewHolder holder = (TrinketViewHolder) viewHolder;
        holder.item = (TrinketBaseInfo) getItem(position);
        // This is the position at bind time. onClick reports the current adapter position instead.
        holder.position = position;
        // The row's enabled flag follows whether this trinket's id is selected, so a recycled row
        // shows the right state after scrolling.
        holder.binding.setEnabled(selectedIds.contains(holder.item.getId()));
        holder.binding.setHint(holder.item.getName());
        // The formatted number fills both the title and the subtitle, and the trinket name goes
        // into the hint.
        String rawNumber = PhoneUtils.formatNumber(holder.item.getPhoneNumber());
        holder.binding.setTitle(rawNumber);
        holder.binding.setSubtitle(rawNumber);
        holder.binding.executePendingBindings();
    }

    public interface SelectionListener {

    }

    public class TrinketViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, ItemTouchStateListener {

        public TrinketBaseInfo item;
        public int position;
        public OptionsBaseBinding binding;

        public TrinketViewHolder(OptionsBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The selection control is hidden unless the adapter was built selectable. This is set
            // once per holder, not on each bind.
            this.binding.setLevel(selectable ? View.VISIBLE : View.GONE);
            this.binding.getRoot().setOnClickListener(this);
        }

        @Override
        public void onItemSelected() {
            try {
                // Uses the theme's selectable background. If the lookup throws, the row is left
                // with no background.
                int[] attrs = new int[]{R.attr.selectableItemBackground};
                TypedArray typedArray = itemView.getContext().obtainStyledAttributes(attrs);
                Drawable background = typedArray.getDrawable(0);
                typedArray.recycle();
                itemView.setBackground(background);
            } catch (Exception e) {
                itemView.setBackground(null);
            }
        }

        @Override
        public void onItemCleared() {
            itemView.setBackgroundResource(R.color.divider_color);
        }

        @Override
        public void onClick(View v) {
            if (itemListener != null) {
                // The item listener runs first and gets the current adapter position, which can
                // differ from the bound position after moves.
                itemListener.onItemClick(item, getAdapterPosition());
            }
            if (selectable) {
                // The checkbox state after the toggle decides whether the id joins or leaves
                // selectedIds.
                binding.checkbox.toggle();
                if (binding.checkbox.isChecked()) {
                    selectedIds.add(item.getId());
                } else {
                    selectedIds.remove(item.getId());
                }
                if (selectionListener != null) {
                    // The cast means selectionListener must be a TrinketSelectFragment. Its button
                    // is enabled while at least one id is selected.
                    TrinketSelectFragment fragment = (TrinketSelectFragment) selectionListener;
                    fragment.binding.button.setEnabled(fragment.trinketAdapter.selectedIds.size() > 0);
                }
            }
        }
    }

    @Override
    public void onItemDismiss(int position) {
        // Deletion runs in the item's realm only. If there is no realm nothing happens, and any
        // exception is dropped, so a failed swipe changes nothing.
        try {
            TrinketBaseInfo item = (TrinketBaseInfo) getItem(position);
            Realm realm = item.getRealm();
            if (realm != null) {
                realm.executeTransaction(new DeleteTrinketInfoTransaction(this, position));
            }
        } catch (Exception e) {

        }
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        TrinketBaseInfo item = (TrinketBaseInfo) getItem(fromPosition);
        if (item != null) {
            Realm realm = item.getRealm();
            if (realm != null) {
                try {
                    AppConfig appConfig = realm.where(AppConfig.class).findFirst();
                    int oldCurrent = appConfig.getCurrentItem();
                    int newCurrent = oldCurrent;
                    // Keeps the current item on the same trinket. For example, with current 2, a
                    // move from 0 to 3 gives 1, a move from 4 to 1 gives 3, and moving 2 itself
                    // gives the target position.
                    if (fromPosition == oldCurrent) {
                        newCurrent = toPosition;
                    } else if (fromPosition < oldCurrent && toPosition >= oldCurrent) {
                        newCurrent--;
                    } else if (fromPosition > oldCurrent && toPosition <= oldCurrent) {
                        newCurrent++;
                    }
                    // A negative result is not stored.
                    if (newCurrent >= 0) {
                        appConfig.setCurrentItem(newCurrent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The move itself is written after the current item is adjusted, even if that step
                // threw, and only then is the view told.
                realm.executeTransaction(new MoveTrinketInfoTransaction(this, fromPosition, toPosition));
                notifyItemMoved(fromPosition, toPosition);
            }
        }
        // Always true, so the touch helper treats each drag step as done, including when the item
        // or its realm was missing.
        return true;
    }
}
