package app.trinket.list.listener;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mopub.mobileads.R;

import f.j.j.x;
import f.x.c.n;

/**
 * Fades and slides a row during a swipe, and lifts a dragged row above its siblings.
 */
public class TrinketTouchCallback extends n.d_2 {

    public final ItemMoveListener itemMoveListener;
    public boolean swipeEnabled;

    public TrinketTouchCallback(ItemMoveListener dragListener, boolean swipeEnabled, boolean dragEnabled) {
        this.itemMoveListener = dragListener;
        this.swipeEnabled = swipeEnabled;
    }

    @Override
    public void a(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        View itemView = viewHolder.itemView;
        // The elevation saved when the drag began is restored, then the tag is cleared so the next
        // drag saves a fresh value.
        Object originalElevation = itemView.getTag(R.id.item_touch_helper_previous_elevation);
        if (originalElevation instanceof Float) {
            x.i_2.s(itemView, (Float) originalElevation);
        }
        itemView.setTag(R.id.item_touch_helper_previous_elevation, null);
        itemView.setTranslationX(0f);
        itemView.setTranslationY(0f);
        // Undoes the swipe fade and offsets so a recycled view looks normal.
        viewHolder.itemView.setAlpha(1.0f);

        if (viewHolder instanceof ItemTouchStateListener) {
            ((ItemTouchStateListener)viewHolder).onItemSelected();
        }
    }

    @Override
    public void f(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                                                float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // 1 = swipe
        if (actionState == 1) {
            // Alpha falls with distance: dX of 270 on a 1080-px row gives 0.75, and full width
            // gives 0.
            float alpha = 1.0f - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            View itemView = viewHolder.itemView;
            if (isCurrentlyActive) {
                Object originalElevation = itemView.getTag(R.id.item_touch_helper_previous_elevation);
                // Only the first drag frame saves the elevation, so the saved value is the
                // original and not the raised one.
                if (originalElevation == null) {
                    originalElevation = x.i_2.i(itemView);
                    // raise the dragged item above all other children
                    float max = 0;
                    for (int i = 0, childCount = recyclerView.getChildCount(); i < childCount; i++) {
                        final View childAt = recyclerView.getChildAt(i);
                        if (childAt != itemView) {
                            final float e = x.i_2.i(childAt);
                            if (e > max) {
                                max = e;
                            }
                        }
                    }
                    // This is one above the highest sibling, so siblings at 2 and 4 give 5. The
                    // result is at least 1 because max starts at 0.
                    float newElevation = 1f + max;
                    x.i_2.s(itemView, newElevation);
                    itemView.setTag(R.id.item_touch_helper_previous_elevation, originalElevation);
                }
            }
            itemView.setTranslationX(dX);
            itemView.setTranslationY(dY);
        }
    }
}
