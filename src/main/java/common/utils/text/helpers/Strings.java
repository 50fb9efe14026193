package common.utils.text.helpers;

/**
 * Text helpers.
 */
public final class Strings {

    private Strings() {
    }

    /** The message followed by the value, e.g. "... Received: " + tag. */
    public static String format(String message, Object value) {
        return message + value;
    }
}
