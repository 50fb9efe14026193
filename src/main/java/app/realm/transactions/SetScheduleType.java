/*
 * Realm write transaction that stores a Schedule's type as the ScheduleType value's toString()
 * text.
 */
package app.realm.transactions;

import io.realm.Realm;

import java.util.Objects;

import ru.ixtenix.oleg.gsm.trinket.model.Schedule;

public final class SetScheduleType implements Realm.Transaction {
    public final Schedule target;
    public final Schedule.ScheduleType value;
    
    public SetScheduleType(final Schedule schedule, final Schedule.ScheduleType value) {
        this.target = schedule;
        this.value = value;
    }
    
    @Override
    public final void execute(final Realm realm) {
        final Enum value = this.value;
        Objects.requireNonNull(target);
        // toString() matches name() unless ScheduleType overrides it, which would change the
        // stored text; a null type throws.
        target.realmSet$mType(value.toString());
    }
}
