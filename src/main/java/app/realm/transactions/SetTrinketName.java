/*
 * Renames a trinket inside a Realm write transaction. The name string is stored verbatim, without
 * trimming or checks.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.Trinket;

public final class SetTrinketName implements Realm.Transaction
{
    public final Trinket trinket;
    public final String name;

    @Override
    public final void execute(Realm realm)
    {
        trinket.realmSet$mName(name);
    }

    public SetTrinketName(Trinket trinket, String name)
    {
        this.trinket = trinket;
        this.name = name;
    }
}
