package app.ui.fragment;

/**
 * Runs TrinketListFragment.openRestore later, at whatever point this runnable is run.
 */
public final class DeferredCallRunnable implements Runnable {
    public final TrinketListFragment task;

    public DeferredCallRunnable(TrinketListFragment trinketListFragment2) {
        this.task = trinketListFragment2;
    }

    @Override
    public final void run() {
        int flag = TrinketListFragment.DEFAULT_FLAG;
        task.openRestore();
    }
}
