package core.util;

/**
 * Callback types the app hands to libraries.
 */
public final class Callbacks {

    private Callbacks() {
    }

    /**
     * Told when the user opens one of the app's push notifications.
     */
    public interface Listener {
        void notificationOpened(Object result);
    }
}
