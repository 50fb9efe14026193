/*
 * Handles an icon choice for the right button of the edit fragment's action item. A built-in icon
 * number is stored, the image URI is cleared and the icon is redrawn. A choice of -1 instead opens
 * the image picker with request code 2, passing the path of any current custom image.
 */
package app.ui.fragment;

import android.net.Uri;

import androidx.annotation.NonNull;

import app.ui.dialog.ImagePickerDialog;
import iconpicker.core.IconChoice;
import iconpicker.core.IconPicker;

public final class IconSelectionListener implements IconPicker.Listener {

    public final EditActionFragment owner;
    public IconSelectionListener(EditActionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onIconSelected(@NonNull IconChoice icon) {
        if(icon.iconNumber != -1) {
            owner.actionItem.getRightButton().setIconNumber(icon.iconNumber);
            owner.actionItem.getRightButton().setIconUri("");
            owner.updateRightIcon();
        }
        else {
            String imageUri = owner.actionItem.getRightButton().getIconUri();
            String realPath = "";
            // URIs of packaged resources yield no path, so the picker then starts with an empty
            // one.
            if (!imageUri.startsWith("android.resource")) {
                Uri uri = Uri.parse(imageUri);
                realPath = uri.getEncodedPath();
            }
            ImagePickerDialog.showPicker(owner, 2, realPath);
        }
    }
}
