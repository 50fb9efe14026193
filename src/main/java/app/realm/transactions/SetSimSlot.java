/*
 * Stores which SIM slot a trinket uses, as an int, inside a Realm write transaction. The slot
 * number is not range-checked.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.Trinket;

public final class SetSimSlot implements Realm.Transaction
{
    public final Trinket trinket;
    public final int simSlot;

    @Override
    public final void execute(Realm realm)
    {
        trinket.realmSet$mSimSlot(simSlot);
    }

    public SetSimSlot(Trinket trinket, int simSlot)
    {
        this.trinket = trinket;
        this.simSlot = simSlot;
    }
}
