/*
 * Gives a log message a new ID and saves it with insertOrUpdate. It is meant to run as a Realm
 * transaction.
 */
package app.alerts;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.LogMessage;

public final class LogMessageSaveTransaction implements Realm.Transaction {

    public final LogMessage message;

    public LogMessageSaveTransaction(LogMessage message) {
        this.message = message;
    }

    @Override
    public final void execute(Realm realm) {
        final LogMessage mess = message;
        final Number currentIdNum = realm.where(LogMessage.class).max("mId");
        int nextId;
        // An empty table starts IDs at Integer.MIN_VALUE. Otherwise the ID is one above the
        // current maximum, e.g. a maximum of 41 gives 42.
        if (currentIdNum == null) {
            nextId = Integer.MIN_VALUE;
        } else {
            nextId = currentIdNum.intValue() + 1;
        }
        mess.setId(nextId);
        realm.insertOrUpdate(mess);
    }
}
