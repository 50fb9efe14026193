/*
 * Realm write transaction that sets the trinket realm name stored on a Schedule to the given
 * string, written when Realm runs execute.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.Schedule;

public final class SetScheduleTrinketRealmName implements Realm.Transaction {
    public final Schedule target;
    public final String value;
    
    public SetScheduleTrinketRealmName(final Schedule schedule, final String value) {
        this.target = schedule;
        this.value = value;
    }
    
    @Override
    public final void execute(final Realm realm) {
        this.target.realmSet$mTrinketRealmName(this.value);
    }
}
