/*
 * Saves a trinket with one SMS button through SaveTrinketTransaction, then reopens its realm to
 * read the name and button back, change the command and see the change kept. The realm is written
 * as trinket4.realm and read as trinket4, so the test expects both names to reach the same data,
 * and expects another name, trinket5, to hold no trinket.
 */
package ru.ixtenix.oleg.gsm.trinket.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.dialog.SaveTrinketTransaction;
import io.realm.Realm;
import ru.ixtenix.oleg.gsm.trinket.GSMTrinket;

@RunWith(RobolectricTestRunner.class)
public class TrinketStoreTest {

    @Test
    public void savedTrinketIsFoundByNameWithItsButtonsAndKeepsLaterChanges() {
        Trinket trinket = new Trinket();
        trinket.setId(4);
        trinket.setName("Gate");
        ActionItem action = new ActionItem();
        action.getLeftButton().setCommand("OPEN");
        action.getLeftButton().setType(TrinketButton.Type.SMS);
        trinket.addActionItem(action);
        try (Realm realm = GSMTrinket.openNamedRealm("trinket4.realm")) {
            realm.executeTransaction(new SaveTrinketTransaction(trinket));
        }

        try (Realm realm = GSMTrinket.openNamedRealm("trinket4")) {
            Trinket found = realm.where(Trinket.class).findFirst();
            assertEquals("Gate", found.getName());
            TrinketButton button = found.getActions().get(0).getLeftButton();
            assertEquals("OPEN", button.getCommand());
            assertEquals(TrinketButton.Type.SMS, button.getType());
            // The command is changed with no transaction opened here, yet the next open must read
            // CLOSE.
            button.setCommand("CLOSE");
        }
        try (Realm realm = GSMTrinket.openNamedRealm("trinket4")) {
            assertEquals("CLOSE", realm.where(Trinket.class).findFirst().getActions().get(0).getLeftButton().getCommand());
        }
        try (Realm other = GSMTrinket.openNamedRealm("trinket5")) {
            assertNull(other.where(Trinket.class).findFirst());
        }
    }
}
