package app.ui.dialog;

import android.view.View;

/**
 * Click handler that calls dismiss() on the picker and sends no result.
 */
public final class DismissClickListener implements View.OnClickListener {

    public final RingtonePickerDialog fragment;

    public DismissClickListener(RingtonePickerDialog fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismiss();
    }
}
