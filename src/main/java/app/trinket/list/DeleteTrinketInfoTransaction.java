/*
 * Realm transaction that deletes the TrinketBaseInfo at position from a TrinketAdapter's data,
 * handing itemListener, when set, a copy taken before the delete together with the position. It
 * then calls notifyItemRemoved inside the transaction. If a step throws, the exception is
 * swallowed and the later steps, the notification included, are skipped.
 */
package app.trinket.list;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.TrinketBaseInfo;

public final class DeleteTrinketInfoTransaction implements Realm.Transaction {
    public final int position;
    public final TrinketAdapter adapter;

    public DeleteTrinketInfoTransaction(TrinketAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void execute(Realm realm) {
        try {
            if (adapter.itemListener != null) {
                TrinketBaseInfo item = realm.copyFromRealm(adapter.getData().get(position));
                adapter.getData().deleteFromRealm(position);
                adapter.itemListener.onItemAction(item, position);
            } else {
                adapter.getData().deleteFromRealm(position);
            }
            adapter.notifyItemRemoved(position);
        } catch (Exception ignored) {
        }
    }
}
