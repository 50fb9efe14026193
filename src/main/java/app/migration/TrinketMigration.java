/*
 * Migrates the Trinket schema. From version 1 it adds fifteen color fields and fills them from app
 * color resources, and from version 2 it adds mCallSimSlot set to -1. Raising oldVersion after
 * step one lets a version 1 file pass through both steps in one call. Instances are cached per key
 * in a static map.
 */
package app.migration;

import android.content.Context;
import androidx.core.content.ContextCompat;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.HashMap;

import ru.ixtenix.oleg.gsm.trinket.GSMTrinket;
import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.model.Trinket;

public class TrinketMigration implements RealmMigration {

  public static HashMap<String, TrinketMigration> instances;

  /**
   * Creates the map on first use and returns the same migration object for a given key each time,
   * creating it on the first request.
   */
  public static TrinketMigration getInstance(String key) {
    if (instances == null) {
      instances = new HashMap<>();
    }

    if (!instances.containsKey(key)) {
      instances.put(key, new TrinketMigration());
    }

    return instances.get(key);
  }

  @Override
  synchronized public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
    Context context = GSMTrinket.instance.localizedContext;

    RealmSchema schema = realm.getSchema();
    if (oldVersion == 1 && schema != null) {
      RealmObjectSchema entitySchema = schema.get(Trinket.class.getSimpleName());
      if (entitySchema != null) {
        // Boxed Integer makes these nullable fields; ColorSchemeFunction then writes a value into
        // all fifteen.
        entitySchema.addField("mColorDisplay", Integer.class);
        entitySchema.addField("mColorBody", Integer.class);
        entitySchema.addField("mColorButtons", Integer.class);
        entitySchema.addField("mColorLogIncomingUnread", Integer.class);
        entitySchema.addField("mColorLogIncomingRead", Integer.class);
        entitySchema.addField("mColorLogSendingCommand", Integer.class);
        entitySchema.addField("mColorLogSentCommand", Integer.class);
        entitySchema.addField("mColorLogDeliveredCommand", Integer.class);
        entitySchema.addField("mColorLogDtmfCommand", Integer.class);
        entitySchema.addField("mColorLogOutgoingCall", Integer.class);
        entitySchema.addField("mColorLogUnreadError", Integer.class);
        entitySchema.addField("mColorLogReadError", Integer.class);
        entitySchema.addField("mColorBodyText", Integer.class);
        entitySchema.addField("mColorButtonsText", Integer.class);
        entitySchema.addField("mColorParameterText", Integer.class);
        // Colors come from the localized context and are resolved once here, not once per object.
        entitySchema.transform(new ColorSchemeFunction(
            ContextCompat.getColor(context, R.color.body_color),
            ContextCompat.getColor(context, R.color.log_icon),
            ContextCompat.getColor(context, R.color.parameter_text)));
      }
      oldVersion++;
    }

    if (oldVersion == 2) {
      RealmObjectSchema entitySchema = schema.get(Trinket.class.getSimpleName());
      if (entitySchema != null) {
        // Primitive int makes a required field; the transform then sets every existing Trinket to
        // -1.
        entitySchema.addField("mCallSimSlot", int.class);
        entitySchema.transform(CallSimSlotFunction.instance);
      }
    }
  }
}
