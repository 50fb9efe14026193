/*
 * Realm write transaction that stores a LogMessage's type as the MessageType constant's name
 * string.
 */
package app.realm.transactions;

import io.realm.Realm;

import java.util.Objects;

import ru.ixtenix.oleg.gsm.trinket.model.LogMessage;

public final class SetLogMessageType implements Realm.Transaction {
    public final LogMessage target;
    public final LogMessage.MessageType value;
    
    public SetLogMessageType(final LogMessage logMessage, final LogMessage.MessageType value) {
        this.target = logMessage;
        this.value = value;
    }
    
    @Override
    public final void execute(final Realm realm) {
        Objects.requireNonNull(target);
        // name() is used, so the stored text matches the enum constant exactly; a null type throws
        // here.
        target.realmSet$mType(value.name());
    }
}
