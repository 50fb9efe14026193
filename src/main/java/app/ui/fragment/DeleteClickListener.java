/*
 * On each click, runs a SaveMessageTransaction built from the fragment and item as a transaction
 * on the fragment's trinketRealm.
 */
package app.ui.fragment;

import android.view.View;

import io.realm.RealmObject;

public final class DeleteClickListener implements View.OnClickListener {

    public final LogViewerFragment fragment;
    public final RealmObject item;

    public DeleteClickListener(LogViewerFragment fragment, RealmObject item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        fragment.trinketRealm.executeTransaction(new SaveMessageTransaction(fragment, item));
    }
}
