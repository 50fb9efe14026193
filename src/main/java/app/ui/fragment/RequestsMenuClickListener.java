/*
 * Opens a popup menu anchored to the trinket frame, listing the names of the trinket's first
 * position requests. Each menu item id is the request's index, which ItemHolder receives on
 * selection.
 */
package app.ui.fragment;

import android.view.Gravity;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;

import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.model.RequestItem;

public final class RequestsMenuClickListener implements View.OnClickListener {

	public final TrinketFragment host;
	public final int position;

	public RequestsMenuClickListener(TrinketFragment host, int position) {
		this.host = host;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		ContextThemeWrapper popupContext = new ContextThemeWrapper(host.binding.frame.getContext(), R.style.RequestsPopupTheme);
		PopupMenu popupMenu = new PopupMenu(popupContext, host.binding.frame);
		// Only requests before position are listed; position 0 gives an empty menu, and a position
		// beyond the request count makes get(i) fail.
		for (int i = 0; i < position; i++) {
			popupMenu.getMenu().add(0, i, 0, ((RequestItem) host.trinket.getRequests().get(i)).getName());
		}
		// Selecting an item is handled by ItemHolder.
		popupMenu.setOnMenuItemClickListener(new ItemHolder(host));
		// show the popup at the top end of the anchor (throws without an anchor)
		popupMenu.setGravity(Gravity.TOP | Gravity.END);
		popupMenu.show();
	}
}
