/*
 * Realm write transaction that sets a TrinketButton's name to the string captured at construction,
 * written unchanged when Realm runs execute.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.TrinketButton;

public final class SetTrinketButtonName implements Realm.Transaction {
    public final TrinketButton target;
    public final String value;
    
    public SetTrinketButtonName(final TrinketButton trinketButton, final String value) {
        this.target = trinketButton;
        this.value = value;
    }
    
    @Override
    public final void execute(final Realm realm) {
        this.target.realmSet$mName(this.value);
    }
}
