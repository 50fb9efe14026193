/*
 * Cancel button of LogMessageDialog: it only dismisses the dialog, with no result sent.
 */
package app.ui.dialog;

import android.view.View;

import androidx.annotation.NonNull;

public final class LogMessageCancelListener implements View.OnClickListener {
    @NonNull
    public final LogMessageDialog owner;

    public LogMessageCancelListener(@NonNull LogMessageDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        owner.dismiss();
    }
}
