/*
 * Switches schedule notifications on or off on the app config inside a Realm write transaction.
 * The boolean captured at construction is written unchanged when Realm runs execute.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.AppConfig;

public final class SetSchedulesNotification implements Realm.Transaction
{
    public final AppConfig config;
    public final boolean schedulesNotification;

    @Override
    public final void execute(Realm realm)
    {
        config.realmSet$mSchedulesNotification(schedulesNotification);
    }

    public SetSchedulesNotification(AppConfig config, boolean schedulesNotification)
    {
        this.config = config;
        this.schedulesNotification = schedulesNotification;
    }
}
