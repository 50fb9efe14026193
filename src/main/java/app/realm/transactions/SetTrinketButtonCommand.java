/*
 * Realm write transaction that sets a TrinketButton's command string to the value captured at
 * construction, written when Realm runs execute.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.TrinketButton;

public final class SetTrinketButtonCommand implements Realm.Transaction {
    public final TrinketButton target;
    public final String value;
    
    public SetTrinketButtonCommand(final TrinketButton trinketButton, final String value) {
        this.target = trinketButton;
        this.value = value;
    }
    
    @Override
    public final void execute(final Realm realm) {
        this.target.realmSet$mCommand(this.value);
    }
}
