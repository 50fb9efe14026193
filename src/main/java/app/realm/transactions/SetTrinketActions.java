/*
 * Realm write transaction that replaces a Trinket's actions list with the given raw RealmList,
 * assigning the whole list rather than editing the existing one.
 */
package app.realm.transactions;

import io.realm.Realm;
import io.realm.RealmList;

import ru.ixtenix.oleg.gsm.trinket.model.Trinket;

public final class SetTrinketActions implements Realm.Transaction {
    public final Trinket target;
    public final RealmList value;
    
    public SetTrinketActions(final Trinket trinket, final RealmList value) {
        this.target = trinket;
        this.value = value;
    }
    
    @Override
    public final void execute(final Realm realm) {
        this.target.realmSet$mActions(this.value);
    }
}
