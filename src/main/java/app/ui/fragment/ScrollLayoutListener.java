/*
 * Runs after the trinket screen's first layout and spreads any unused container height as
 * invisible dividers between list rows.
 */
package app.ui.fragment;

import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import app.divider.DividerDecoration;

public class ScrollLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final TrinketFragment fragment;

    public ScrollLayoutListener(TrinketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // It removes itself first, so later layouts do not add another decoration.
        fragment.binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Spread the free height between the list items
        final int paddingTotal = fragment.binding.container.getMeasuredHeight() -
                fragment.binding.list.getMeasuredHeight();
        // With a container of 1000, a list of 700 and 4 children, the count is 5, so each gap is
        // 300 / 5 = 60.
        final int totalItemsCount = fragment.binding.list.getChildCount() + 1;
        // Needs free space and at least two children.
        if (paddingTotal > 0 && totalItemsCount > 2) {
            final DividerDecoration.Builder builder = new DividerDecoration.Builder(fragment.getActivity());
            builder.color = 0;
            builder.thickness = (short) (paddingTotal / totalItemsCount);
            builder.includeLastItem = false;
            fragment.binding.list.addItemDecoration(builder.build());
            fragment.binding.list.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        } else {
            fragment.binding.list.setOverScrollMode(RecyclerView.OVER_SCROLL_ALWAYS);
        }
    }
}
