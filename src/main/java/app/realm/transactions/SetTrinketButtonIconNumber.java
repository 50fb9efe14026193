/*
 * Realm write transaction that sets a TrinketButton's icon number to the captured int; the icon
 * URI is set by a separate transaction.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.TrinketButton;

public final class SetTrinketButtonIconNumber implements Realm.Transaction {
    public final TrinketButton target;
    public final int value;
    
    public SetTrinketButtonIconNumber(final TrinketButton trinketButton, final int value) {
        this.target = trinketButton;
        this.value = value;
    }
    
    @Override
    public final void execute(final Realm realm) {
        this.target.realmSet$mIconNumber(this.value);
    }
}
