package app.ui.fragment;

import android.view.View;

import io.realm.RealmObject;

/**
 * On click, inserts item at position through an InsertItemTransaction on the host's schedulesRealm.
 */
public final class InsertItemClickListener implements View.OnClickListener {
	public final ScheduleListFragment host;
	public final RealmObject item;
	public final int position;

	@Override
	public final void onClick(View view) {
		host.schedulesRealm.executeTransaction(new InsertItemTransaction(host, item, position));
	}

	public InsertItemClickListener(ScheduleListFragment host, RealmObject item, int position) {
		this.host = host;
		this.item = item;
		this.position = position;
	}
}
