/*
 * AddTrinketRewardListener leaves this task in TrinketListFragment.pendingRunnable when the
 * fragment is not resumed, so the add-trinket dialog opens once something runs it.
 */
package app.ui.fragment;

import app.ui.dialog.AddTrinketDialogFragment;

/**
 * When run, opens AddTrinketDialogFragment for host, passing 1014.
 */
public final class DeferredAddTrinketRunnable implements Runnable {
	public final TrinketListFragment host;

	@Override
	public final void run() {
		int flag = TrinketListFragment.DEFAULT_FLAG;
		AddTrinketDialogFragment.show(host, 1014);
	}

	public DeferredAddTrinketRunnable(TrinketListFragment host) {
		this.host = host;
	}
}
