/*
 * Stores a date format string for log display on a trinket within a Realm write transaction. The
 * string is saved verbatim; it is not parsed or checked here.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.Trinket;

public final class SetLogDateFormat
        implements Realm.Transaction
{
    public final Trinket trinket;
    public final String logDateFormat;

    @Override
    public final void execute(Realm realm)
    {
        trinket.realmSet$mLogDateFormat(logDateFormat);
    }

    public SetLogDateFormat(Trinket trinket, String logDateFormat)
    {
        this.trinket = trinket;
        this.logDateFormat = logDateFormat;
    }
}
