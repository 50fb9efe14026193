/*
 * Writes the next run time of a schedule inside a Realm write transaction. The Date reference
 * captured at construction is the one passed to the setter.
 */
package app.realm.transactions;

import io.realm.Realm;

import java.util.Date;

import ru.ixtenix.oleg.gsm.trinket.model.Schedule;

public final class SetNextRun implements Realm.Transaction
{
    public final Schedule schedule;
    public final Date newNextRun;

    @Override
    public final void execute(Realm realm)
    {
        schedule.realmSet$mNextRun(newNextRun);
    }

    public SetNextRun(Schedule schedule, Date newNextRun)
    {
        this.schedule = schedule;
        this.newNextRun = newNextRun;
    }
}
