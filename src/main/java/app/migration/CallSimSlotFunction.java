/*
 * Migration step that sets mCallSimSlot to -1 on each object it is given, via one shared instance.
 */
package app.migration;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

public final class CallSimSlotFunction implements RealmObjectSchema.Function {

  public static final CallSimSlotFunction instance = new CallSimSlotFunction();

  @Override
  public void apply(DynamicRealmObject obj) {
    obj.setInt("mCallSimSlot", -1);
  }
}
