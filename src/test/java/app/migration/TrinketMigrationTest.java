/*
 * Tests the Realm schema migration from version 1 for a trinket realm and for the app config
 * realm. Each test writes an object through a version-1 configuration built straight from its
 * module. It then reopens the data the way the app does, which migrates it, and checks the fields
 * the migration resets or sets.
 */
package app.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.content.ContextCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.trinket.config.SaveConfigTransaction;
import app.ui.dialog.SaveTrinketTransaction;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import ru.ixtenix.oleg.gsm.trinket.GSMTrinket;
import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.model.AppConfig;
import ru.ixtenix.oleg.gsm.trinket.model.Trinket;
import ru.ixtenix.oleg.gsm.trinket.realm.AppConfigModules;
import ru.ixtenix.oleg.gsm.trinket.realm.TrinketModules;

@RunWith(RobolectricTestRunner.class)
public class TrinketMigrationTest {

    @Test
    public void versionOneTrinketGetsTheColourDefaultsAndNoCallSimSlot() {
        Trinket old = new Trinket();
        old.setName("Old");
        old.setCallSimSlot(1);
        old.setColorBody(0x123456);
        old.setColorDisplay(0x654321);
        old.setColorLogIncomingRead(7);
        // This mimics an old file: only TrinketModules at schema version 1, under the name a
        // trinket realm uses.
        RealmConfiguration v1 = new RealmConfiguration.Builder().name("trinket2.realm").schemaVersion(1)
                .modules(new TrinketModules()).build();
        try (Realm realm = Realm.getInstance(v1)) {
            realm.executeTransaction(new SaveTrinketTransaction(old));
        }

        Context context = GSMTrinket.instance.localizedContext;
        // The realm is opened as "trinket2" without the suffix, so the test relies on
        // openNamedRealm reaching the file written above.
        try (Realm realm = GSMTrinket.openNamedRealm("trinket2")) {
            Trinket migrated = realm.where(Trinket.class).findFirst();
            assertEquals("Old", migrated.getName());
            // The values set before saving are expected to be replaced: the call slot and display
            // colour become -1, and the body and read-log colours become their resource colours.
            assertEquals(-1, migrated.getCallSimSlot());
            assertEquals(ContextCompat.getColor(context, R.color.body_color), migrated.getColorBody());
            assertEquals(-1, migrated.getColorDisplay());
            assertEquals(ContextCompat.getColor(context, R.color.log_icon), migrated.getColorLogIncomingRead());
        }
    }

    @Test
    public void versionOneAppConfigTurnsBothNoticesOnAndPostsTheImportantUpdateNotification() {
        RealmConfiguration v1 = new RealmConfiguration.Builder().name("app_config.realm").schemaVersion(1)
                .modules(new AppConfigModules()).build();
        // Deleting the file first leaves the version-1 object as the only app config data,
        // whatever an earlier setup wrote.
        Realm.deleteRealm(v1);
        AppConfig old = new AppConfig();
        old.setShowBatteryOptimizationDialog(false);
        old.setShowFullVersionDialog(false);
        try (Realm realm = Realm.getInstance(v1)) {
            realm.executeTransaction(new SaveConfigTransaction(old));
        }

        // The assertions below depend on the migration and its notification having happened once
        // this call returns and the default realm is opened.
        GSMTrinket.instance.loadAppLocale();
        try (Realm realm = Realm.getDefaultInstance()) {
            AppConfig migrated = realm.where(AppConfig.class).findFirst();
            assertTrue(migrated.isShowBatteryOptimizationDialog());
            assertTrue(migrated.isShowFullVersionDialog());
        }
        NotificationManager manager = GSMTrinket.instance.getSystemService(NotificationManager.class);
        // The notification with id 0 is expected to carry the important-update text.
        Notification notice = shadowOf(manager).getNotification(0);
        assertEquals(GSMTrinket.instance.localizedContext.getString(R.string.msg_important_update),
                notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Posting on Android O and later needs a registered channel, so the notification's channel
        // must exist.
        assertNotNull(manager.getNotificationChannel(notice.getChannelId()));
    }
}
