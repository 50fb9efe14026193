/*
 * Realm write transaction that stores a Trinket's SMS password position as the enum constant's
 * name string.
 */
package app.realm.transactions;

import io.realm.Realm;

import java.util.Objects;

import ru.ixtenix.oleg.gsm.trinket.model.Trinket;

public final class SetTrinketSmsPasswordPosition implements Realm.Transaction {
    public final Trinket target;
    public final Trinket.SmsPasswordPosition value;
    
    public SetTrinketSmsPasswordPosition(final Trinket trinket, final Trinket.SmsPasswordPosition value) {
        this.target = trinket;
        this.value = value;
    }
    
    @Override
    public final void execute(final Realm realm) {
        Objects.requireNonNull(target);
        // The constant is persisted by name(), so renaming it changes stored text; a null position
        // throws here.
        target.realmSet$mSmsPasswordPosition(value.name());
    }
}
