/*
 * Runnable that allows overscroll on a RecyclerView only when its content is taller than the view
 * and turns it off otherwise; it reads measured sizes, so it gives a useful answer only after
 * layout.
 */
package app.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Включает эффект перепрокрутки, только если содержимое списка не помещается по высоте.
 */
public final class OverScrollUpdater implements Runnable {
    public final RecyclerView recyclerView;

    public OverScrollUpdater(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void run() {
        RecyclerView view = recyclerView;
        // Example: a 1200-pixel range in an 800-pixel list allows overscroll, while 600 in 800
        // turns it off.
        if (view.computeVerticalScrollRange() > view.getHeight()) {
            recyclerView.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
        } else {
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }
}
