/*
 * Cancel button of RequestEditDialog: it only dismisses, so no result is sent and the target
 * fragment gets no callback.
 */
package app.ui.dialog;

import android.view.View;

import androidx.annotation.NonNull;

public final class CommandCancelClickListener implements View.OnClickListener {
    @NonNull
    public final RequestEditDialog owner;

    public CommandCancelClickListener(@NonNull RequestEditDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        owner.dismiss();
    }
}
