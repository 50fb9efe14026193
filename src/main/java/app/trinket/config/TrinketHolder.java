package app.trinket.config;

import core.util.Callbacks;

import ru.ixtenix.oleg.gsm.trinket.GSMTrinket;

/**
 * Holds the trinket passed at construction and adds no methods of its own to Callbacks.Listener.
 */
public final class TrinketHolder implements Callbacks.Listener {
    public final GSMTrinket trinket;

    public TrinketHolder(final GSMTrinket trinket) {
        this.trinket = trinket;
    }

}
