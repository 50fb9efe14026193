package app.migration;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import f.j.b.k_2;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.Objects;

import app.alerts.NotificationHelper;
import app.trinket.config.DefaultConstants;

import ru.ixtenix.oleg.gsm.trinket.GSMTrinket;
import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.model.AppConfig;
import ru.ixtenix.oleg.gsm.trinket.ui.activity.MainActivity;

/**
 * Migration for AppConfig. Steps run in order by bumping oldVersion, so a store at version 1
 * passes through both steps in one call.
 */
public class ImportantUpdateMigration implements RealmMigration {

  public static ImportantUpdateMigration instance;

  @Override
  public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
    RealmSchema schema = realm.getSchema();

    // This step only transforms, so mShowBatteryOptimizationDialog must already exist in the
    // schema.
    if (oldVersion == 1 && schema != null) {
      RealmObjectSchema entitySchema = schema.get(AppConfig.class.getSimpleName());
      if (entitySchema != null) {
        entitySchema.transform(ShowBatteryOptimizationDialogFunction.instance);
      }
      oldVersion++;
    }

    if (oldVersion == 2) {
      RealmObjectSchema entitySchema = schema.get(AppConfig.class.getSimpleName());
      if (entitySchema != null) {
        // The field is added before transform so the function has a field to set to true.
        entitySchema.addField("mShowFullVersionDialog", boolean.class);
        entitySchema.transform(ShowFullVersionDialogFunction.instance);
      }

      int defaultValue = DefaultConstants.DEFAULT_VALUE;
      NotificationHelper notificationHelper = GSMTrinket.instance.getNotificationHelper();
      // The notification below needs the helper. Without it this throws before any building
      // starts, and the migration fails.
      Objects.requireNonNull(notificationHelper);
      Context context = GSMTrinket.instance.localizedContext;
      String message = context.getString(R.string.msg_important_update);
      f.j.b.l_2 builder = new f.j.b.l_2(context, "gsm_trinket_first_incoming_message_channel");
      builder.e(context.getString(R.string.app_name));
      builder.d(message);
      k_2 style = new k_2();
      style.d(message);
      builder.l(style);
      builder.B.icon = R.drawable.ic_incoming;
      builder.h(notificationHelper.drawableToBitmap(GSMTrinket.instance.localizedContext, R.drawable.ic_incoming));
      builder.c(true);
      builder.w = f.j.c.a.b(GSMTrinket.instance.localizedContext, R.color.colorAccent);
      // FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE
      builder.g = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), 201326592);
      // Notification.FLAG_AUTO_CANCEL
      builder.g(16, true);
      // Id 0: any later notify with id 0 replaces this notification.
      notificationHelper.notificationManager.notify(0, builder.a());
    }
  }
}
