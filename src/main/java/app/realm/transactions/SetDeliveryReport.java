/*
 * Turns the delivery-report flag on the app config on or off inside a Realm write transaction. The
 * boolean is taken from the constructor.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.AppConfig;

public final class SetDeliveryReport implements Realm.Transaction
{
    public final AppConfig config;
    public final boolean deliveryReport;

    @Override
    public final void execute(Realm realm)
    {
        config.realmSet$mDeliveryReport(deliveryReport);
    }

    public SetDeliveryReport(AppConfig config, boolean deliveryReport)
    {
        this.config = config;
        this.deliveryReport = deliveryReport;
    }
}
