/*
 * Realm transaction that saves one AppConfig: run inside a write transaction, it inserts the
 * object or updates the stored copy matched by its primary key.
 */
package app.trinket.config;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.GSMTrinket;
import ru.ixtenix.oleg.gsm.trinket.model.AppConfig;

public final class SaveConfigTransaction implements Realm.Transaction {

    public final AppConfig appConfig;

    public SaveConfigTransaction(final AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    @Override
    public final void execute(final Realm realm) {
        GSMTrinket instance = GSMTrinket.instance;
        realm.insertOrUpdate(appConfig);
    }
}
