/*
 * Assigns a long id to a schedule inside a Realm write transaction. Uniqueness is not checked
 * here.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.Schedule;

public final class SetScheduleId implements Realm.Transaction
{
    public final Schedule schedule;
    public final long id;

    @Override
    public final void execute(Realm realm)
    {
        schedule.realmSet$mId(id);
    }

    public SetScheduleId(Schedule schedule, long id)
    {
        this.schedule = schedule;
        this.id = id;
    }
}
