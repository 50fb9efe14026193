/*
 * Stores a trinket's int map type code inside a Realm write transaction. The code is written as
 * given, and nothing here checks which values are allowed.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.Trinket;

public final class SetYandexMapType implements Realm.Transaction
{
    public final Trinket trinket;
    public final int yandexMapType;

    @Override
    public final void execute(Realm realm)
    {
        trinket.realmSet$mYandexMapType(yandexMapType);
    }

    public SetYandexMapType(Trinket trinket, int yandexMapType)
    {
        this.trinket = trinket;
        this.yandexMapType = yandexMapType;
    }
}
