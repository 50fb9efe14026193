/*
 * Realm write transaction that sets a Schedule's name to the string captured at construction,
 * written when Realm runs execute.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.Schedule;

public final class SetScheduleName implements Realm.Transaction {
    public final Schedule target;
    public final String value;
    
    public SetScheduleName(final Schedule schedule, final String value) {
        this.target = schedule;
        this.value = value;
    }
    
    @Override
    public final void execute(final Realm realm) {
        this.target.realmSet$mName(this.value);
    }
}
