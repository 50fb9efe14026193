/*
 * Sets the int color used for unread incoming log entries on a trinket, within a Realm write
 * transaction. The value held since construction is written as is.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.Trinket;

public final class SetColorLogIncomingUnread implements Realm.Transaction
{
    public final Trinket trinket;
    public final int colorLogIncomingUnread;

    @Override
    public final void execute(Realm realm)
    {
        trinket.realmSet$mColorLogIncomingUnread(colorLogIncomingUnread);
    }

    public SetColorLogIncomingUnread(Trinket trinket, int colorLogIncomingUnread)
    {
        this.trinket = trinket;
        this.colorLogIncomingUnread = colorLogIncomingUnread;
    }
}
