/*
 * Stores a time format string for log display on a trinket inside a Realm write transaction. The
 * pattern is written verbatim, without parsing or checking.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.Trinket;

public final class SetLogTimeFormat
        implements Realm.Transaction
{
    public final Trinket trinket;
    public final String logTimeFormat;

    @Override
    public final void execute(Realm realm)
    {
        trinket.realmSet$mLogTimeFormat(logTimeFormat);
    }

    public SetLogTimeFormat(Trinket trinket, String logTimeFormat)
    {
        this.trinket = trinket;
        this.logTimeFormat = logTimeFormat;
    }
}
