/*
 * Click listener that holds one fixed item position and forwards each click, together with the
 * clicked view, to an ItemClickCallback.
 */
package ui.listener;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {

    public final ItemClickCallback callback;

    public final int position;

    public ClickHandler(ItemClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        callback.onItemClick(position, v);
    }

    public interface ItemClickCallback{
        void onItemClick(int position, View v);
    }
}
