/*
 * Keeps the incoming format dialog in step with its input: each edit re-checks the OK button and
 * moves the bold span.
 */
package app.ui.dialog;

import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;

/**
 * Выделяет жирным три символа маски, начиная с первой доступной для ввода позиции
 */
public class MaskTextWatcher implements TextWatcher {

    public final IncomingFormatDialog dialog;

    public MaskTextWatcher(IncomingFormatDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        dialog.updateSubmitState();
    }

    @Override
    public void afterTextChanged(Editable s) {

        int index = dialog.binding.inputField.getFirstAllowedPosition();

        s.removeSpan(dialog.spanStyle);
        // Removing the span first keeps only one. Example: a first allowed position of 2 bolds
        // positions 2 to 5. INCLUSIVE_EXCLUSIVE lets text typed at the span's start join it.
        s.setSpan(dialog.spanStyle, index, index + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }
}
