/*
 * Migrates the AppConfig schema one version at a time. From version 1 it turns the battery
 * optimization dialog flag on. From version 2 it adds a full version dialog flag set to true and
 * posts a notification about the update. Step one raises oldVersion, so a version 1 file goes
 * through both steps in one call.
 */
package app.migration;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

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

public class ImportantUpdateMigration implements RealmMigration {

  public static ImportantUpdateMigration instance;

  @Override
  public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
    RealmSchema schema = realm.getSchema();

    if (oldVersion == 1 && schema != null) {
      RealmObjectSchema entitySchema = schema.get(AppConfig.class.getSimpleName());
      if (entitySchema != null) {
        // Sets mShowBatteryOptimizationDialog to true on every stored AppConfig; this step only
        // changes data and adds no field.
        entitySchema.transform(ShowBatteryOptimizationDialogFunction.instance);
      }
      oldVersion++;
    }

    if (oldVersion == 2) {
      RealmObjectSchema entitySchema = schema.get(AppConfig.class.getSimpleName());
      if (entitySchema != null) {
        // The field is added before the transform because the transform writes to it.
        entitySchema.addField("mShowFullVersionDialog", boolean.class);
        entitySchema.transform(ShowFullVersionDialogFunction.instance);
      }

      int defaultValue = DefaultConstants.DEFAULT_VALUE;
      NotificationHelper notificationHelper = GSMTrinket.instance.getDataStore();
      // Stops here with a NullPointerException if the data store is not available, before any
      // notification is built.
      Objects.requireNonNull(notificationHelper);
      Context context = GSMTrinket.instance.localizedContext;
      String message = context.getString(R.string.msg_important_update);
      NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "gsm_trinket_first_incoming_message_channel");
      builder.setContentTitle(context.getString(R.string.app_name));
      builder.setContentText(message);
      NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
      style.bigText(message);
      builder.setStyle(style);
      builder.setSmallIcon(R.drawable.ic_incoming);
      builder.setLargeIcon(notificationHelper.drawableToBitmap(GSMTrinket.instance.localizedContext, R.drawable.ic_incoming));
      builder.setAutoCancel(true);
      builder.setColor(ContextCompat.getColor(GSMTrinket.instance.localizedContext, R.color.colorAccent));
      // Tapping opens MainActivity; FLAG_IMMUTABLE is required for PendingIntents on recent
      // Android versions, and FLAG_UPDATE_CURRENT refreshes a matching earlier intent.
      builder.setContentIntent(PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class),
          PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
      // Notification.FLAG_AUTO_CANCEL
      builder.setAutoCancel(true);
      // With id 0, a later notify using the same id replaces this notification instead of adding
      // another.
      notificationHelper.notificationManager.notify(0, builder.build());
    }
  }
}
