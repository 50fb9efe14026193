/*
 * Restarts a schedule's counter inside a Realm write transaction by writing one value to both its
 * initial count and its current count.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.Schedule;

public final class SetInitialCount implements Realm.Transaction
{
    public final Schedule schedule;
    public final int count;

    @Override
    public final void execute(Realm realm)
    {
        // Both fields receive the same number: passing 5 leaves the initial count at 5 and the
        // count at 5.
        schedule.realmSet$mInitialCount(count);
        schedule.realmSet$mCount(count);
    }

    public SetInitialCount(Schedule schedule, int newCount)
    {
        this.schedule = schedule;
        this.count = newCount;
    }
}
