/*
 * As a Realm transaction, empties the whole realm with deleteAll and then upserts the trinket. The
 * realm ends up holding only this trinket and the objects it references.
 */
package app.alerts;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.Trinket;

public final class TrinketReplaceTransaction implements Realm.Transaction {

    public final Trinket trinket;

    public TrinketReplaceTransaction(Trinket trinket) {
        this.trinket = trinket;
    }

    @Override
    public final void execute(Realm realm) {
        realm.deleteAll();
        realm.insertOrUpdate(trinket);
    }
}
