/*
 * Realm transaction that deletes every LogMessage in the realm it runs on; it keeps no state, so
 * the shared INSTANCE serves every caller.
 */
package app.ui.fragment;

import io.realm.Realm;
import io.realm.RealmResults;

import ru.ixtenix.oleg.gsm.trinket.model.LogMessage;

public final class DeleteLogsTransaction implements Realm.Transaction {

    public static final DeleteLogsTransaction INSTANCE = new DeleteLogsTransaction();

    @Override
    public final void execute(Realm realm) {
        RealmResults<LogMessage>
                results = realm.where(LogMessage.class)
                .findAll();
        results.deleteAllFromRealm();
    }
}
