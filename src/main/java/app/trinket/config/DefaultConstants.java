/*
 * Holds three integer constants, each set to zero in the static initializer.
 */
package app.trinket.config;

public final class DefaultConstants {

    public static final int DEFAULT_VALUE;
    public static final int LOG_LEVEL;
    public static final int STORE_CHANGE_EVENT;

    static {
        DEFAULT_VALUE = 0;
        LOG_LEVEL = 0;
        STORE_CHANGE_EVENT = 0;
    }
}
