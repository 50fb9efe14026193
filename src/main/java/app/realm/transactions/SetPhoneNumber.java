/*
 * Sets the phone number string on the trinket itself, separate from any base-info record, inside a
 * Realm write transaction. The string is stored as given.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.Trinket;

public final class SetPhoneNumber
        implements Realm.Transaction
{
    public final Trinket trinket;
    public final String phoneNumber;

    @Override
    public final void execute(Realm realm)
    {
        trinket.realmSet$mPhoneNumber(phoneNumber);
    }

    public SetPhoneNumber(Trinket trinket, String phoneNumber)
    {
        this.trinket = trinket;
        this.phoneNumber = phoneNumber;
    }
}
