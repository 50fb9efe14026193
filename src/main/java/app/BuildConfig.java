package app;

/**
 * The build's constants (the release version, as GSMTrinket logs it).
 */
public final class BuildConfig {
    public static final int VERSION_CODE = 39;
}
