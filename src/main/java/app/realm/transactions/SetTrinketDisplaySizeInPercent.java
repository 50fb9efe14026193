/*
 * Realm write transaction that sets a Trinket's display size percentage; the int is not clamped,
 * so values outside 0 to 100 are written as is.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.Trinket;

public final class SetTrinketDisplaySizeInPercent implements Realm.Transaction {
    public final Trinket target;
    public final int value;
    
    public SetTrinketDisplaySizeInPercent(final Trinket trinket, final int value) {
        this.target = trinket;
        this.value = value;
    }
    
    @Override
    public final void execute(final Realm realm) {
        this.target.realmSet$mDisplaySizeInPercent(this.value);
    }
}
