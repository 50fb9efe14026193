/*
 * Applies a hex colour typed into ColorPickerDialogFragment's text field to its color field and to
 * the picker.
 */
package app.ui.dialog;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import app.input.AppLogger;

public class HexColorTextWatcher implements TextWatcher {

    public final ColorPickerDialogFragment owner;

    public HexColorTextWatcher(ColorPickerDialogFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // only a full "#RRGGBB" value is applied
        if (s == null || s.length() != 7) return;
        try {
            // Color.parseColor also accepts some colour names, so a seven-letter name such as
            // "magenta" passes. Any text it rejects throws, is logged below, and leaves color
            // unchanged.
            owner.color = Color.parseColor(s.toString());
            // Skipped when the text came from the picker itself, since the picker's colour already
            // matches.
            if (owner.binding.colorPicker.getColor() != owner.color) {
                owner.binding.colorPicker.setInitialColor(owner.color);
                owner.binding.colorPicker.reset();
            }
        } catch (Exception e) {
            AppLogger.error(e);
        }
    }
}
