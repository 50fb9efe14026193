/*
 * Sets whether a schedule includes Thursday, by writing its boolean flag inside a Realm write
 * transaction when execute runs.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.Schedule;

public final class SetThursday implements Realm.Transaction
{
    public final Schedule schedule;
    public final boolean thursday;

    @Override
    public final void execute(Realm realm)
    {
        schedule.realmSet$mThursday(thursday);
    }

    public SetThursday(Schedule schedule, boolean thursday)
    {
        this.schedule = schedule;
        this.thursday = thursday;
    }
}
