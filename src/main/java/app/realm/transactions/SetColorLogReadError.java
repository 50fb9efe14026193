/*
 * Updates the int color for read-error log entries on a trinket inside a Realm write transaction.
 * The stored value is the one given to the constructor.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.Trinket;

public final class SetColorLogReadError implements Realm.Transaction
{
    public final Trinket trinket;
    public final int colorLogReadError;

    @Override
    public final void execute(Realm realm)
    {
        trinket.realmSet$mColorLogReadError(colorLogReadError);
    }

    public SetColorLogReadError(Trinket trinket, int colorLogReadError)
    {
        this.trinket = trinket;
        this.colorLogReadError = colorLogReadError;
    }
}
