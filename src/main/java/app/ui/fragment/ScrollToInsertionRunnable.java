/*
 * Scrolls the fragment's secondList to newly inserted rows, or to the top when no change set was
 * given. It then queues an OverScrollUpdater on the same RecyclerView, which runs after this
 * scroll request.
 */
package app.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

import io.realm.OrderedCollectionChangeSet;

import app.databinding.ListLayoutBinding;

public final class ScrollToInsertionRunnable implements Runnable {
    public final TrinketFragment fragment;
    public final OrderedCollectionChangeSet changeSet;

    public ScrollToInsertionRunnable(TrinketFragment trinketFragment, OrderedCollectionChangeSet orderedCollectionChangeSet) {
        this.fragment = trinketFragment;
        this.changeSet = orderedCollectionChangeSet;
    }

    @Override
    public void run() {
        if (changeSet != null) {
            OrderedCollectionChangeSet.Range[] insertionRanges = changeSet.getInsertionRanges();
            // Only the first insertion range is used, so ranges starting at 5 and 9 scroll to 5. A
            // change set with no insertions scrolls nowhere, but the updater is still posted.
            if (insertionRanges != null && insertionRanges.length > 0) {
                ((ListLayoutBinding) fragment.binding).secondList.smoothScrollToPosition(insertionRanges[0].startIndex);
            }
        } else {
            ((ListLayoutBinding) fragment.binding).secondList.smoothScrollToPosition(0);
        }
        RecyclerView recyclerView = ((ListLayoutBinding) fragment.binding).secondList;
        recyclerView.post(new OverScrollUpdater(recyclerView));
    }
}
