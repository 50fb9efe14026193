/*
 * DialogInterface button listener for FingerprintDialog that only closes the dialog; the dialog
 * and button id it receives are not used.
 */
package app.ui.dialog;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

public final class ResetOnClickListener implements DialogInterface.OnClickListener {
    @NonNull
    public final FingerprintDialog owner;

    public ResetOnClickListener(@NonNull FingerprintDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        // Only dismisses; onDismiss then reports the result.
        owner.dismiss();
    }
}
