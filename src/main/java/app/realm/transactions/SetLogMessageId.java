/*
 * Realm write transaction that sets a LogMessage's id field to the int given at construction; no
 * uniqueness check is done here.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.LogMessage;

public final class SetLogMessageId implements Realm.Transaction {
    public final LogMessage target;
    public final int value;
    
    public SetLogMessageId(final LogMessage logMessage, final int value) {
        this.target = logMessage;
        this.value = value;
    }
    
    @Override
    public final void execute(final Realm realm) {
        this.target.realmSet$mId(this.value);
    }
}
