package app.ui.dialog;

import android.view.View;

/**
 * Click handler that calls dismiss() and sends no result.
 */
public final class CancelClickListener implements View.OnClickListener {

    public final AddTrinketDialogFragment fragment;

    public CancelClickListener(AddTrinketDialogFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        fragment.dismiss();
    }
}
