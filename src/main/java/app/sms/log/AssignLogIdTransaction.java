/*
 * Realm transaction that gives an incoming log message the next id, records that id on the
 * receiver and stores the message.
 */
package app.sms.log;

import io.realm.Realm;

import java.util.Objects;

import ru.ixtenix.oleg.gsm.trinket.model.LogMessage;
import ru.ixtenix.oleg.gsm.trinket.receiver.IncomingSMSReceiver;

public final class AssignLogIdTransaction implements Realm.Transaction {

  public final IncomingSMSReceiver receiver;
  public final Realm realm;
  public final LogMessage message;

  public AssignLogIdTransaction(IncomingSMSReceiver receiver,
                                  Realm realm,
                                  LogMessage message) {
    this.receiver = receiver;
    this.realm = realm;
    this.message = message;
  }

  @Override
  public void execute(Realm innerRealm) {
    Objects.requireNonNull(receiver);
    // The next id is the highest stored mId plus one: a highest mId of 41 gives 42, and an empty
    // table gives Integer.MIN_VALUE.
    Number maxId = realm
        .where(LogMessage.class)
        .max("mId");
    int id;
    if (maxId != null) {
      id = maxId.intValue() + 1;
    } else {
      id = Integer.MIN_VALUE;
    }
    receiver.lastLogId = id;
    message.setId(id);

    // Inserts the message, or overwrites a stored object with the same primary key.
    innerRealm.copyToRealmOrUpdate(message);
  }
}
