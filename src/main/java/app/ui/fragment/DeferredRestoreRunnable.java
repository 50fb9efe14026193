package app.ui.fragment;

/**
 * Runs TrinketListFragment.openRestore later, at whatever point this runnable is run.
 */
public final class DeferredRestoreRunnable implements Runnable {
    public final TrinketListFragment fragment;

    public DeferredRestoreRunnable(TrinketListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int flag = TrinketListFragment.DEFAULT_FLAG;
        fragment.openRestore();
    }
}
