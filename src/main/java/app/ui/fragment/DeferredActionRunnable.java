package app.ui.fragment;

/**
 * Deferred call that opens the backup screen when run.
 */
public final class DeferredActionRunnable implements Runnable {
    public final TrinketListFragment2 owner;

    public DeferredActionRunnable(TrinketListFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        TrinketListFragment2 owner = this.owner;
        int defaultFlag = TrinketListFragment2.DEFAULT_FLAG;
        owner.openBackup();
    }
}
