package app.ui.dialog;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.Trinket;

/**
 * Runs inside a Realm transaction, so the delete and the insert commit together.
 */
public final class SaveTrinketTransaction implements Realm.Transaction {

    public final Trinket trinket;

    public SaveTrinketTransaction(Trinket trinket) {

        this.trinket = trinket;
    }

    @Override
    public void execute(Realm realm) {

        // Очищает базу и сохраняет в неё только этот блок
        realm.deleteAll();
        realm.insertOrUpdate(trinket);
    }
}
