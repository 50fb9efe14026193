/*
 * Realm write transaction that sets how many times a Trinket's notification repeats; the int is
 * written without a range check.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.Trinket;

public final class SetTrinketNumberOfNotificationRepetitions implements Realm.Transaction {
    public final Trinket target;
    public final int value;
    
    public SetTrinketNumberOfNotificationRepetitions(final Trinket trinket, final int value) {
        this.target = trinket;
        this.value = value;
    }
    
    @Override
    public final void execute(final Realm realm) {
        this.target.realmSet$mNumberOfNotificationRepetitions(this.value);
    }
}
