/*
 * Shows the edited action's left-button icon when a switch is checked and clears it when
 * unchecked. Checking with no icon URI set picks icon number 1 as a default before refreshing;
 * unchecking resets the URI to empty and the number to 0.
 */
package app.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

public final class DayToggleListener implements CompoundButton.OnCheckedChangeListener {

	public final EditActionFragment host;

	public DayToggleListener(EditActionFragment host) {
		this.host = host;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			host.binding.leftButtonIcon.setVisibility(View.VISIBLE);
			// Keeps any icon already chosen, so re-checking restores it instead of resetting to
			// the default.
			if (TextUtils.isEmpty(host.actionItem.getLeftButton().getIconUri())) {
				host.actionItem.getLeftButton().setIconUri("");
				host.actionItem.getLeftButton().setIconNumber(1);
			}
			host.updateLeftIcon();
		} else {
			host.binding.leftButtonIcon.setVisibility(View.GONE);
			host.actionItem.getLeftButton().setIconUri("");
			host.actionItem.getLeftButton().setIconNumber(0);
		}
	}
}
