package app.ui.fragment;

import android.net.Uri;

import app.ui.dialog.ImagePickerDialog;

public final class IconPickListener implements k.a.a.e_2.b {

	public final EditActionFragment host;

	public IconPickListener(EditActionFragment host) {
		this.host = host;
	}

	@Override
	public final void a(k.a.a.a icon) {
		int iconNumber = icon.d;
		String emptyPath = "";
		// Any number other than -1 selects a built-in icon and clears the custom URI; -1 opens the
		// image picker instead.
		if (iconNumber != -1) {
			host.actionItem.getLeftButton().setIconNumber(icon.d);
			host.actionItem.getLeftButton().setIconUri("");
			host.updateLeftIcon();
		} else {
			// custom image: open the picker with the current file path unless it is a bundled resource
			String iconUri = host.actionItem.getLeftButton().getIconUri();
			ImagePickerDialog.showImagePicker(host, 1,
					!iconUri.startsWith("android.resource") ? Uri.parse(iconUri).getEncodedPath() : emptyPath);
		}
	}
}
