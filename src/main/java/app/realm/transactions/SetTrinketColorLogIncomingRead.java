/*
 * Realm write transaction that sets the Trinket color int used for read incoming log entries,
 * written unchanged when Realm runs execute.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.Trinket;

public final class SetTrinketColorLogIncomingRead implements Realm.Transaction {
    public final Trinket target;
    public final int value;
    
    public SetTrinketColorLogIncomingRead(final Trinket trinket, final int value) {
        this.target = trinket;
        this.value = value;
    }
    
    @Override
    public final void execute(final Realm realm) {
        this.target.realmSet$mColorLogIncomingRead(this.value);
    }
}
