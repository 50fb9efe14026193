/*
 * Sets whether a schedule includes Sunday, by writing the boolean flag inside a Realm write
 * transaction when execute runs.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.Schedule;

public final class SetSunday implements Realm.Transaction
{
    public final Schedule schedule;
    public final boolean sunday;

    @Override
    public final void execute(Realm realm)
    {
        schedule.realmSet$mSunday(sunday);
    }

    public SetSunday(Schedule schedule, boolean sunday)
    {
        this.schedule = schedule;
        this.sunday = sunday;
    }
}
