/*
 * Realm transaction that deletes the log message at position from a LogAdapter's data. When
 * listener is set, it first copies the item, then deletes it and passes the copy and position on.
 * Any exception is swallowed, and the adapter gets no change notification.
 */
package app.trinket.list;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.LogMessage;

public final class DeleteLogTransaction implements Realm.Transaction {
    public final int position;
    public final LogAdapter adapter;

    public DeleteLogTransaction(LogAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void execute(Realm realm) {
        try {
            if (adapter.listener != null) {
                LogMessage item = realm.copyFromRealm(adapter.getData().get(position));
                adapter.getData().deleteFromRealm(position);
                adapter.listener.onItemAction(item, position);
            } else {
                adapter.getData().deleteFromRealm(position);
            }
        } catch (Exception ignored) {
        }
    }
}
