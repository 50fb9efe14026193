/*
 * Shows the actions of one Trinket as rows, each with a name and a left and a right button, backed
 * directly by the trinket's Realm action list. Each holder is set up once, in one of two modes.
 * When clickable is true, the whole row reports onItemClick to listener and the buttons are inert.
 * Otherwise each button reports a code of row position times ten plus side to clickListener, gated
 * by the configured click protection. The dismiss and move callbacks delete or reorder entries
 * inside Realm transactions and then notify the view, and all holders share lastClickPosition and
 * lastClickTime to detect double taps.
 */
package app.trinket.list;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmRecyclerViewAdapter;

import app.databinding.DialogButtonsBinding;
import app.trinket.list.listener.ItemActionListener;
import app.trinket.list.listener.ItemMoveListener;
import app.trinket.list.listener.ItemTouchStateListener;
import app.ui.fragment.TrinketFragment;

import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.model.ActionItem;
import ru.ixtenix.oleg.gsm.trinket.model.AppConfig;
import ru.ixtenix.oleg.gsm.trinket.model.Trinket;

public class ActionAdapter extends RealmRecyclerViewAdapter<ActionItem, ActionAdapter.ActionViewHolder> implements ItemMoveListener {

    /**
     * Its interface declares nothing; button taps cast it to TrinketFragment to call
     * onActionClicked, so any other object set here makes a button tap throw ClassCastException.
     */
    public ActionClickListener clickListener;
    /**
     * Receives onItemClick for row taps in clickable mode, and onItemAction with a detached copy
     * and the old position after a dismissal.
     */
    public ItemActionListener listener;

    /**
     * These colors and the font sizes are read in each holder's constructor, so changing them
     * later affects only holders created afterwards.
     */
    public int bodyTextColor, buttonTextColor, parameterTextColor, buttonColor;
    public int bodyFontSize, buttonFontSize;
    /**
     * Chooses the gesture that fires a button: a single tap for NO and CONFIRMATION_DIALOG, a
     * second tap on the same button within 300 ms for DOUBLE_CLICK, a long press for LONG_CLICK;
     * any other value fires nothing.
     */
    public AppConfig.ClickProtection clickProtection;
    public boolean clickable;
    /**
     * Last button code tapped, read only in DOUBLE_CLICK mode; -1 matches no code of a row at
     * position 0 or above, since those codes start at 1.
     */
    public int lastClickPosition;
    public long lastClickTime;

    public enum ButtonSide {
        LEFT,
        RIGHT
    }

    /**
     * autoUpdate is false, so the adapter does not follow Realm change notifications; the notify
     * calls in onItemDismiss and onItemMove are what refresh the rows.
     */
    public ActionAdapter(Trinket trinket, AppConfig config, boolean clickable) {
        super(trinket.getActions(), false);
        this.buttonFontSize = config.getTrinketButtonFontSize().sizeSp;
        this.bodyFontSize = config.getTrinketBodyFontSize().sizeSp;
        this.clickProtection = config.getClickProtection();
        this.clickable = clickable;
        this.lastClickPosition = -1;
        this.lastClickTime = 0;
        this.bodyTextColor = trinket.getColorBodyText();
        this.buttonTextColor = trinket.getColorButtonsText();
        this.parameterTextColor = trinket.getColorParameterText();
        this.buttonColor = trinket.getColorButtons();
    }

    public interface ActionClickListener {
    }

    /**
     * Deletes the action at position inside a Realm transaction; any exception, such as one from
     * an out-of-range position, is swallowed and leaves the list and view as they were.
     */
    @Override
    public void onItemDismiss(final int position) {
        try {
            Realm realm = getItem(position).getRealm();
            if (realm != null) {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        try {
                            if (ActionAdapter.this.listener != null) {
                                // Copied before the delete because the managed object can no
                                // longer be read once removed; the listener gets this detached
                                // copy.
                                ActionItem item = realm.copyFromRealm(getData().get(position));
                                ActionAdapter.this.getData().deleteFromRealm(position);
                                ActionAdapter.this.listener.onItemAction(item, position);
                            } else {
                                getData().deleteFromRealm(position);
                            }
                            // Inside the transaction and after the delete, so the view hears of
                            // the removal only when the delete did not throw.
                            notifyItemRemoved(position);
                        } catch (Exception ignored) {
                        }
                    }
                });
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Removes at fromPosition, then inserts at toPosition of the shortened list: for [A, B, C],
     * moving 0 to 2 gives [B, C], then [B, C, A]. Always returns true.
     */
    @Override
    public boolean onItemMove(final int fromPosition, final int toPosition) {
        ActionItem item = getItem(fromPosition);
        if (item != null) {
            Realm realm = item.getRealm();
            if (realm != null) {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        RealmList<ActionItem> list = (RealmList<ActionItem>) getData();
                        if (list != null && list.size() > fromPosition) {
                            ActionItem item = list.remove(fromPosition);
                            list.add(toPosition, item);
                        }
                    }
                });
                // executeTransaction has already committed the move when this runs.
                notifyItemMoved(fromPosition, toPosition);
            }
        }
        return true;
    }

    /**
     * If the item is null, the views keep whatever this recycled holder showed before.
     */
    @Override
    public void onBindViewHolder(ActionViewHolder holder, int position) {
        // Bind-time position; row clicks and button codes use getAdapterPosition, which follows
        // later moves.
        holder.position = position;
        holder.item = getItem(position);
        if (holder.item != null) {
            holder.binding.actionName.setText(holder.item.getName());
            holder.binding.leftButton.setButton(holder.item.getLeftButton());
            holder.binding.rightButton.setButton(holder.item.getRightButton());
        }
    }

    @Override
    public ActionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        DialogButtonsBinding binding = DialogButtonsBinding.inflate(inflater, parent, false);
        return new ActionViewHolder(binding);
    }

    public class ActionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, ItemTouchStateListener {

        public int position;
        public DialogButtonsBinding binding;
        public ActionItem item;

        public ActionViewHolder(DialogButtonsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.actionName.setTextSize(bodyFontSize);
            this.binding.leftButton.setTextSize(buttonFontSize);
            this.binding.rightButton.setTextSize(buttonFontSize);
            // Clickable mode: the root takes the tap, and both buttons are disabled and made
            // non-clickable down to their inner views so touches reach the row; buttons and name
            // are recolored with body_color.
            if (clickable) {
                this.binding.getRoot().setOnClickListener(this);
                this.binding.leftButton.setEnabled(false);
                this.binding.leftButton.binding.actionButton.setClickable(false);
                this.binding.leftButton.binding.imageButton.setClickable(false);
                this.binding.leftButton.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.body_color));
                this.binding.rightButton.setEnabled(false);
                this.binding.rightButton.binding.actionButton.setClickable(false);
                this.binding.rightButton.binding.imageButton.setClickable(false);
                this.binding.rightButton.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.body_color));
                this.binding.actionName.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.body_color));

                // Ripple background from the theme's selectableItemBackground; the TypedArray is
                // recycled after reading, and on any failure the row gets no background.
                try {
                    int[] attrs = new int[]{R.attr.selectableItemBackground};
                    TypedArray typedArray = itemView.getContext().obtainStyledAttributes(attrs);
                    Drawable drawable = typedArray.getDrawable(0);
                    typedArray.recycle();
                    itemView.setBackground(drawable);
                } catch (Exception e) {
                    itemView.setBackground(null);
                }
            } else {
                // Button mode: each button gets click and long-click handlers and a ButtonSide tag
                // that onClick and onLongClick read to build the code.
                this.binding.leftButton.setBackgroundColor(buttonColor);
                this.binding.leftButton.setOnClickListener(this);
                this.binding.leftButton.setOnLongClickListener(this);
                this.binding.leftButton.setTag(ButtonSide.LEFT);
                this.binding.leftButton.setTintColors(buttonTextColor, parameterTextColor);
                this.binding.rightButton.setBackgroundColor(buttonColor);
                this.binding.rightButton.setOnClickListener(this);
                this.binding.rightButton.setOnLongClickListener(this);
                this.binding.rightButton.setTag(ButtonSide.RIGHT);
                this.binding.rightButton.setTintColors(buttonTextColor, parameterTextColor);
                this.binding.actionName.setTextColor(bodyTextColor);
            }
        }

        /**
         * Uses the theme's selectable background while selected; onItemCleared replaces it with
         * divider_color.
         */
        @Override
        public void onItemSelected() {
            try {
                int[] attrs = new int[]{R.attr.selectableItemBackground};
                TypedArray typedArray = itemView.getContext().obtainStyledAttributes(attrs);
                Drawable drawable = typedArray.getDrawable(0);
                typedArray.recycle();
                itemView.setBackground(drawable);
            } catch (Exception e) {
                itemView.setBackground(null);
            }
        }

        @Override
        public void onItemCleared() {
            itemView.setBackgroundResource(R.color.divider_color);
        }

        /**
         * A ConstraintLayout view is taken as the row root; any other view is treated as one of
         * the buttons.
         */
        @Override
        public void onClick(View view) {
            if (view instanceof ConstraintLayout) {
                if (listener != null) {
                    listener.onItemClick(item, getAdapterPosition());
                }
            } else {
                if (clickListener != null) {
                    // Adapter position times ten plus the button side: 1 for left, 2 for right
                    int position;
                    // Example: the right button of the row at position 3 gives 32, the left one
                    // 31.
                    if (ButtonSide.LEFT.equals(view.getTag())) {
                        position = getAdapterPosition() * 10 + 1;
                    } else {
                        position = getAdapterPosition() * 10 + 2;
                    }
                    if (clickProtection == AppConfig.ClickProtection.NO || clickProtection == AppConfig.ClickProtection.CONFIRMATION_DIALOG) {
                        ((TrinketFragment) clickListener).onActionClicked(position);
                    } else if (clickProtection == AppConfig.ClickProtection.DOUBLE_CLICK) {
                        // Fires only on a second tap of the same code within 300 ms: a tap on code
                        // 21 at 1000 ms is stored, and another at 1250 ms fires. The stored time
                        // is reset after every tap, the firing one included, so a third quick tap
                        // fires again.
                        if (lastClickPosition == position) {
                            long now = System.currentTimeMillis();
                            if (now - lastClickTime <= 300) {
                                ((TrinketFragment) clickListener).onActionClicked(position);
                            }
                        }
                        lastClickPosition = position;
                        lastClickTime = System.currentTimeMillis();
                    }
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Only LONG_CLICK mode fires here; returning true in every case consumes the long
            // press so no click follows it.
            if (clickListener != null && clickProtection == AppConfig.ClickProtection.LONG_CLICK) {
                int position;
                if (ButtonSide.LEFT.equals(v.getTag())) {
                    position = getAdapterPosition() * 10 + 1;
                } else {
                    position = getAdapterPosition() * 10 + 2;
                }
                ((TrinketFragment) clickListener).onActionClicked(position);
            }
            return true;
        }
    }
}
