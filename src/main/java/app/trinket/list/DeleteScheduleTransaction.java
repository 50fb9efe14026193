/*
 * Realm transaction that deletes the schedule at position from a ScheduleAdapter's data, handing
 * listener, when set, a copy taken before the delete together with the position. It then calls
 * notifyItemRemoved inside the transaction. If a step throws, the exception is swallowed and the
 * later steps, the notification included, are skipped.
 */
package app.trinket.list;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.Schedule;

public final class DeleteScheduleTransaction implements Realm.Transaction {
    public final int position;
    public final ScheduleAdapter adapter;

    public DeleteScheduleTransaction(ScheduleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void execute(Realm realm) {
        try {
            if (adapter.listener != null) {
                Schedule item = realm.copyFromRealm(adapter.getData().get(position));
                adapter.getData().deleteFromRealm(position);
                adapter.listener.onItemAction(item, position);
            } else {
                adapter.getData().deleteFromRealm(position);
            }
            adapter.notifyItemRemoved(position);
        } catch (Exception ignored) {
        }
    }
}
