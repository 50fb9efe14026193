/*
 * Realm write transaction that sets a TrinketButton's icon URI string to the value captured at
 * construction, stored as plain text.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.TrinketButton;

public final class SetTrinketButtonIconUri implements Realm.Transaction {
    public final TrinketButton target;
    public final String value;
    
    public SetTrinketButtonIconUri(final TrinketButton trinketButton, final String value) {
        this.target = trinketButton;
        this.value = value;
    }
    
    @Override
    public final void execute(final Realm realm) {
        this.target.realmSet$mIconUri(this.value);
    }
}
