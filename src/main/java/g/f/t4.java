package g.f;

/**
 * The app's own string helpers that the release merged into this class; BillingManager assembles
 * its signature key with them. This build decodes nothing: both hand the text back unchanged, so
 * the assembled key is not a usable key and no purchase signature verifies against it.
 */
public final class t4 {

    private t4() {
    }

    public static String P(String text) {
        return text;
    }

    public static String c(String text, int shift) {
        return text;
    }
}
