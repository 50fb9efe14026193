/*
 * Realm transaction that deletes, in one call, every Schedule whose mTrinketRealmName equals the
 * given name.
 */
package app.ui.fragment;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.Schedule;

public final class DeleteScheduleTransaction implements Realm.Transaction {
    public final String realmName;

    public DeleteScheduleTransaction(String realmName) {
        this.realmName = realmName;
    }

    @Override
    public final void execute(Realm realm) {
        // A name with no matches gives an empty result, so nothing is deleted.
        realm.where(Schedule.class).equalTo("mTrinketRealmName", realmName).findAll().deleteAllFromRealm();
    }
}
