/*
 * Realm write transaction that replaces a LogMessage's details text with the string given at
 * construction, applied when Realm runs execute.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.LogMessage;

public final class SetLogMessageDetails implements Realm.Transaction {
    public final LogMessage target;
    public final String value;
    
    public SetLogMessageDetails(final LogMessage logMessage, final String value) {
        this.target = logMessage;
        this.value = value;
    }
    
    @Override
    public final void execute(final Realm realm) {
        this.target.realmSet$mDetails(this.value);
    }
}
