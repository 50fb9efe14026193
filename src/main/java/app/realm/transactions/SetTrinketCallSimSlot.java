/*
 * Realm write transaction that sets a Trinket's call SIM slot to the captured int; no range check
 * is made before it is written.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.Trinket;

public final class SetTrinketCallSimSlot implements Realm.Transaction {
    public final Trinket target;
    public final int value;
    
    public SetTrinketCallSimSlot(final Trinket trinket, final int value) {
        this.target = trinket;
        this.value = value;
    }
    
    @Override
    public final void execute(final Realm realm) {
        this.target.realmSet$mCallSimSlot(this.value);
    }
}
