package ru.ixtenix.oleg.gsm.trinket.realm;

import io.realm.annotations.RealmModule;

import ru.ixtenix.oleg.gsm.trinket.model.Trinket;
import ru.ixtenix.oleg.gsm.trinket.model.ActionItem;
import ru.ixtenix.oleg.gsm.trinket.model.RequestItem;
import ru.ixtenix.oleg.gsm.trinket.model.TrinketButton;
import ru.ixtenix.oleg.gsm.trinket.model.LogMessage;

/**
 * The model classes stored in each trinketN.realm.
 */
@RealmModule(classes = {Trinket.class, ActionItem.class, RequestItem.class, TrinketButton.class, LogMessage.class})
public class TrinketModules {
}
