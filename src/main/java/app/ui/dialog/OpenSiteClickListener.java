package app.ui.dialog;

import android.view.View;

import androidx.annotation.NonNull;

import app.input.SimDialer;

public final class OpenSiteClickListener implements View.OnClickListener {
    @NonNull
    public final FullVersionDialog owner;

    public OpenSiteClickListener(@NonNull FullVersionDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        // Same steps as the confirm button: dismiss, save the checkbox, then open the project site in the
        // browser.
        FullVersionDialog owner = this.owner;
        owner.dismiss();
        owner.disableFullVersionDialog();
        SimDialer.openUrl(owner.getActivity(), "https://project-site.example/");
    }
}
