/*
 * Persists a language choice on the app config as the enum constant's name string, inside a Realm
 * write transaction.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.AppConfig;

public final class SetLanguage implements Realm.Transaction
{
    public final AppConfig config;
    public final AppConfig.Language language;

    @Override
    public final void execute(Realm realm)
    {
        // If language is null, this throws NullPointerException when execute runs, not at
        // construction.
        config.realmSet$mLanguage(language.name());
    }

    public SetLanguage(AppConfig config, AppConfig.Language language)
    {
        this.config = config;
        this.language = language;
    }
}
