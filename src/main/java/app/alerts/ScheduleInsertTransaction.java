/*
 * Inside a Realm transaction, writes one Schedule with insertOrUpdate, so an object with the same
 * primary key is overwritten rather than duplicated.
 */
package app.alerts;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.Schedule;

public final class ScheduleInsertTransaction implements Realm.Transaction {

    public final Schedule schedule;

    public ScheduleInsertTransaction(Schedule schedule) {
        this.schedule = schedule;
    }

    @Override
    public final void execute(Realm realm) {
        realm.insertOrUpdate(schedule);
    }
}
