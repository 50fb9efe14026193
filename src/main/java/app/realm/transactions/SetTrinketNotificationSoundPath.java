/*
 * Realm write transaction that sets a Trinket's notification sound path string to the captured
 * value, stored as given without any check.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.Trinket;

public final class SetTrinketNotificationSoundPath implements Realm.Transaction {
    public final Trinket target;
    public final String value;
    
    public SetTrinketNotificationSoundPath(final Trinket trinket, final String value) {
        this.target = trinket;
        this.value = value;
    }
    
    @Override
    public final void execute(final Realm realm) {
        this.target.realmSet$mNotificationSoundPath(this.value);
    }
}
