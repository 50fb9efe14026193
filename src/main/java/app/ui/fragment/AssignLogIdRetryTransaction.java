/*
 * Realm transaction that numbers a LogMessage one above the largest stored mId, then inserts or
 * updates it.
 */
package app.ui.fragment;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.LogMessage;

public final class AssignLogIdRetryTransaction implements Realm.Transaction {

    public final Realm realm;
    public final LogMessage logMessage;

    public AssignLogIdRetryTransaction(Realm realm, LogMessage logMessage) {
        this.realm = realm;
        this.logMessage = logMessage;
    }

    @Override
    public final void execute(Realm realm) {

        Realm r = this.realm;
        LogMessage m = logMessage;
        int requestCode = WelcomeFragment.requestCode;
        Number nextKey = r.where(LogMessage.class).max("mId");

        // With a largest id of 7 the message gets 8; an empty table makes max return null, which
        // gives Integer.MIN_VALUE.
        m.setId(nextKey != null ? (nextKey.intValue() + 1): Integer.MIN_VALUE);
        realm.copyToRealmOrUpdate(m);
    }
}
