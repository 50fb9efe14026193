/*
 * Click handler that dismisses its owning InformationDialog; the clicked view is never read, so
 * any view given this listener acts as a close control.
 */
package app.ui.dialog;

import android.view.View;

import androidx.annotation.NonNull;

public final class InformationCloseListener implements View.OnClickListener {
    @NonNull
    public final InformationDialog owner;

    public InformationCloseListener(@NonNull InformationDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        // Closes the information dialog without sending a result.
        owner.dismiss();
    }
}
