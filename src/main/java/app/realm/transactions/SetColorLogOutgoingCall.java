/*
 * Writes the int color for outgoing-call log entries onto a trinket during a Realm write
 * transaction. No check is made on the number before it is stored.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.Trinket;

public final class SetColorLogOutgoingCall implements Realm.Transaction
{
    public final Trinket trinket;
    public final int colorLogOutgoingCall;

    @Override
    public final void execute(Realm realm)
    {
        trinket.realmSet$mColorLogOutgoingCall(colorLogOutgoingCall);
    }

    public SetColorLogOutgoingCall(Trinket trinket, int colorLogOutgoingCall)
    {
        this.trinket = trinket;
        this.colorLogOutgoingCall = colorLogOutgoingCall;
    }
}
