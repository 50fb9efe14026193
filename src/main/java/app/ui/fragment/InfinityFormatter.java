/*
 * Formats NumberPicker values as plain decimal text. It keeps no state, so the single INSTANCE can
 * be shared.
 */
package app.ui.fragment;

import com.shawnlin.numberpicker.NumberPicker;

public final class InfinityFormatter implements NumberPicker.Formatter {
    public static final InfinityFormatter INSTANCE = new InfinityFormatter();

    @Override
    public String format(int value) {
        // 101 is shown as infinity
        return value == 101 ? "∞" : String.valueOf(value);
    }
}
