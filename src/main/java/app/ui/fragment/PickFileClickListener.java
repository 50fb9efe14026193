/*
 * Click handler that shows AddTrinketDialogFragment for the owning WelcomeFragment with request
 * code 1014.
 */
package app.ui.fragment;

import android.view.View;

import app.ui.dialog.AddTrinketDialogFragment;

public final class PickFileClickListener implements View.OnClickListener {

    public final WelcomeFragment fragment;

    public PickFileClickListener(WelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AddTrinketDialogFragment.show(this.fragment, 1014);
    }

}
