/*
 * Unlinks the trinket at a given index from the app config's trinket list during a Realm write
 * transaction.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.AppConfig;

public final class RemoveTrinket implements Realm.Transaction
{
    public final AppConfig config;
    public final int index;

    @Override
    public final void execute(Realm realm)
    {
        // A null list, or an index at or past the size, does nothing: with three trinkets, index 3
        // is skipped.
        if (config.realmGet$mTrinkets() != null && config.realmGet$mTrinkets().size() > index)
        {
            config.realmGet$mTrinkets().remove(index);
        }
    }

    public RemoveTrinket(AppConfig config, int index)
    {
        this.config = config;
        this.index = index;
    }
}
