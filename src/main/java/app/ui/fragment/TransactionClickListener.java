/*
 * Click handler that opens the default Realm, runs AddTrinketTransaction with the stored owner,
 * index and item, and closes the realm through try-with-resources.
 */
package app.ui.fragment;

import android.view.View;

import io.realm.Realm;
import io.realm.RealmObject;

public final class TransactionClickListener implements View.OnClickListener {
    public final TrinketListFragment owner;
    public final int index;
    public final RealmObject item;

    public TransactionClickListener(TrinketListFragment owner, int index, RealmObject item) {
        this.owner = owner;
        this.index = index;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // Any exception from opening the realm or from the transaction is swallowed, so a failed
        // click has no visible effect.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(new AddTrinketTransaction(owner, index, item));
        } catch (Exception ignored) {
        }
    }
}
