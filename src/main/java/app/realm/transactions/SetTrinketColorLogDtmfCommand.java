/*
 * Realm write transaction that sets the Trinket color int used for DTMF command log entries,
 * written unchanged.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.Trinket;

public final class SetTrinketColorLogDtmfCommand implements Realm.Transaction {
    public final Trinket target;
    public final int value;
    
    public SetTrinketColorLogDtmfCommand(final Trinket trinket, final int value) {
        this.target = trinket;
        this.value = value;
    }
    
    @Override
    public final void execute(final Realm realm) {
        this.target.realmSet$mColorLogDtmfCommand(this.value);
    }
}
