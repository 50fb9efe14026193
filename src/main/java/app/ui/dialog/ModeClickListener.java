/*
 * Switches IncomingFormatDialog between its three modes when a radio button is clicked, then
 * refreshes the submit state.
 */
package app.ui.dialog;

import android.view.View;

import androidx.annotation.NonNull;

import app.util.ViewUtils;

import ru.ixtenix.oleg.gsm.trinket.R;

public final class ModeClickListener implements View.OnClickListener {
    @NonNull
    public final IncomingFormatDialog owner;

    public ModeClickListener(@NonNull IncomingFormatDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        switch (view.getId()) {
            case R.id.rb1:
                owner.binding.setIndex(0);
                ViewUtils.hideKeyboard(owner.binding.inputField);
                break;
            case R.id.rb2:
                owner.binding.setIndex(1);
                ViewUtils.hideKeyboard(owner.binding.inputField);
                break;
            // Mode 2 takes a typed number, so the keyboard stays up, unlike in modes 0 and 1.
            case R.id.rb3:
                owner.binding.setIndex(2);
                break;
            default:
                break;
        }
        // Pushes the new index to the views now, before updateSubmitState reads them; an unknown
        // id still refreshes.
        owner.binding.executePendingBindings();
        owner.updateSubmitState();
    }
}
