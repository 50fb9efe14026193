/*
 * Realm write transaction that sets the AppConfig flag for showing the full-version dialog to the
 * boolean captured at construction, applied when Realm calls execute.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.AppConfig;

public final class SetAppConfigShowFullVersionDialog implements Realm.Transaction {
    public final AppConfig target;
    public final boolean value;
    
    public SetAppConfigShowFullVersionDialog(final AppConfig appConfig, final boolean value) {
        this.target = appConfig;
        this.value = value;
    }
    
    @Override
    public final void execute(final Realm realm) {
        this.target.realmSet$mShowFullVersionDialog(this.value);
    }
}
