/*
 * Migration step, shared through one instance, that sets mShowBatteryOptimizationDialog to true on
 * each object; ImportantUpdateMigration applies it to AppConfig.
 */
package app.migration;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

public final class ShowBatteryOptimizationDialogFunction implements RealmObjectSchema.Function {

  public static final ShowBatteryOptimizationDialogFunction instance = new ShowBatteryOptimizationDialogFunction();

  @Override
  public void apply(DynamicRealmObject obj) {
    obj.setBoolean("mShowBatteryOptimizationDialog", true);
  }
}
