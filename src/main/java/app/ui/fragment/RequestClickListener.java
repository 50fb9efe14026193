/*
 * Click handler that runs an InsertRequestTransaction on the owner's trinketRealm, putting the
 * stored item back at the stored index. executeTransaction runs it synchronously on the calling
 * thread.
 */
package app.ui.fragment;

import android.view.View;

import io.realm.RealmObject;

public final class RequestClickListener implements View.OnClickListener {
    public final ListFragment owner;
    public final int index;
    public final RealmObject item;

    public RequestClickListener(ListFragment owner, int index, RealmObject item) {
        this.owner = owner;
        this.index = index;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        this.owner.trinketRealm.executeTransaction(new InsertRequestTransaction(this.owner, this.index, this.item));
    }
}
