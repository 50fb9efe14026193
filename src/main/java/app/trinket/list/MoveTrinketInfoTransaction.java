/*
 * Realm transaction that moves a TrinketBaseInfo in a TrinketAdapter's list by removing it at
 * fromPosition and inserting it at toPosition of the shortened list, so for [A, B, C] moving 2 to
 * 0 gives [C, A, B]. A fromPosition past the end changes nothing, and the adapter gets no
 * notification.
 */
package app.trinket.list;

import io.realm.Realm;
import io.realm.RealmList;

import ru.ixtenix.oleg.gsm.trinket.model.TrinketBaseInfo;

public final class MoveTrinketInfoTransaction implements Realm.Transaction {
    public final int fromPosition;
    public final int toPosition;
    public final TrinketAdapter adapter;

    public MoveTrinketInfoTransaction(TrinketAdapter adapter, int fromPosition, int toPosition) {
        this.adapter = adapter;
        this.fromPosition = fromPosition;
        this.toPosition = toPosition;
    }

    @Override
    public final void execute(Realm realm) {
        RealmList<TrinketBaseInfo> items = (RealmList<TrinketBaseInfo>) adapter.getData();
        if (items != null && items.size() > fromPosition) {
            TrinketBaseInfo item = items.remove(fromPosition);
            items.add(toPosition, item);
        }
    }
}
