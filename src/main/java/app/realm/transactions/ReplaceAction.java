/*
 * Replaces the action at a given index of a trinket's action list with a new action, inside one
 * Realm write transaction.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.ActionItem;
import ru.ixtenix.oleg.gsm.trinket.model.Trinket;

public final class ReplaceAction
        implements Realm.Transaction
{
    public final Trinket trinket;
    public final int index;
    public final ActionItem action;

    @Override
    public final void execute(Realm realm)
    {
        // Deleting and then inserting at the same index keeps the new action in that position: [a,
        // b, c] with index 1 becomes [a, c] and then [a, new, c].
        trinket.realmGet$mActions().deleteFromRealm(index);
        trinket.realmGet$mActions().add(index, action);
    }

    public ReplaceAction(Trinket trinket, int index, ActionItem action)
    {
        this.trinket = trinket;
        this.index = index;
        this.action = action;
    }
}
