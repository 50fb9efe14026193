/*
 * Realm transaction that recomputes the target fragment's schedule next run and stores that
 * schedule into the fragment's schedulesRealm.
 */
package app.ui.fragment;

import io.realm.Realm;

public final class RecalcNextRunTransaction implements Realm.Transaction {
    public final ScheduleEditFragment target;

    public RecalcNextRunTransaction(ScheduleEditFragment target) {
        this.target = target;
    }

    @Override
    public void execute(Realm realm) {
        target.schedule.recalculateNextRun();
        target.schedulesRealm.insertOrUpdate(target.schedule);
    }
}
