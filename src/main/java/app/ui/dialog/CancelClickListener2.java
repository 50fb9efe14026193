package app.ui.dialog;

import android.view.View;

import androidx.annotation.NonNull;

public final class CancelClickListener2 implements View.OnClickListener {
    @NonNull
    public final LogMessageDialog owner;

    public CancelClickListener2(@NonNull LogMessageDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        // Closes the log message dialog without sending a result.
        owner.dismiss();
    }
}
