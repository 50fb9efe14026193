/*
 * Runnable whose run checks that the trinket's event store exists and does nothing else
 * observable.
 */
package app.trinket.config;

import java.util.Objects;

import ru.ixtenix.oleg.gsm.trinket.GSMTrinket;

public final class TrinketInitTask implements Runnable {

    public final GSMTrinket trinket;

    public TrinketInitTask(final GSMTrinket trinket) {
        this.trinket = trinket;
    }

    @Override
    public final void run() {
        // Throws NullPointerException when getEventStore returns null, failing the task at this
        // point.
        Objects.requireNonNull(trinket.getEventStore());
        int defaultValue = DefaultConstants.DEFAULT_VALUE;
    }
}
