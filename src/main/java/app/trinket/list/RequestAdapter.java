/*
 * Lists request items from a Realm list with automatic updates turned off, so each change made
 * here is followed by a manual notify call. Dragging moves the item inside the list within a
 * transaction. Swiping deletes it and, when a listener is set, hands the listener a detached copy.
 * Tapping reports the item with its current adapter position. An optional horizontal padding is
 * applied to each row's title when holders are created.
 */
package app.trinket.list;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmRecyclerViewAdapter;

import app.databinding.SingleTextBinding;

import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.model.RequestItem;

import app.trinket.list.listener.ItemActionListener;
import app.trinket.list.listener.ItemMoveListener;
import app.trinket.list.listener.ItemTouchStateListener;

public class RequestAdapter extends RealmRecyclerViewAdapter<RequestItem, RecyclerView.ViewHolder> implements ItemMoveListener {

    public ItemActionListener listener;
    /**
     * Negative keeps the layout's padding; zero or more replaces left and right padding, while the
     * current top padding is used for both top and bottom.
     */
    public int padding;

    public RequestAdapter(RealmList<RequestItem> items,
                          ItemActionListener listener,
                          int padding) {
        // Automatic updates are off, which is why the move and dismiss paths call notifyItemMoved
        // and notifyItemRemoved themselves.
        super(items, false);
        this.listener = listener;
        this.padding = padding;
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // The moved item is only read to find its Realm; a null or unmanaged item skips the move,
        // and true is still returned.
        RequestItem reqItm = (RequestItem) getItem(fromPosition);
        if (reqItm != null) {
            Realm realm = reqItm.getRealm();
            if (realm != null) {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        RealmList<RequestItem> items = (RealmList<RequestItem>) getData();
                        // Removal happens first and insertion goes into the shortened list.
                        // Example: A B C D moved from 0 to 2 becomes B C D after removal, then B C
                        // A D.
                        if (items != null && items.size() > fromPosition) {
                            RequestItem item = items.remove(fromPosition);
                            items.add(toPosition, item);
                        }
                    }
                });
                // executeTransaction returns only after the transaction has run, so the list is
                // notified after the data has changed.
                notifyItemMoved(fromPosition, toPosition);
            }
        }
        return true;
    }

    @Override
    public void onItemDismiss(final int position) {
        try {
            Realm realm = ((RequestItem) getItem(position)).getRealm();
            if (realm != null) {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        try {
                            if (listener != null) {
                                RequestItem props;
                                // The copy is taken before deletion because a deleted managed
                                // object can no longer be read, so the listener gets a standalone
                                // copy with the old position.
                                props = realm.copyFromRealm((RequestItem) getData().get(position));
                                getData().deleteFromRealm(position);
                                listener.onItemAction(props, position);
                            }
                            else {
                                getData().deleteFromRealm(position);
                            }
                            // Because the exception is caught inside execute, the transaction
                            // still commits whatever ran before a failure, and a failure skips
                            // this notify.
                            notifyItemRemoved(position);
                        }
                        catch (Exception e) {
                            // ignore
                        }
                    }
                });
            }
        } catch (Exception e) {
            // ignore
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        SingleTextBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_request_item, parent, false, null);
        return new RequestViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RequestViewHolder hld = (RequestViewHolder) holder;
        // onClick reports this item with its current adapter position, which follows later moves.
        hld.item = (RequestItem) getItem(position);
        hld.position = position;

        hld.binding.titleText.setText(hld.item.getName());
    }

    public class RequestViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, ItemTouchStateListener {

        public SingleTextBinding binding;
        public RequestItem item;
        public int position;

        public RequestViewHolder(SingleTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.getRoot().setOnClickListener(this);

            // The value is applied once per holder at creation time.
            if (padding >= 0) {
                int vertPadding = this.binding.titleText.getPaddingTop();
                this.binding.titleText.setPadding(padding, vertPadding, padding, vertPadding);
            }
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
            // The divider color background marks the end of a drag or swipe.
            itemView.setBackgroundResource(R.color.divider_color);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(item, getAdapterPosition());
            }
        }
    }
}
