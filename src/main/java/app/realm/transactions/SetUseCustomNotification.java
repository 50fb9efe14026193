/*
 * Records whether a trinket uses a custom notification, inside a Realm write transaction. The
 * boolean captured at construction is written unchanged when execute runs.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.Trinket;

public final class SetUseCustomNotification implements Realm.Transaction
{
    public final Trinket trinket;
    public final boolean useCustomNotification;

    @Override
    public final void execute(Realm realm)
    {
        trinket.realmSet$mUseCustomNotification(useCustomNotification);
    }

    public SetUseCustomNotification(Trinket trinket, boolean useCustomNotification)
    {
        this.trinket = trinket;
        this.useCustomNotification = useCustomNotification;
    }
}
