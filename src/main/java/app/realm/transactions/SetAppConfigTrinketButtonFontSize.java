/*
 * Realm write transaction that stores the trinket button font size on an AppConfig as the FontSize
 * constant's name string, so a null size throws inside execute; the body size has its own
 * transaction.
 */
package app.realm.transactions;

import io.realm.Realm;

import java.util.Objects;

import ru.ixtenix.oleg.gsm.trinket.model.AppConfig;

public final class SetAppConfigTrinketButtonFontSize implements Realm.Transaction {
    public final AppConfig target;
    public final AppConfig.FontSize value;
    
    public SetAppConfigTrinketButtonFontSize(final AppConfig appConfig, final AppConfig.FontSize value) {
        this.target = appConfig;
        this.value = value;
    }
    
    @Override
    public final void execute(final Realm realm) {
        Objects.requireNonNull(target);
        target.realmSet$mTrinketButtonFontSize(value.name());
    }
}
