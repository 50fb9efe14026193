/*
 * Replaces a schedule's whole time list with the given RealmList inside a write transaction,
 * rather than editing entries one by one as DeleteScheduleTime does.
 */
package app.realm.transactions;

import io.realm.Realm;
import io.realm.RealmList;

import ru.ixtenix.oleg.gsm.trinket.model.Schedule;

public final class SetScheduleTimes implements Realm.Transaction
{
    public final Schedule schedule;
    public final RealmList times;

    @Override
    public final void execute(Realm realm)
    {
        schedule.realmSet$mTime(times);
    }

    public SetScheduleTimes(Schedule schedule, RealmList times)
    {
        this.schedule = schedule;
        this.times = times;
    }
}
