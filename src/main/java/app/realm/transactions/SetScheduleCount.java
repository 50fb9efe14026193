/*
 * Writes only the current count of a schedule inside a Realm write transaction, leaving the
 * initial count untouched, unlike SetInitialCount.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.Schedule;

public final class SetScheduleCount implements Realm.Transaction
{
    public final Schedule schedule;
    public final int count;

    @Override
    public final void execute(Realm realm)
    {
        schedule.realmSet$mCount(count);
    }

    public SetScheduleCount(Schedule schedule, int count)
    {
        this.schedule = schedule;
        this.count = count;
    }
}
