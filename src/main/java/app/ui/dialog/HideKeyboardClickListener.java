/*
 * Button listener for IncomingFormatDialog that hides the soft keyboard of its input field and
 * then dismisses without sending a result.
 */
package app.ui.dialog;

import android.view.View;

import androidx.annotation.NonNull;

import app.util.ViewUtils;

public final class HideKeyboardClickListener implements View.OnClickListener {
    @NonNull
    public final IncomingFormatDialog owner;

    public HideKeyboardClickListener(@NonNull IncomingFormatDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        ViewUtils.hideKeyboard(owner.binding.inputField);
        owner.dismiss();
    }
}
