/*
 * Realm write transaction that appends a TrinketBaseInfo to an AppConfig's trinket list, with
 * target and value fixed at construction.
 */
package app.realm.transactions;

import io.realm.Realm;
import io.realm.RealmList;

import ru.ixtenix.oleg.gsm.trinket.model.AppConfig;
import ru.ixtenix.oleg.gsm.trinket.model.TrinketBaseInfo;

public final class AddTrinketToAppConfig implements Realm.Transaction {
    public final AppConfig target;
    public final TrinketBaseInfo value;
    
    public AddTrinketToAppConfig(final AppConfig appConfig, final TrinketBaseInfo trinketBaseInfo) {
        this.target = appConfig;
        this.value = trinketBaseInfo;
    }
    
    @Override
    public final void execute(final Realm realm) {
        // A config with no list yet gets an empty one first, so the add never runs on null.
        if (target.realmGet$mTrinkets() == null) {
            target.realmSet$mTrinkets(new RealmList<>());
        }
        target.realmGet$mTrinkets().add(value);
    }
}
