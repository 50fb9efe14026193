/*
 * Applies a choice from the icon picker to the edited action's left button. A bundled icon is
 * stored by number with an empty URI and shown at once; icon number -1 instead opens the image
 * picker with request code 1.
 */
package app.ui.fragment;

import android.net.Uri;

import app.ui.dialog.ImagePickerDialog;
import iconpicker.core.IconChoice;
import iconpicker.core.IconPicker;

public final class IconPickListener implements IconPicker.Listener {

	public final EditActionFragment host;

	public IconPickListener(EditActionFragment host) {
		this.host = host;
	}

	@Override
	public final void onIconSelected(IconChoice icon) {
		int iconNumber = icon.iconNumber;
		String emptyPath = "";
		// -1 marks the custom-image choice rather than a bundled icon number.
		if (iconNumber != -1) {
			host.actionItem.getLeftButton().setIconNumber(icon.iconNumber);
			host.actionItem.getLeftButton().setIconUri("");
			host.updateLeftIcon();
		} else {
			// custom image: open the picker with the current file path unless it is a bundled resource
			String iconUri = host.actionItem.getLeftButton().getIconUri();
			ImagePickerDialog.showPicker(host, 1,
					!iconUri.startsWith("android.resource") ? Uri.parse(iconUri).getEncodedPath() : emptyPath);
		}
	}
}
