/*
 * Adds an action to a trinket inside a Realm write transaction. The action is first copied into
 * the Realm and then appended to the trinket's action list.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.ActionItem;
import ru.ixtenix.oleg.gsm.trinket.model.Trinket;

public final class AddAction
        implements Realm.Transaction
{
    public final Trinket trinket;
    public final ActionItem action;

    @Override
    public final void execute(Realm realm)
    {
        // The copy happens before the list append, so the Realm holds the action before the
        // trinket links to it.
        realm.copyToRealm(action);
        trinket.realmGet$mActions().add(action);
    }

    public AddAction(Trinket trinket, ActionItem action)
    {
        this.trinket = trinket;
        this.action = action;
    }
}
