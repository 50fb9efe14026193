package app.ui.fragment;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;

import ru.ixtenix.oleg.gsm.trinket.model.ActionItem;

public final class AddActionTransaction implements Realm.Transaction {
	public final ActionListFragment host;
	public final int position;
	public final RealmObject action;

	@Override
	public final void execute(Realm realm) {
		RealmList actions = host.trinket.getActions();

		// position must lie between 0 and the list size, or add throws and the transaction is
		// cancelled.
		actions.add(position, (ActionItem) action);
		host.adapter.notifyItemInserted(position);
		host.updateEmptyState();
	}

	public AddActionTransaction(ActionListFragment host, int pos, RealmObject action) {
		this.host = host;
		this.position = pos;
		this.action = action;
	}
}
