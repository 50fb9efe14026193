/*
 * Stores the current-item int on the app config inside a Realm write transaction. No bounds are
 * checked against any list before the value is written.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.AppConfig;

public final class SetCurrentItem implements Realm.Transaction
{
    public final AppConfig config;
    public final int currentItem;

    @Override
    public final void execute(Realm realm)
    {
        config.realmSet$mCurrentItem(currentItem);
    }

    public SetCurrentItem(AppConfig config, int currentItem)
    {
        this.config = config;
        this.currentItem = currentItem;
    }
}
