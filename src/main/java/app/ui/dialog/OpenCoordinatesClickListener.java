/*
 * Opens CoordinatesFragment from LogMessageDialog, passing on the dialog's realmName and text
 * arguments, and then closes the dialog.
 */
package app.ui.dialog;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.navigation.BaseActivity;
import app.ui.fragment.CoordinatesFragment;

public final class OpenCoordinatesClickListener implements View.OnClickListener {
    @NonNull
    public final LogMessageDialog owner;

    public OpenCoordinatesClickListener(@NonNull LogMessageDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        // Assumes the host is a BaseActivity; the cast throws otherwise.
        BaseActivity activity = (BaseActivity) owner.getActivity();
        // Missing arguments are passed on as null.
        String realmName = owner.getArguments().getString("realmName");
        String text = owner.getArguments().getString("text");
        Fragment fragment = new CoordinatesFragment();
        fragment.getArguments().putString("realmName", realmName);
        fragment.getArguments().putString("text", text);
        activity.showFragment(fragment, true);
        owner.dismiss();
    }
}
