/*
 * Realm transaction that writes the held object back as a LogMessage with copyToRealmOrUpdate,
 * which inserts it or overwrites the stored object with the same primary key. It then refreshes
 * the log viewer's empty state.
 */
package app.ui.fragment;

import io.realm.Realm;
import io.realm.RealmObject;

import ru.ixtenix.oleg.gsm.trinket.model.LogMessage;

public final class SaveMessageTransaction implements Realm.Transaction {

    public final LogViewerFragment fragment;
    public final RealmObject message;

    public SaveMessageTransaction(LogViewerFragment fragment, RealmObject message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public final void execute(Realm realm) {
        final RealmObject self = this.message;
        fragment.trinketRealm.copyToRealmOrUpdate((LogMessage) self);
        fragment.updateEmptyState();
    }

}
