package app.ui.dialog;

import android.view.View;

import androidx.annotation.NonNull;

public final class ConfirmClickListener implements View.OnClickListener {
    @NonNull
    public final FullVersionDialog owner;

    public ConfirmClickListener(@NonNull FullVersionDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        // Closes the dialog and saves the checkbox state, exactly as the site button does.
        FullVersionDialog owner = this.owner;
        owner.dismiss();
        owner.disableFullVersionDialog();
    }
}
