/*
 * Touch handler for the input field of IncomingFormatDialog that first clicks the mode radio
 * button and then lets the field handle the same touch.
 */
package app.ui.dialog;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import app.databinding.RadioChoiceBinding;

public final class ColorPickerTouchListener implements View.OnTouchListener {
    @NonNull
    public final IncomingFormatDialog owner;

    public ColorPickerTouchListener(@NonNull IncomingFormatDialog owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        // touching the input also selects the mode that uses it
        ((RadioChoiceBinding) owner.binding).radioButton.performClick();
        ((RadioChoiceBinding) owner.binding).radioButton.onTouchEvent(motionEvent);
        // The field's own return value decides whether the touch counts as consumed.
        return owner.binding.inputField.onTouch(view, motionEvent);
    }
}
