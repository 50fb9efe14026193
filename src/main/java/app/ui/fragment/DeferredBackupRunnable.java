/*
 * Runnable left on the fragment when a reward arrives while it isn't resumed; running it later
 * opens the backup on the owner.
 */
package app.ui.fragment;

public final class DeferredBackupRunnable implements Runnable {
    public final TrinketListFragment owner;

    public DeferredBackupRunnable(TrinketListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        int defaultFlag = TrinketListFragment.DEFAULT_FLAG;
        owner.openBackup();
    }
}
