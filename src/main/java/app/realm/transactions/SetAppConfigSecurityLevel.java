/*
 * Realm write transaction that sets an AppConfig's security level to the int given at
 * construction; no range check is made, so any int is written as is.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.AppConfig;

public final class SetAppConfigSecurityLevel implements Realm.Transaction {
    public final AppConfig target;
    public final int value;
    
    public SetAppConfigSecurityLevel(final AppConfig appConfig, final int value) {
        this.target = appConfig;
        this.value = value;
    }
    
    @Override
    public final void execute(final Realm realm) {
        this.target.realmSet$mSecurityLevel(this.value);
    }
}
