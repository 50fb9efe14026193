/*
 * Assigns the int color for unread-error log entries to a trinket inside a Realm write
 * transaction. The number passes straight from the constructor to the stored field.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.Trinket;

public final class SetColorLogUnreadError
        implements Realm.Transaction
{
    public final Trinket trinket;
    public final int colorLogUnreadError;

    @Override
    public final void execute(Realm realm)
    {
        trinket.realmSet$mColorLogUnreadError(colorLogUnreadError);
    }

    public SetColorLogUnreadError(Trinket trinket, int colorLogUnreadError)
    {
        this.trinket = trinket;
        this.colorLogUnreadError = colorLogUnreadError;
    }
}
