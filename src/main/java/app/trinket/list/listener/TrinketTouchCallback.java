/*
 * Drives drag and swipe in a RecyclerView through ItemTouchHelper and passes each move and swipe
 * to an ItemMoveListener by adapter position. It also draws the gestures: a swipe fades the row as
 * it slides, and a drag lifts the row above its neighbours by raising its elevation. clearView
 * undoes both and then calls onItemSelected on holders that implement the touch-state hooks. Drag
 * and swipe can each be turned off through the public flags, which getMovementFlags reads at the
 * start of every gesture.
 */
package app.trinket.list.listener;

import android.graphics.Canvas;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.R;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class TrinketTouchCallback extends ItemTouchHelper.Callback {

    public final ItemMoveListener itemMoveListener;
    public boolean swipeEnabled;
    public boolean dragEnabled;

    public TrinketTouchCallback(ItemMoveListener dragListener, boolean dragEnabled, boolean swipeEnabled) {
        this.itemMoveListener = dragListener;
        this.swipeEnabled = swipeEnabled;
        this.dragEnabled = dragEnabled;
    }

    /** Drag moves rows up and down, swipe goes either way; each only while enabled. */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = dragEnabled ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0;
        int swipeFlags = swipeEnabled ? ItemTouchHelper.START | ItemTouchHelper.END : 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        return itemMoveListener.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        itemMoveListener.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        View itemView = viewHolder.itemView;
        // Reads the elevation that onChildDraw stored under the helper's tag. Only a Float is
        // restored, and the tag is then cleared so the next drag saves the elevation again.
        Object originalElevation = itemView.getTag(R.id.item_touch_helper_previous_elevation);
        if (originalElevation instanceof Float) {
            ViewCompat.setElevation(itemView, (Float) originalElevation);
        }
        itemView.setTag(R.id.item_touch_helper_previous_elevation, null);
        itemView.setTranslationX(0f);
        itemView.setTranslationY(0f);
        viewHolder.itemView.setAlpha(1.0f);

        // Holders without the touch-state hooks are only reset.
        if (viewHolder instanceof ItemTouchStateListener) {
            ((ItemTouchStateListener)viewHolder).onItemSelected();
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                                                float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Alpha falls as the row slides. On a 400 px row, a dX of -100 gives 0.75, and a
            // full-width swipe gives 0.
            float alpha = 1.0f - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            View itemView = viewHolder.itemView;
            if (isCurrentlyActive) {
                Object originalElevation = itemView.getTag(R.id.item_touch_helper_previous_elevation);
                // Only the first active frame of a drag saves the old elevation and lifts the row.
                // Later frames find the tag already set.
                if (originalElevation == null) {
                    originalElevation = ViewCompat.getElevation(itemView);
                    // raise the dragged item above all other children
                    float max = 0;
                    for (int i = 0, childCount = recyclerView.getChildCount(); i < childCount; i++) {
                        final View childAt = recyclerView.getChildAt(i);
                        if (childAt != itemView) {
                            final float e = ViewCompat.getElevation(childAt);
                            if (e > max) {
                                max = e;
                            }
                        }
                    }
                    // One above the highest other visible child. For example, neighbours at 0 and
                    // 4 give 5, and with no neighbours the row gets 1.
                    float newElevation = 1f + max;
                    ViewCompat.setElevation(itemView, newElevation);
                    itemView.setTag(R.id.item_touch_helper_previous_elevation, originalElevation);
                }
            }
            // The drag offset is applied on every frame, active or not, so the row follows the
            // finger and then settles back.
            itemView.setTranslationX(dX);
            itemView.setTranslationY(dY);
        }
    }
}
