/*
 * Submit button of IncomingFormatDialog: it hides the keyboard, closes the dialog and sends an
 * integer result chosen by the selected mode.
 */
package app.ui.dialog;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import app.databinding.BaseMaskedInputBinding;
import app.util.ViewUtils;

public final class SubmitValueClickListener implements View.OnClickListener {
    @NonNull
    public final IncomingFormatDialog owner;

    public SubmitValueClickListener(@NonNull IncomingFormatDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        ViewUtils.hideKeyboard(owner.binding.inputField);
        int value = 0;
        owner.dismiss();
        BaseMaskedInputBinding binding = owner.binding;
        // Modes 0 and 1 give -1 and 0, mode 2 gives the number typed in the input
        int result = binding.mIndex - 1;
        if (result == 1) {
            // Empty, non-numeric or out-of-range text such as "" or "99999999999" throws
            // NumberFormatException, which leaves 0.
            try {
                value = Integer.parseInt(binding.inputField.getUnmaskedText());
            } catch (Exception e) {
                // not a number: the result stays 0
            }
            result = value;
        }
        // Result code -1 is Activity.RESULT_OK. An index above 2, such as 3, is sent unchanged as
        // 2.
        owner.sendResult(-1, new Intent().putExtra("result", result));
    }
}
