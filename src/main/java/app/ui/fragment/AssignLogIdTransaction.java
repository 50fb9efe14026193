/*
 * Realm transaction that gives a LogMessage the next free mId and writes it, putting the chosen id
 * into the one-element idHolder array so the caller can read it after the transaction has run. The
 * maximum is read from sourceRealm, not from the realm handed to execute.
 */
package app.ui.fragment;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.LogMessage;

public final class AssignLogIdTransaction implements Realm.Transaction {
    public final Realm sourceRealm;
    public final int[] idHolder;
    public final LogMessage message;

    public AssignLogIdTransaction(Realm realm, int[] iArr, LogMessage logMessage) {
        this.sourceRealm = realm;
        this.idHolder = iArr;
        this.message = logMessage;
    }

    @Override
    public void execute(Realm realm) {
        // The new id follows the current maximum; an empty table starts at Integer.MIN_VALUE
        Number number = sourceRealm.where(LogMessage.class).max("mId");
        // Example: a largest stored mId of 41 gives the message id 42.
        idHolder[0] = number != null ? number.intValue() + 1 : Integer.MIN_VALUE;
        message.setId(idHolder[0]);
        realm.copyToRealmOrUpdate(message);
    }
}
