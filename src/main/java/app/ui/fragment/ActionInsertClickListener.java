/*
 * On click, inserts the stored item at the stored position in the host's action list by running an
 * AddActionTransaction on the host's trinketRealm.
 */
package app.ui.fragment;

import android.view.View;

import io.realm.RealmObject;

public final class ActionInsertClickListener implements View.OnClickListener {
	public final ActionListFragment host;
	public final int position;
	public final RealmObject item;

	@Override
	public final void onClick(View view) {
		host.trinketRealm.executeTransaction(new AddActionTransaction(host, position, item));
	}

	public ActionInsertClickListener(ActionListFragment host, int pos, RealmObject item) {
		this.host = host;
		this.position = pos;
		this.item = item;
	}
}
