/*
 * Sets the SMS password string on a trinket inside a Realm write transaction. The string is stored
 * exactly as passed to the constructor.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.Trinket;

public final class SetSmsPassword implements Realm.Transaction
{
    public final Trinket trinket;
    public final String smsPassword;

    @Override
    public final void execute(Realm realm)
    {
        trinket.realmSet$mSmsPassword(smsPassword);
    }

    public SetSmsPassword(Trinket trinket, String smsPassword)
    {
        this.trinket = trinket;
        this.smsPassword = smsPassword;
    }
}
