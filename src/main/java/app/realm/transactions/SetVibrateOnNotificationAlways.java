/*
 * Stores a trinket's always-vibrate-on-notification flag inside a Realm write transaction. The
 * boolean held since construction is applied without change when Realm runs execute.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.Trinket;

public final class SetVibrateOnNotificationAlways implements Realm.Transaction
{
    public final Trinket trinket;
    public final boolean vibrateOnNotificationAlways;

    @Override
    public final void execute(Realm realm)
    {
        trinket.realmSet$mVibrateOnNotificationAlways(vibrateOnNotificationAlways);
    }

    public SetVibrateOnNotificationAlways(Trinket trinket, boolean vibrateOnNotificationAlways)
    {
        this.trinket = trinket;
        this.vibrateOnNotificationAlways = vibrateOnNotificationAlways;
    }
}
