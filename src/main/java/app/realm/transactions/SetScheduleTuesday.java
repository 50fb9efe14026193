/*
 * Realm write transaction that sets a Schedule's Tuesday flag to the boolean captured at
 * construction, written unchanged when Realm runs execute.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.Schedule;

public final class SetScheduleTuesday implements Realm.Transaction {
    public final Schedule target;
    public final boolean value;
    
    public SetScheduleTuesday(final Schedule schedule, final boolean value) {
        this.target = schedule;
        this.value = value;
    }
    
    @Override
    public final void execute(final Realm realm) {
        this.target.realmSet$mTuesday(this.value);
    }
}
