/*
 * Tests that the first start after an update moves data left by older versions into Realm:
 * SharedPreferences keys, the SQLite message log and the SQLite schedules table. Each test first
 * seeds the old stores, then starts MainActivity through TestSupport, expects the start flow to
 * land on WelcomeFragment, and finally reads back the default, trinket and schedules realms. The
 * first test covers the single-trinket layout and also checks that the old stores are gone
 * afterwards. The second covers per-trinket preference files listed by id. oldSchedules builds the
 * shared schedules table from one raw SQL row.
 */
package app.input;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;

import io.realm.Realm;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.fragment.WelcomeFragment;
import ru.ixtenix.oleg.gsm.trinket.GSMTrinket;
import ru.ixtenix.oleg.gsm.trinket.TestSupport;
import ru.ixtenix.oleg.gsm.trinket.model.ActionItem;
import ru.ixtenix.oleg.gsm.trinket.model.AppConfig;
import ru.ixtenix.oleg.gsm.trinket.model.LogMessage;
import ru.ixtenix.oleg.gsm.trinket.model.Schedule;
import ru.ixtenix.oleg.gsm.trinket.model.Trinket;
import ru.ixtenix.oleg.gsm.trinket.model.TrinketBaseInfo;
import ru.ixtenix.oleg.gsm.trinket.model.TrinketButton;
import ru.ixtenix.oleg.gsm.trinket.ui.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class OldVersionMigrationTest {

    @Test
    public void firstStartAfterUpdateFromSingleTrinketVersionMovesPrefsLogAndSchedules() {
        Context context = RuntimeEnvironment.getApplication();
        // The default preferences file of the old versions is named after the package with
        // "_preferences" appended.
        SharedPreferences old = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        // The action's on command is sent as SMS and its off command as a call; the assertions
        // below expect these to become the right SMS button with HEAT1 and the left CALL button.
        old.edit().putBoolean("USER_AGREE_WITH_TERMS", true).putString("GUARDED_OBJECT", "Dacha")
                .putString("PHONE_NUMBER", "+79160000004").putInt("NUMBER_OF_ACTIONS", 1)
                .putString("ACTION_NAME_0", "Heating").putString("ACTION_ON_NAME_0", "On")
                .putString("ACTION_ON_COMMAND_0", "HEAT1").putBoolean("ACTION_ON_AS_CALL0", false)
                .putBoolean("ACTION_OFF_AS_CALL0", true).putBoolean("BUTTON_PRESSED_VIBRO", false)
                .putString("APP_PASSWORD", "12").commit();
        SQLiteDatabase log = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("log.db"), null);
        log.execSQL("CREATE TABLE messages (date INTEGER, send_time TEXT, delivered_time TEXT, details TEXT, message TEXT, color INTEGER)");
        // The send_time text '2000' is expected back as a send date of 2000 ms, and this green row
        // as an INCOMING message.
        log.execSQL("INSERT INTO messages VALUES (1000, '2000', NULL, 'Dacha', 'Temp 20', ?)", new Object[]{Color.GREEN});
        log.setVersion(1);
        log.close();
        // Trinket id '0' with days '67'; the assertions expect Saturday and Sunday set and Monday
        // not.
        oldSchedules(context, "'0', 'Evening', 'HEAT1', 18, 5, '67'");

        // Starting the activity is what runs the migration; everything before this line only
        // writes the old formats.
        MainActivity activity = TestSupport.start().get();

        assertTrue(TestSupport.current(activity) instanceof WelcomeFragment);
        try (Realm config = Realm.getDefaultInstance(); Realm r = GSMTrinket.openNamedRealm("trinket0.realm");
             Realm sr = GSMTrinket.openSchedulesRealm()) {
            AppConfig app = config.where(AppConfig.class).findFirst();
            List<TrinketBaseInfo> trinkets = app.getTrinkets();
            assertEquals(1, trinkets.size());
            // The single old trinket becomes the only entry, keeping its name and number, and its
            // data goes to trinket0.realm.
            assertEquals("Dacha +79160000004", trinkets.get(0).getName() + " " + trinkets.get(0).getPhoneNumber());
            // The old password "12" is expected to be stored as the PIN "1200".
            assertEquals("1200", app.getPinCode());

            Trinket dacha = r.where(Trinket.class).findFirst();
            assertFalse(dacha.isVibrateOnClick());
            ActionItem heating = dacha.getActions().get(0);
            assertEquals("Heating", heating.getName());
            assertEquals(TrinketButton.Type.SMS, heating.getRightButton().getType());
            assertEquals("HEAT1", heating.getRightButton().getCommand());
            assertEquals(TrinketButton.Type.CALL, heating.getLeftButton().getType());
            LogMessage message = r.where(LogMessage.class).findFirst();
            assertEquals(LogMessage.MessageType.INCOMING, message.getType());
            assertEquals("Temp 20 2000", message.getMessage() + " " + message.getSendDate().getTime());

            Schedule evening = sr.where(Schedule.class).findFirst();
            assertEquals("trinket0.realm Evening HEAT1 18:5 true true false", evening.getTrinketRealmName() + " "
                    + evening.getName() + " " + evening.getCommand() + " " + evening.getTime().get(0).getHours() + ":"
                    + evening.getTime().get(0).getMinutes() + " " + evening.isSaturday() + " " + evening.isSunday() + " " + evening.isMonday());
        }
        // After the migration the old agreement key and both old database files are gone.
        assertFalse(old.contains("USER_AGREE_WITH_TERMS"));
        assertFalse(context.getDatabasePath("log.db").exists());
        assertFalse(context.getDatabasePath("schedules.db").exists());
    }

    @Test
    public void firstStartAfterUpdateFromVersion29GivesEachOldTrinketTheNextIdAndKeepsAppSettings() {
        Context context = RuntimeEnvironment.getApplication();
        // The old trinkets are listed in TRINKETS_IDS, and each has its own preferences file named
        // "trinket" plus its id.
        context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit()
                .putBoolean("USER_AGREE_WITH_TERMS", true).putInt("APP_VERSION", 29).putString("TRINKETS_IDS", "2,5")
                .putString("CLICK_PROTECTION", "doppio").putString("TRINKET_DISPLAY_FONT", "18").putBoolean("ADS", false).commit();
        for (String id : new String[]{"2", "5"}) {
            context.getSharedPreferences("trinket" + id, Context.MODE_PRIVATE).edit().putString("TRINKET_NAME", "T" + id)
                    .putString("PHONE_NUMBER", "+7916000000" + id).commit();
        }
        // The row is for old id '5' and has an empty day string.
        oldSchedules(context, "'5', 'Noon', 'PING', 12, 0, ''");

        MainActivity activity = TestSupport.start().get();

        assertTrue(TestSupport.current(activity) instanceof WelcomeFragment);

        try (Realm config = Realm.getDefaultInstance(); Realm sr = GSMTrinket.openSchedulesRealm()) {
            AppConfig app = config.where(AppConfig.class).findFirst();
            List<TrinketBaseInfo> trinkets = app.getTrinkets();
            // The old ids 2 and 5 become 0 and 1, in the order they are listed.
            assertEquals("0 T2 1 T5", trinkets.get(0).getId() + " " + trinkets.get(0).getName() + " "
                    + trinkets.get(1).getId() + " " + trinkets.get(1).getName());
            // The expected mappings are "doppio" to DOUBLE_CLICK, "18" to LARGE, and ADS false to
            // ads turned off.
            assertEquals(AppConfig.ClickProtection.DOUBLE_CLICK, app.getClickProtection());
            assertEquals(AppConfig.FontSize.LARGE, app.getTrinketDisplayFontSize());
            assertFalse(app.isDisplayAds());
            Schedule noon = sr.where(Schedule.class).findFirst();
            // The schedule of old id 5 follows it to trinket1.realm, and with no days it becomes
            // ONCE.
            assertEquals("trinket1.realm Noon ONCE", noon.getTrinketRealmName() + " " + noon.getName() + " " + noon.getPeriodicity());
        }
    }

    /**
     * Each call runs CREATE TABLE without IF NOT EXISTS, so it can run only once per test on a
     * fresh schedules.db; a second call would throw.
     */
    private static void oldSchedules(Context context, String row) {
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("schedules.db"), null);
        db.execSQL("CREATE TABLE schedules (trinket_id TEXT, details TEXT, message TEXT, hours INTEGER, minutes INTEGER, days_of_week TEXT)");
        db.execSQL("INSERT INTO schedules VALUES (" + row + ")");
        db.close();
    }
}
