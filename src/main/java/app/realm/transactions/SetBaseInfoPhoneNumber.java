/*
 * Writes a phone number string onto a trinket base-info record inside a Realm write transaction.
 * The value is captured at construction and applied unchanged when Realm runs execute.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.TrinketBaseInfo;

public final class SetBaseInfoPhoneNumber implements Realm.Transaction
{
    public final TrinketBaseInfo baseInfo;
    public final String phoneNumber;

    @Override
    public final void execute(Realm realm)
    {
        baseInfo.realmSet$mPhoneNumber(phoneNumber);
    }

    public SetBaseInfoPhoneNumber(TrinketBaseInfo baseInfo, String phoneNumber)
    {
        this.baseInfo = baseInfo;
        this.phoneNumber = phoneNumber;
    }
}
