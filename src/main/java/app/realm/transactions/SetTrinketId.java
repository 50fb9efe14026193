/*
 * Realm write transaction that sets a Trinket's id to the captured int; no uniqueness check is
 * made here.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.Trinket;

public final class SetTrinketId implements Realm.Transaction {
    public final Trinket target;
    public final int value;
    
    public SetTrinketId(final Trinket trinket, final int value) {
        this.target = trinket;
        this.value = value;
    }
    
    @Override
    public final void execute(final Realm realm) {
        this.target.realmSet$mId(this.value);
    }
}
