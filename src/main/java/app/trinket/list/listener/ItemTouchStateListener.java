package app.trinket.list.listener;

/**
 * Touch-state hooks for row holders. TrinketTouchCallback.clearView calls onItemSelected after resetting
 * the row.
 */
public interface ItemTouchStateListener {

    void onItemSelected();
    void onItemCleared();
}
