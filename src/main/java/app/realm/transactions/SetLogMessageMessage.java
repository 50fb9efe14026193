/*
 * Realm write transaction that sets a LogMessage's message text to the string captured at
 * construction, applied once Realm runs execute.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.LogMessage;

public final class SetLogMessageMessage implements Realm.Transaction {
    public final LogMessage target;
    public final String value;
    
    public SetLogMessageMessage(final LogMessage logMessage, final String value) {
        this.target = logMessage;
        this.value = value;
    }
    
    @Override
    public final void execute(final Realm realm) {
        this.target.realmSet$mMessage(this.value);
    }
}
