/*
 * Realm transaction that puts a request item back into the owner's trinket request list at a given
 * index, then notifies the adapter of that row and refreshes the empty state.
 */
package app.ui.fragment;

import io.realm.Realm;
import io.realm.RealmObject;

import ru.ixtenix.oleg.gsm.trinket.model.RequestItem;

public final class InsertRequestTransaction implements Realm.Transaction {
    public final ListFragment owner;
    public final int position;
    public final RealmObject item;

    public InsertRequestTransaction(ListFragment owner, int position, RealmObject item) {
        this.owner = owner;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void execute(Realm realm) {
        // The cast requires a RequestItem, and position must lie between 0 and the current list
        // size.
        owner.trinket.getRequests().add(position, (RequestItem) item);
        owner.adapter.notifyItemInserted(position);
        owner.updateEmptyState();
    }
}
