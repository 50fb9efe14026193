package core.util;

import app.util.ViewUtils;

/**
 * Number to text.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /** A colour as the colour cards show it: "#RRGGBB". */
    public static String fromInt(int value) {
        return ViewUtils.colorToHex(value);
    }
}
