/*
 * Stateless NumberPicker formatter that pads values to two digits using the default locale's
 * digits, so 5 becomes "05" and 23 stays "23".
 */
package app.ui.dialog;

import android.widget.NumberPicker;

import androidx.annotation.NonNull;

import java.util.Locale;

public final class TwoDigitFormatter implements NumberPicker.Formatter {

    public static final TwoDigitFormatter INSTANCE = new TwoDigitFormatter();

    @NonNull
    @Override
    public final String format(int value) {
        return String.format(Locale.getDefault(), "%02d", value);
    }
}
