/*
 * Saves the schedule object with insertOrUpdate, so an object whose key is already stored replaces
 * it. It then tells the adapter a row was added and refreshes the empty state.
 */
package app.ui.fragment;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.Objects;

import app.trinket.config.DefaultConstants;
import ru.ixtenix.oleg.gsm.trinket.GSMTrinket;

/**
 * Writes item through schedulesRealm and announces it at position. It must run inside
 * schedulesRealm's transaction.
 */
public final class InsertItemTransaction implements Realm.Transaction {
	public final ScheduleListFragment host;
	public final RealmObject item;
	public final int position;


	@Override
	public final void execute(Realm realm) {
		host.schedulesRealm.insertOrUpdate(item);
		// The position is used only for the view notice, not for where the object is stored.
		host.adapter.notifyItemInserted(position);
		host.updateEmptyState();
		// A null event store throws here, which makes Realm cancel the transaction and drop the
		// write.
		Objects.requireNonNull(GSMTrinket.instance.getEventStore());
		int defaultValue = DefaultConstants.DEFAULT_VALUE;
	}

	public InsertItemTransaction(ScheduleListFragment host, RealmObject item, int position) {
		this.host = host;
		this.item = item;
		this.position = position;
	}
}
