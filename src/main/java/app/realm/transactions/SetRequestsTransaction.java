/*
 * Realm transaction that replaces a Trinket's request list with the given one; Realm requires
 * writes to a managed object to run inside such a transaction.
 */
package app.realm.transactions;

import io.realm.Realm;
import io.realm.RealmList;

import ru.ixtenix.oleg.gsm.trinket.model.Trinket;

public final class SetRequestsTransaction implements Realm.Transaction {

  public final Trinket trinket;
  public final RealmList requests;

  public SetRequestsTransaction(Trinket trinket, RealmList requests) {
    this.trinket = trinket;
    this.requests = requests;
  }

  @Override
  public void execute(Realm realm) {
    trinket.realmSet$mRequests(requests);
  }
}
