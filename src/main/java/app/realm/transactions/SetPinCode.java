/*
 * Stores a PIN code string on the app config inside a Realm write transaction. The string is
 * written exactly as passed to the constructor.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.AppConfig;

public final class SetPinCode implements Realm.Transaction
{
    public final AppConfig config;
    public final String pinCode;

    @Override
    public final void execute(Realm realm)
    {
        config.realmSet$mPinCode(pinCode);
    }

    public SetPinCode(AppConfig config, String pinCode)
    {
        this.config = config;
        this.pinCode = pinCode;
    }
}
