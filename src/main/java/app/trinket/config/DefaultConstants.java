package app.trinket.config;

public final class DefaultConstants {

    /**
     * Assigned in a static block, so this is not a compile-time constant and readers see the
     * runtime value.
     */
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }
}
