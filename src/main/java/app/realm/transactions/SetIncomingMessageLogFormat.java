/*
 * Saves the int format code for the incoming-message log on a trinket inside a Realm write
 * transaction. The code is applied unchanged from the constructor argument, without range checks.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.Trinket;

public final class SetIncomingMessageLogFormat
        implements Realm.Transaction
{
    public final Trinket trinket;
    public final int incomingMessageLogFormat;

    @Override
    public final void execute(Realm realm)
    {
        trinket.realmSet$mIncomingMessageLogFormat(incomingMessageLogFormat);
    }

    public SetIncomingMessageLogFormat(Trinket trinket, int incomingMessageLogFormat)
    {
        this.trinket = trinket;
        this.incomingMessageLogFormat = incomingMessageLogFormat;
    }
}
