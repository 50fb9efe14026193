/*
 * Deletes one time entry of a schedule, chosen by index, from the Realm within a write
 * transaction. Deleting the entry also drops it from the schedule's time list.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.Schedule;

public final class DeleteScheduleTime implements Realm.Transaction
{
    public final Schedule schedule;
    public final int index;

    @Override
    public final void execute(Realm realm)
    {
        schedule.realmGet$mTime().deleteFromRealm(index);
    }

    public DeleteScheduleTime(Schedule schedule, int index)
    {
        this.schedule = schedule;
        this.index = index;
    }
}
