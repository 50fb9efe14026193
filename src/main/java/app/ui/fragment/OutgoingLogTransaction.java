/*
 * Realm transaction that sets a LogMessage id to one above the highest stored mId, then inserts or
 * updates the message.
 */
package app.ui.fragment;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.LogMessage;

public final class OutgoingLogTransaction implements Realm.Transaction {

    public final Realm realm;
    public final LogMessage logMessage;

    public OutgoingLogTransaction(Realm realm, LogMessage logMessage) {
        this.realm = realm;
        this.logMessage = logMessage;
    }

    @Override
    public final void execute(Realm realm) {

        Realm r = this.realm;
        LogMessage m = logMessage;
        int requestCode = WelcomeFragment.requestCode;
        Number nextKey = r.where(LogMessage.class).max("mId");

        // A largest id of 41 gives 42; with no stored messages max returns null and the id is
        // Integer.MIN_VALUE.
        m.setId(nextKey != null ? (nextKey.intValue() + 1): Integer.MIN_VALUE);
        realm.copyToRealmOrUpdate(m);
    }
}
