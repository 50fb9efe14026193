package app.ui.fragment;

import io.realm.Realm;
import io.realm.RealmObject;

import ru.ixtenix.oleg.gsm.trinket.model.TrinketBaseInfo;

public final class AddTrinketTransaction implements Realm.Transaction {
	public final TrinketListFragment host;
	public final int position;
	public final RealmObject item;

	@Override
	public final void execute(Realm realm) {
		// position must lie between 0 and the list size. The notify call uses the same position so
		// the view matches the list.
		host.appConfig.getTrinkets().add(position, (TrinketBaseInfo) item);
		host.trinketAdapter.notifyItemInserted(position);
		host.updateEmptyState();
	}

	public AddTrinketTransaction(TrinketListFragment host, int pos, RealmObject item) {
		this.host = host;
		this.position = pos;
		this.item = item;
	}
}
