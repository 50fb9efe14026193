/*
 * Saves the trinket display font size on the app config as the enum constant's name string, inside
 * a Realm write transaction.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.AppConfig;

public final class SetTrinketDisplayFontSize implements Realm.Transaction
{
    public final AppConfig config;
    public final AppConfig.FontSize trinketDisplayFontSize;

    @Override
    public final void execute(Realm realm)
    {
        // If trinketDisplayFontSize is null, the call to name() throws NullPointerException when
        // execute runs.
        config.realmSet$mTrinketDisplayFontSize(trinketDisplayFontSize.name());
    }

    public SetTrinketDisplayFontSize(AppConfig config, AppConfig.FontSize trinketDisplayFontSize)
    {
        this.config = config;
        this.trinketDisplayFontSize = trinketDisplayFontSize;
    }
}
