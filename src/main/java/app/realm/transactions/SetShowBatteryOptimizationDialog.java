/*
 * Records on the app config whether the battery optimization dialog should be shown, inside a
 * Realm write transaction. The boolean given to the constructor is stored as is when execute runs.
 */
package app.realm.transactions;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.model.AppConfig;

public final class SetShowBatteryOptimizationDialog implements Realm.Transaction
{
    public final AppConfig config;
    public final boolean showBatteryOptimizationDialog;

    @Override
    public final void execute(Realm realm)
    {
        config.realmSet$mShowBatteryOptimizationDialog(showBatteryOptimizationDialog);
    }

    public SetShowBatteryOptimizationDialog(AppConfig config, boolean showBatteryOptimizationDialog)
    {
        this.config = config;
        this.showBatteryOptimizationDialog = showBatteryOptimizationDialog;
    }
}
