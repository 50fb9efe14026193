package app.ui.fragment;

import android.view.View;

import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.model.RequestItem;

/**
 * Shows a popup on the requests button that lists, by name, the requests at indices 0 to position
 * - 1.
 */
public final class RequestsMenuClickListener implements View.OnClickListener {

	public final TrinketFragment host;
	public final int position;

	public RequestsMenuClickListener(TrinketFragment host, int position) {
		this.host = host;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		// The themed context makes the popup use RequestsPopupTheme.
		f.b.f.c popupContext = new f.b.f.c(host.binding.requestsButton.getContext(), R.style.RequestsPopupTheme);
		f.b.g.t0 popupMenu = new f.b.g.t0(popupContext, host.binding.requestsButton);
		for (int i = 0; i < position; i++) {
			popupMenu.a.a(0, i, 0, ((RequestItem) host.trinket.getRequests().get(i)).getName());
		}
		// Selecting an item is handled by RequestMenuItemClickListener.
		popupMenu.d = new RequestMenuItemClickListener(host);
		// show the popup at the top end of the anchor
		f.b.f.i.l_2 popupHelper = popupMenu.c;
		popupHelper.g = 8388661;
		if (!popupHelper.f()) {
			throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
		}
	}
}
