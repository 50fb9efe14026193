// Stand-in for RealmRecyclerViewAdapter (realm-android-adapters, io.realm, not served here).
package io.realm;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter over a Realm collection. With autoUpdate on live RealmResults it
 * refreshes itself (notifyDataSetChanged) after every commit that changed them.
 */
public abstract class RealmRecyclerViewAdapter<T extends RealmModel, S extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<S> {

    private final OrderedRealmCollection<T> adapterData;

    public RealmRecyclerViewAdapter(OrderedRealmCollection<T> data, boolean autoUpdate) {
        adapterData = data;
        if (autoUpdate && data instanceof RealmResults) {
            ((RealmResults<T>) data).addChangeListener((results, changeSet) -> notifyDataSetChanged());
        }
    }

    @Override
    public int getItemCount() {
        return adapterData == null ? 0 : adapterData.size();
    }

    /** The object at that position, null past the end. */
    public T getItem(int index) {
        return adapterData == null || index >= adapterData.size() ? null : adapterData.get(index);
    }

    /** The very collection the adapter was made with. */
    public OrderedRealmCollection<T> getData() {
        return adapterData;
    }
}
