package ru.ixtenix.oleg.gsm.trinket.realm;

import io.realm.annotations.RealmModule;

import ru.ixtenix.oleg.gsm.trinket.model.AppConfig;
import ru.ixtenix.oleg.gsm.trinket.model.TrinketBaseInfo;

/**
 * The model classes stored in app_config.realm (the default configuration).
 */
@RealmModule(classes = {AppConfig.class, TrinketBaseInfo.class})
public class AppConfigModules {
}
