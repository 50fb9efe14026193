package app.ui.dialog;

import android.view.View;

/**
 * Click handler that calls dismiss() and sends no result.
 */
public final class CloseClickListener implements View.OnClickListener {

    public final SingleChoiceDialog fragment;

    public CloseClickListener(SingleChoiceDialog fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        fragment.dismiss();
    }
}
