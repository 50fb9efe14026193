package app.ui.fragment;

import app.ui.dialog.AddTrinketDialogFragment;

/**
 * When run, opens AddTrinketDialogFragment for host, passing 1014.
 */
public final class DelayedShowRunnable implements Runnable {
	public final TrinketListFragment2 host;

	@Override
	public final void run() {
		TrinketListFragment2 host = this.host;
		int flag = TrinketListFragment2.DEFAULT_FLAG;
		AddTrinketDialogFragment.show(host, 1014);
	}

	public DelayedShowRunnable(TrinketListFragment2 host) {
		this.host = host;
	}
}
