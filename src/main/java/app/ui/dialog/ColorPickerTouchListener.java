package app.ui.dialog;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

public final class ColorPickerTouchListener implements View.OnTouchListener {
    @NonNull
    public final IncomingFormatDialog owner;

    public ColorPickerTouchListener(@NonNull IncomingFormatDialog owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        IncomingFormatDialog owner = this.owner;
        // touching the input also selects the mode that uses it
        owner.binding.customRadio.performClick();
        owner.binding.customRadio.onTouchEvent(motionEvent);
        // The touch is also passed to the radio button and the input. The input's return value
        // decides whether the event is consumed.
        return owner.binding.input.onTouch(view, motionEvent);
    }
}
