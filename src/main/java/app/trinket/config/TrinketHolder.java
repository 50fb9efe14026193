package app.trinket.config;

import core.util.Callbacks;

import ru.ixtenix.oleg.gsm.trinket.GSMTrinket;

/**
 * Opens the main screen when the user opens one of the app's push notifications.
 */
public final class TrinketHolder implements Callbacks.Listener {
    public final GSMTrinket trinket;

    public TrinketHolder(final GSMTrinket trinket) {
        this.trinket = trinket;
    }

    @Override
    public void notificationOpened(Object result) {
        trinket.openMainActivity();
    }
}
