/*
 * Realm write transaction that sets a LogMessage's send date to the given Date; the delivered date
 * is written by a separate transaction.
 */
package app.realm.transactions;

import io.realm.Realm;

import java.util.Date;

import ru.ixtenix.oleg.gsm.trinket.model.LogMessage;

public final class SetLogMessageSendDate implements Realm.Transaction {
    public final LogMessage target;
    public final Date value;
    
    public SetLogMessageSendDate(final LogMessage logMessage, final Date value) {
        this.target = logMessage;
        this.value = value;
    }
    
    @Override
    public final void execute(final Realm realm) {
        this.target.realmSet$mSendDate(this.value);
    }
}
