/*
 * Stores the int GPS coordinates format code on a trinket within a Realm write transaction. The
 * code is written as given; nothing here checks which codes are allowed.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.Trinket;

public final class SetGpsCoordinatesFormat
        implements Realm.Transaction
{
    public final Trinket trinket;
    public final int gpsCoordinatesFormat;

    @Override
    public final void execute(Realm realm)
    {
        trinket.realmSet$mGPSCoordinatesFormat(gpsCoordinatesFormat);
    }

    public SetGpsCoordinatesFormat(Trinket trinket, int gpsCoordinatesFormat)
    {
        this.trinket = trinket;
        this.gpsCoordinatesFormat = gpsCoordinatesFormat;
    }
}
