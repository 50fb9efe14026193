/*
 * Realm write transaction that sets a LogMessage's delivered date to the given Date, passing the
 * reference straight to the model setter when Realm runs execute.
 */
package app.realm.transactions;

import io.realm.Realm;

import java.util.Date;

import ru.ixtenix.oleg.gsm.trinket.model.LogMessage;

public final class SetLogMessageDeliveredDate implements Realm.Transaction {
    public final LogMessage target;
    public final Date value;
    
    public SetLogMessageDeliveredDate(final LogMessage logMessage, final Date value) {
        this.target = logMessage;
        this.value = value;
    }
    
    @Override
    public final void execute(final Realm realm) {
        this.target.realmSet$mDeliveredDate(this.value);
    }
}
