/*
 * Realm write transaction that sets the Trinket flag for skipping the notification sound the first
 * time to the boolean captured at construction.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.Trinket;

public final class SetTrinketNotPlayNotificationSoundFirstTime implements Realm.Transaction {
    public final Trinket target;
    public final boolean value;
    
    public SetTrinketNotPlayNotificationSoundFirstTime(final Trinket trinket, final boolean value) {
        this.target = trinket;
        this.value = value;
    }
    
    @Override
    public final void execute(final Realm realm) {
        this.target.realmSet$mNotPlayNotificationSoundFirstTime(this.value);
    }
}
