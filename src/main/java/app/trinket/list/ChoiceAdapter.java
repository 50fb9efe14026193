/*
 * Shows a fixed array of objects as a selectable list. It tracks one highlighted position plus a
 * separate set of positions whose extra marker is visible, and binding reads both from the
 * adapter's shared fields. A click on a row moves the single position and rebinds the previously
 * chosen row so it loses its highlight. When a listener is set, the click also enables the OK
 * button of the dialog that owns the list.
 */
package app.trinket.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;

import app.databinding.ItemStateBinding;
import app.ui.dialog.CallbackBridge;

import ru.ixtenix.oleg.gsm.trinket.R;

public class ChoiceAdapter extends RecyclerView.Adapter {

    /**
     * Labels come from the element itself when it is a String and from toString() otherwise, so a
     * null element would throw while binding.
     */
    public final Object[] items;
    public final HashSet<Integer> selectedPositions;
    /**
     * Row drawn in the enabled state; a value outside the list range, such as -1, leaves no row
     * highlighted.
     */
    public int selectedPosition;
    public ChoiceListener listener;

    public ChoiceAdapter(Object[] items,
                         int selectedPosition,
                         HashSet<Integer> selectedPositions) {
        this.items = items;
        this.selectedPosition = selectedPosition;
        // A null set is replaced by an empty one, so contains() during binding never runs on null.
        this.selectedPositions = selectedPositions != null
                ? selectedPositions
                : new HashSet<Integer>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemStateBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_single_choice_item, parent, false, null);
        return new ChoiceViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChoiceViewHolder hld = (ChoiceViewHolder) holder;

        Object obj = items[position];
        // Both flags below are compared against the holder's adapter position rather than the
        // position argument.
        int index = hld.getAdapterPosition();

        if (obj instanceof String) {
            hld.binding.setLabel((String) obj);
        }
        else {
            hld.binding.setLabel(obj.toString());
        }

        hld.binding.setEnabled(index == selectedPosition);
        hld.binding.setVisible(selectedPositions.contains(index));
        hld.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    public interface ChoiceListener {

    }

    public class ChoiceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ItemStateBinding binding;

        public ChoiceViewHolder(ItemStateBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Saving the old position first lets only that row be refreshed, while the clicked row
            // is updated directly through its binding instead of a rebind. Example: old position
            // 2, click on row 5 gives notifyItemChanged(2), and row 5 turns enabled at once.
            int oldPosition = selectedPosition;
            selectedPosition = getAdapterPosition();

            if (selectedPosition != oldPosition) {
                notifyItemChanged(oldPosition);
            }

            binding.setEnabled(true);

            // The listener must be a CallbackBridge here; any other ChoiceListener implementation
            // makes this cast throw ClassCastException.
            if (listener != null) {
                ((CallbackBridge) listener).fragment.binding.includedButtons.okButton.setEnabled(true);
            }
        }
    }
}
