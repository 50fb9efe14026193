/*
 * Realm write transaction that sets a LogMessage's date to the long captured at construction; the
 * value is written unchanged when Realm runs execute.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.LogMessage;

public final class SetLogMessageDate implements Realm.Transaction {
    public final LogMessage target;
    public final long value;
    
    public SetLogMessageDate(final LogMessage logMessage, final long value) {
        this.target = logMessage;
        this.value = value;
    }
    
    @Override
    public final void execute(final Realm realm) {
        this.target.realmSet$mDate(this.value);
    }
}
