/*
 * Receives swipe dismissals and drag moves by adapter position. The boolean from onItemMove goes
 * back to ItemTouchHelper.
 */
package app.trinket.list.listener;

public interface ItemMoveListener {

    void onItemDismiss(int position);

    boolean onItemMove(int fromPosition, int toPosition);
}
