/*
 * Realm write transaction that sets a Trinket's vibrate-on-click flag to the boolean captured at
 * construction, written unchanged.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.Trinket;

public final class SetTrinketVibrateOnClick implements Realm.Transaction {
    public final Trinket target;
    public final boolean value;
    
    public SetTrinketVibrateOnClick(final Trinket trinket, final boolean value) {
        this.target = trinket;
        this.value = value;
    }
    
    @Override
    public final void execute(final Realm realm) {
        this.target.realmSet$mVibrateOnClick(this.value);
    }
}
