/*
 * Realm write transaction that sets a TrinketBaseInfo's id to the int given at construction,
 * written unchanged when Realm runs execute.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.TrinketBaseInfo;

public final class SetTrinketBaseInfoId implements Realm.Transaction {
    public final TrinketBaseInfo target;
    public final int value;
    
    public SetTrinketBaseInfoId(final TrinketBaseInfo trinketBaseInfo, final int value) {
        this.target = trinketBaseInfo;
        this.value = value;
    }
    
    @Override
    public final void execute(final Realm realm) {
        this.target.realmSet$mId(this.value);
    }
}
