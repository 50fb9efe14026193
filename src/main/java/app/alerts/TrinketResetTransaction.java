/*
 * Inside a Realm transaction, deletes every object in the realm and then inserts the given
 * trinket, leaving only it and its referenced objects.
 */
package app.alerts;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.Trinket;

public final class TrinketResetTransaction implements Realm.Transaction {

    public final Trinket trinket;

    public TrinketResetTransaction(Trinket trinket) {
        this.trinket = trinket;
    }

    @Override
    public final void execute(Realm realm) {
        realm.deleteAll();
        realm.insertOrUpdate(trinket);
    }
}
