/*
 * Stores a schedule's int position inside a Realm write transaction. The value is written without
 * checking it against other schedules' positions.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.Schedule;

public final class SetSchedulePosition implements Realm.Transaction
{
    public final Schedule schedule;
    public final int position;

    @Override
    public final void execute(Realm realm)
    {
        schedule.realmSet$mPosition(position);
    }

    public SetSchedulePosition(Schedule schedule, int position)
    {
        this.schedule = schedule;
        this.position = position;
    }
}
