/*
 * Saves the log item font size on the app config as the enum constant's name string. Renaming a
 * constant therefore changes the persisted text.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.AppConfig;

public final class SetLogItemFontSize implements Realm.Transaction
{
    public final AppConfig config;
    public final AppConfig.FontSize fontSize;

    @Override
    public final void execute(Realm realm)
    {
        config.realmSet$mLogItemFontSize(fontSize.name());
    }

    public SetLogItemFontSize(AppConfig config, AppConfig.FontSize fontSize)
    {
        this.config = config;
        this.fontSize = fontSize;
    }
}
