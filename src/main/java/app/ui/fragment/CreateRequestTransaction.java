/*
 * Realm transaction that builds a RequestItem from the intent's "name" and "command" extras,
 * copies it into the realm and appends the managed copy to the owner's trinket request list. It
 * then notifies the adapter of the new last row.
 */
package app.ui.fragment;

import android.content.Intent;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.RequestItem;

public final class CreateRequestTransaction implements Realm.Transaction {
    public final ListFragment owner;
    public final Intent intent;

    public CreateRequestTransaction(ListFragment owner, Intent intent) {
        this.owner = owner;
        this.intent = intent;
    }

    @Override
    public final void execute(Realm realm) {
        RequestItem item = new RequestItem();
        item.setName(intent.getStringExtra("name"));
        item.setCommand(intent.getStringExtra("command"));
        // Reassigning keeps the managed object that copyToRealm returns, so the list receives the
        // realm-backed copy.
        item = realm.copyToRealm(item);
        owner.trinket.getRequests().add(item);
        // Appended at the end, so the row is size minus one; e.g. three requests after the add
        // gives row 2.
        owner.adapter.notifyItemInserted(owner.trinket.getRequests().size() - 1);
    }
}
