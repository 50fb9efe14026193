/*
 * Assigns a name string to a trinket base-info record inside a Realm write transaction. The string
 * is stored exactly as passed, with no trimming or checks.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.TrinketBaseInfo;

public final class SetBaseInfoName implements Realm.Transaction
{
    public final TrinketBaseInfo baseInfo;
    public final String name;

    @Override
    public final void execute(Realm realm)
    {
        baseInfo.realmSet$mName(name);
    }

    public SetBaseInfoName(TrinketBaseInfo baseInfo, String name)
    {
        this.baseInfo = baseInfo;
        this.name = name;
    }
}
