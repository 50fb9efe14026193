/*
 * Button listener that only dismisses ImagePickerDialog; nothing is returned to a target fragment.
 */
package app.ui.dialog;

import android.view.View;

import androidx.annotation.NonNull;

public final class ImagePickerDismissListener implements View.OnClickListener {
    @NonNull
    public final ImagePickerDialog owner;

    public ImagePickerDismissListener(@NonNull ImagePickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        owner.dismiss();
    }
}
