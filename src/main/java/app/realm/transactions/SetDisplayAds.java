/*
 * Sets the display-ads boolean on the app config inside a Realm write transaction. The flag
 * captured at construction is written when execute runs.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.AppConfig;

public final class SetDisplayAds implements Realm.Transaction
{
    public final AppConfig config;
    public final boolean displayAds;

    @Override
    public final void execute(Realm realm)
    {
        config.realmSet$mDisplayAds(displayAds);
    }

    public SetDisplayAds(AppConfig config, boolean displayAds)
    {
        this.config = config;
        this.displayAds = displayAds;
    }
}
