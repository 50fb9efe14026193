/*
 * Realm write transaction that stores an AppConfig's click protection as the enum constant's name
 * string.
 */
package app.realm.transactions;

import io.realm.Realm;

import java.util.Objects;

import ru.ixtenix.oleg.gsm.trinket.model.AppConfig;

public final class SetAppConfigClickProtection implements Realm.Transaction {
    public final AppConfig target;
    public final AppConfig.ClickProtection value;
    
    public SetAppConfigClickProtection(final AppConfig appConfig, final AppConfig.ClickProtection value) {
        this.target = appConfig;
        this.value = value;
    }
    
    @Override
    public final void execute(final Realm realm) {
        Objects.requireNonNull(target);
        // The enum is persisted by name(), so renaming a constant changes the stored text; a null
        // value throws here.
        target.realmSet$mClickProtection(value.name());
    }
}
