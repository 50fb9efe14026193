/*
 * Migration step that sets mShowFullVersionDialog to true on each object; ImportantUpdateMigration
 * adds that field before applying it.
 */
package app.migration;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

public final class ShowFullVersionDialogFunction implements RealmObjectSchema.Function {

  public static final ShowFullVersionDialogFunction instance = new ShowFullVersionDialogFunction();

  @Override
  public void apply(DynamicRealmObject config) {
    config.setBoolean("mShowFullVersionDialog", true);
  }
}
