package app.ui.fragment;

/**
 * Deferred call that opens the backup screen when run.
 */
public final class DeferredActionRunnable implements Runnable {
    public final TrinketListFragment owner;

    public DeferredActionRunnable(TrinketListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        TrinketListFragment owner = this.owner;
        int defaultFlag = TrinketListFragment.DEFAULT_FLAG;
        owner.openBackup();
    }
}
