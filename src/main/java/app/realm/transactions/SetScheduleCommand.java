/*
 * Replaces the command string of a schedule inside a Realm write transaction. The text is stored
 * verbatim, with no parsing or checks.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.Schedule;

public final class SetScheduleCommand implements Realm.Transaction
{
    public final Schedule schedule;
    public final String command;

    @Override
    public final void execute(Realm realm)
    {
        schedule.realmSet$mCommand(command);
    }

    public SetScheduleCommand(Schedule schedule, String command)
    {
        this.schedule = schedule;
        this.command = command;
    }
}
