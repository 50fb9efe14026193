/*
 * Realm write transaction that sets the Trinket flag for playing sound even in silence mode to the
 * boolean captured at construction.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.Trinket;

public final class SetTrinketPlaySoundEvenIfSilenceMode implements Realm.Transaction {
    public final Trinket target;
    public final boolean value;
    
    public SetTrinketPlaySoundEvenIfSilenceMode(final Trinket trinket, final boolean value) {
        this.target = trinket;
        this.value = value;
    }
    
    @Override
    public final void execute(final Realm realm) {
        this.target.realmSet$mPlaySoundEvenIfSilenceMode(this.value);
    }
}
