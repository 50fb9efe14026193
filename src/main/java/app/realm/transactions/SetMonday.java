/*
 * Sets whether a schedule includes Monday, by writing the boolean flag inside a Realm write
 * transaction when execute runs.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.Schedule;

public final class SetMonday implements Realm.Transaction
{
    public final Schedule schedule;
    public final boolean monday;

    @Override
    public final void execute(Realm realm)
    {
        schedule.realmSet$mMonday(monday);
    }

    public SetMonday(Schedule schedule, boolean monday)
    {
        this.schedule = schedule;
        this.monday = monday;
    }
}
