/*
 * Stores a request in the Realm and appends it to the trinket's request list, both in one write
 * transaction that Realm runs through execute.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.RequestItem;
import ru.ixtenix.oleg.gsm.trinket.model.Trinket;

public final class AddRequest  implements Realm.Transaction
{
    public final Trinket trinket;
    public final RequestItem request;

    @Override
    public final void execute(Realm realm)
    {
        // The request is copied into the Realm first, then added to the list.
        realm.copyToRealm(request);
        trinket.realmGet$mRequests().add(request);
    }

    public AddRequest(Trinket trinket, RequestItem request)
    {
        this.trinket = trinket;
        this.request = request;
    }
}
