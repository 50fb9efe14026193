package app.ui.dialog;

import android.view.View;

/**
 * Click handler that calls l1(false, false) and sends no result.
 */
public final class CancelClickListener implements View.OnClickListener {

    public final AddTrinketDialogFragment fragment;

    public CancelClickListener(AddTrinketDialogFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        fragment.l1(false, false);
    }
}
