/*
 * Records an int app version on the app config inside a Realm write transaction. The number is
 * captured at construction and assigned unchanged when execute runs.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.AppConfig;

public final class SetAppVersion implements Realm.Transaction
{
    public final AppConfig config;
    public final int appVersion;

    @Override
    public final void execute(Realm realm)
    {
        config.realmSet$mAppVersion(appVersion);
    }

    public SetAppVersion(AppConfig config, int appVersion)
    {
        this.config = config;
        this.appVersion = appVersion;
    }
}
