/*
 * Realm write transaction that stores a TrinketButton's type as text taken from the Type enum
 * value captured at construction, the same way the schedule type is stored.
 */
package app.realm.transactions;

import io.realm.Realm;

import java.util.Objects;

import ru.ixtenix.oleg.gsm.trinket.model.TrinketButton;

public final class SetTrinketButtonType implements Realm.Transaction {
    public final TrinketButton target;
    public final TrinketButton.Type value;
    
    public SetTrinketButtonType(final TrinketButton trinketButton, final TrinketButton.Type value) {
        this.target = trinketButton;
        this.value = value;
    }
    
    @Override
    public final void execute(final Realm realm) {
        // The value is held as a plain Enum because only toString() is needed from it.
        final Enum value = this.value;
        Objects.requireNonNull(target);
        // Stores toString(), not name(); they match unless Type overrides toString. A null
        // type throws.
        target.realmSet$mType(value.toString());
    }
}
