package app.ui.fragment;

/**
 * Runs TrinketListFragment2.openRestore later, at whatever point this runnable is run.
 */
public final class DeferredCallRunnable implements Runnable {
    public final TrinketListFragment2 task;

    public DeferredCallRunnable(TrinketListFragment2 trinketListFragment2) {
        this.task = trinketListFragment2;
    }

    @Override
    public final void run() {
        TrinketListFragment2 trinketListFragment2 = this.task;
        int flag = TrinketListFragment2.DEFAULT_FLAG;
        trinketListFragment2.openRestore();
    }
}
