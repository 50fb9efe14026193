/*
 * Realm write transaction that sets a Trinket's button color int to the value captured at
 * construction, written unchanged.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.Trinket;

public final class SetTrinketColorButtons implements Realm.Transaction {
    public final Trinket target;
    public final int value;
    
    public SetTrinketColorButtons(final Trinket trinket, final int value) {
        this.target = trinket;
        this.value = value;
    }
    
    @Override
    public final void execute(final Realm realm) {
        this.target.realmSet$mColorButtons(this.value);
    }
}
