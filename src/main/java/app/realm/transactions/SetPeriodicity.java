/*
 * Stores a schedule's periodicity as text inside a Realm write transaction. It uses toString(),
 * which matches name() unless the enum overrides toString.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.Schedule;

public final class SetPeriodicity implements Realm.Transaction
{
    public final Schedule schedule;
    public final Schedule.Periodicity periodicity;

    @Override
    public final void execute(Realm realm)
    {
        schedule.realmSet$mPeriodicity(periodicity.toString());
    }

    public SetPeriodicity(Schedule schedule, Schedule.Periodicity periodicity)
    {
        this.schedule = schedule;
        this.periodicity = periodicity;
    }
}
