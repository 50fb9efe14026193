/*
 * Runs backup and restore of trinkets end to end in the activity under Robolectric, with external
 * storage pointed at a temporary folder. seedTrinket writes trinkets and schedules straight into
 * the realms before the activity starts. The tests then work the screens through click, text and
 * dialog, which find views by text and wait for background work. They check the files written and
 * the realm contents afterwards. snapshot and names read back what a restore produced, so a full
 * round trip can be compared with the state before it.
 */
package app.ui.fragment;

import static org.junit.Assert.*;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;

import io.realm.Realm;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import app.alerts.ScheduleInsertTransaction;
import app.ui.dialog.InformationDialog;
import app.ui.dialog.InformationDialogFragment;
import app.ui.dialog.TextInputDialog;
import ru.ixtenix.oleg.gsm.trinket.GSMTrinket;
import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.TestSupport;
import ru.ixtenix.oleg.gsm.trinket.model.ActionItem;
import ru.ixtenix.oleg.gsm.trinket.model.AppConfig;
import ru.ixtenix.oleg.gsm.trinket.model.RequestItem;
import ru.ixtenix.oleg.gsm.trinket.model.Schedule;
import ru.ixtenix.oleg.gsm.trinket.model.Time;
import ru.ixtenix.oleg.gsm.trinket.model.Trinket;
import ru.ixtenix.oleg.gsm.trinket.model.TrinketBaseInfo;
import ru.ixtenix.oleg.gsm.trinket.model.TrinketButton;
import ru.ixtenix.oleg.gsm.trinket.ui.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class BackupRestoreTest {

    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    @Before
    public void setUp() {
        // Every file the app writes or lists lands under the rule's folder, which is removed after
        // each test.
        ShadowEnvironment.setExternalStorageDirectory(storage.getRoot().toPath());
        TestSupport.agree();
    }

    @Test
    public void backupThenRestoreOnFreshInstallGivesEqualTrinketsAndSchedules() throws Exception {
        seedTrinket(0, "Home", "+79160000001", 2);
        // The name holds "/" and ":", which the backup drops from the file name, so it is written
        // as "ABC.ngtb".
        seedTrinket(1, "A/B:C", "+79160000002", 0);
        MainActivity activity = TestSupport.start().get();
        TrinketListFragment list = TestSupport.openTrinketList(activity);
        assertTrue(TestSupport.menu(activity, R.id.menu_backup));
        // The backup menu first shows an information dialog; its btnCancel button must be pressed
        // before the backup screen becomes current.
        click(dialog(activity.getSupportFragmentManager(), InformationDialogFragment.class).requireDialog().findViewById(R.id.btnCancel));

        BackupTrinketsFragment backup = (BackupTrinketsFragment) TestSupport.current(activity);
        View page0 = backup.binding.pager.getChildAt(0);
        click(text(page0, "Home"));
        click(text(page0, "A/B:C"));
        // Both trinkets are ticked on page 0. Next moves the pager to page 1, whose child fragment
        // at index 1 is the folder chooser.
        click(page0.findViewById(R.id.btn_next));
        assertEquals(1, backup.binding.pager.getCurrentItem());
        RestoreFilesFragment folders = (RestoreFilesFragment) backup.getChildFragmentManager().getFragments().get(1);
        click(folders.binding.fab);
        TextInputDialog input = dialog(backup.getChildFragmentManager(), TextInputDialog.class);
        input.binding.input.setText("backups");
        click(input.binding.includedButtons.okButton);
        File dir = new File(storage.getRoot(), "backups");
        // Creating the folder is asynchronous, so the test waits until the chooser's current path
        // is the new folder.
        TestSupport.settleUntil(() -> dir.getAbsolutePath().equals(folders.currentPath));
        // A Home.ngtb already in the folder makes the backup write Home(1).ngtb instead of
        // overwriting it.
        assertTrue(new File(dir, "Home.ngtb").createNewFile());
        // Taken before anything is deleted, so it can be compared with the state after the
        // restore.
        List<String> before = snapshot();
        // In this chooser, cancelButton starts the backup; the test then waits until the trinket
        // list is current again.
        click(folders.binding.cancelButton);

        TestSupport.settleUntil(() -> TestSupport.current(activity) == list);
        assertTrue(new File(dir, "Home(1).ngtb").isFile());
        // Backup files hold MIME Base64 of UTF-8 JSON; only the start of that JSON is fixed here.
        String json = new String(Base64.getMimeDecoder().decode(Files.readAllBytes(new File(dir, "ABC.ngtb").toPath())), StandardCharsets.UTF_8);
        assertTrue(json, json.startsWith("{\"version_code\":39,\"version_name\":\"4.3.4_(Google_Play)\",\"trinket\":{"));
        dialog(activity.getSupportFragmentManager(), InformationDialog.class).dismiss();
        // Each swipe removes row 0, so two swipes delete both trinkets. dismissSnackbar ends the
        // undo window so the deletion is kept.
        TestSupport.swipe(list.binding.recyclerView, 0);
        TestSupport.swipe(list.binding.recyclerView, 0);
        list.dismissSnackbar();
        TestSupport.settle();
        try (Realm sr = GSMTrinket.openSchedulesRealm(); Realm r = GSMTrinket.openNamedRealm("trinket0.realm")) {
            // Checks an empty trinket list, no schedules and no trinket in the first realm file in
            // one string, so a failure shows all three.
            assertEquals("[] 0 null", names() + " " + sr.where(Schedule.class).findAll().size() + " " + r.where(Trinket.class).findFirst());
        }

        assertTrue(TestSupport.menu(activity, R.id.menu_restore));
        RestoreFilesFragment files = (RestoreFilesFragment) TestSupport.current(activity);
        click(text(files.binding.list, "backups"));
        click(text(files.binding.list, "Home(1).ngtb"));
        click(text(files.binding.list, "ABC.ngtb"));
        // Both files are selected; cancelButton then starts the restore.
        click(files.binding.cancelButton);

        TestSupport.settleUntil(() -> TestSupport.current(activity) == list);
        // Equal snapshots mean both trinkets, their phones and their schedules came back
        // unchanged, apart from the renewed ids and file names.
        assertEquals(before, snapshot());
    }

    @Test
    public void backupIntoFolderThatVanishedReportsItAndStaysOnScreen() {
        File sd = new File(storage.getRoot(), "sd");
        assertTrue(sd.mkdir());
        // A subfolder becomes the storage root so it can be deleted after the chooser has listed
        // it, leaving the chosen folder gone when the backup runs.
        ShadowEnvironment.setExternalStorageDirectory(sd.toPath());
        seedTrinket(0, "Home", "+79160000001", 0);
        // agree returns an object whose ads flag is turned off here.
        TestSupport.agree().setDisplayAds(false);
        MainActivity activity = TestSupport.start().get();
        TestSupport.openTrinketList(activity);
        assertTrue(TestSupport.menu(activity, R.id.menu_backup));
        BackupTrinketsFragment backup = (BackupTrinketsFragment) TestSupport.current(activity);
        View page0 = backup.binding.pager.getChildAt(0);
        click(text(page0, "Home"));
        click(page0.findViewById(R.id.btn_next));
        RestoreFilesFragment folders = (RestoreFilesFragment) backup.getChildFragmentManager().getFragments().get(1);
        // The button is enabled only once the listing is ready, so the folder is deleted only
        // after the chooser has shown it.
        TestSupport.settleUntil(folders.binding.cancelButton::isEnabled);
        assertTrue(sd.delete());
        click(folders.binding.cancelButton);

        TestSupport.settleUntil(() -> dialog(backup.getParentFragmentManager(), InformationDialog.class) != null);
        InformationDialog error = dialog(backup.getParentFragmentManager(), InformationDialog.class);
        // A failed write keeps the backup screen current, ends loading and does not recreate the
        // folder.
        assertSame(backup, TestSupport.current(activity));
        assertFalse(backup.binding.loading);
        assertEquals("Cannot write to this folder.", error.binding.textView.getText().toString());
        assertFalse(sd.exists());
    }

    @Test
    public void welcomeRestoreReadsOldGtbFileAndNamesTheBrokenOne() throws Exception {
        File dir = storage.newFolder("old");
        // A file with the backup extension whose content is not a full backup, so one of the two
        // selected files fails.
        Files.write(new File(dir, "broken.ngtb").toPath(), "eyJ0cmlua2V0Ijp7".getBytes(StandardCharsets.UTF_8));
        // An old-format backup is a SQLite file with a settings table of type, name and value rows
        // and a schedules table. The rows below define one trinket with one action and two
        // schedules.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new File(dir, "gate.gtb"), null);
        db.execSQL("CREATE TABLE settings (type INTEGER, name TEXT, value TEXT)");
        db.execSQL("CREATE TABLE schedules (details TEXT, message TEXT, hours INTEGER, minutes INTEGER, days_of_week TEXT)");
        Object[][] settings = {{0, "TRINKET_NAME", "Gate"}, {0, "PHONE_NUMBER", "+79160000003"}, {1, "NUMBER_OF_ACTIONS", "1"},
                {0, "ACTION_NAME_0", "Door"}, {0, "ACTION_OFF_NAME_0", "Close"}, {0, "ACTION_OFF_COMMAND_0", "CLOSE"},
                {2, "ACTION_OFF_AS_CALL0", "false"}, {2, "ACTION_ON_AS_CALL0", "true"}, {2, "BUTTON_PRESSED_VIBRO", "false"}};
        for (Object[] row : settings) db.execSQL("INSERT INTO settings VALUES (?, ?, ?)", row);
        // The days string '15' comes back as Monday and Friday, not Sunday, on a DAYS_OF_WEAK
        // schedule. The empty string in the next row comes back as ONCE.
        db.execSQL("INSERT INTO schedules VALUES ('Morning', 'OPEN', 7, 30, '15')");
        db.execSQL("INSERT INTO schedules VALUES ('Once', 'STATUS', 9, 0, '')");
        db.close();
        MainActivity activity = TestSupport.start().get();
        WelcomeFragment welcome = (WelcomeFragment) TestSupport.current(activity);
        click(welcome.binding.restoreButton);
        RestoreFilesFragment files = (RestoreFilesFragment) TestSupport.current(activity);
        click(text(files.binding.list, "old"));
        click(text(files.binding.list, "gate.gtb"));
        click(text(files.binding.list, "broken.ngtb"));
        // The good file is restored even though the broken one fails, and the error names only the
        // broken file.
        click(files.binding.cancelButton);

        TestSupport.settleUntil(() -> dialog(activity.getSupportFragmentManager(), InformationDialog.class) != null);
        assertSame(files, TestSupport.current(activity));
        InformationDialog error = dialog(activity.getSupportFragmentManager(), InformationDialog.class);
        assertEquals("Could not restore: \"broken.ngtb\"", error.binding.textView.getText().toString());
        assertEquals(List.of("Gate"), names());
        try (Realm r = GSMTrinket.openNamedRealm("trinket0.realm"); Realm sr = GSMTrinket.openSchedulesRealm()) {
            Trinket gate = r.where(Trinket.class).findFirst();
            assertEquals("+79160000003", gate.getPhoneNumber());
            assertFalse(gate.isVibrateOnClick());
            ActionItem door = gate.getActions().get(0);
            assertEquals("Door", door.getName());
            // The action's off name and command become the SMS left button, and ACTION_ON_AS_CALL
            // true makes the right button a call.
            assertEquals(TrinketButton.Type.SMS, door.getLeftButton().getType());
            assertEquals("CLOSE", door.getLeftButton().getCommand());
            assertEquals(TrinketButton.Type.CALL, door.getRightButton().getType());
            List<Schedule> schedules = sr.where(Schedule.class).equalTo("mTrinketRealmName", "trinket0.realm").findAll();
            assertEquals(2, schedules.size());
            Schedule morning = schedules.get(0);
            assertEquals("Morning OPEN 7:30 DAYS_OF_WEAK true true false", morning.getName() + " " + morning.getCommand() + " "
                    + morning.getTime().get(0).getHours() + ":" + morning.getTime().get(0).getMinutes() + " " + morning.getPeriodicity()
                    + " " + morning.isMonday() + " " + morning.isFriday() + " " + morning.isSunday());
            assertEquals(Schedule.Periodicity.ONCE, schedules.get(1).getPeriodicity());
        }
    }

    /**
     * Reads trinket names in stored order from the AppConfig in the default realm, which must
     * already exist.
     */
    private static List<String> names() {
        List<String> names = new ArrayList<>();
        try (Realm r = Realm.getDefaultInstance()) {
            for (TrinketBaseInfo info : r.where(AppConfig.class).findFirst().getTrinkets()) names.add(info.getName());
        }
        return names;
    }

    /**
     * Writes a trinket into realm file trinket<id>.realm and adds schedules numbered 1 to
     * schedules, none when the count is 0. Locale.US keeps the id digits ASCII in any default
     * locale.
     */
    private static void seedTrinket(int id, String name, String phone, int schedules) {
        String realmName = String.format(Locale.US, "trinket%1$d.realm", id);
        Trinket trinket = new Trinket();
        trinket.setId(id);
        trinket.setName(name);
        trinket.setPhoneNumber(phone);
        trinket.setSmsPassword("pw" + id);
        RequestItem request = new RequestItem();
        request.setName("Status");
        request.setCommand("STATUS" + id);
        trinket.addRequestItem(request);
        TestSupport.store(trinket);
        try (Realm r = GSMTrinket.openSchedulesRealm()) {
            for (int i = 1; i <= schedules; i++) {
                Schedule s = new Schedule();
                // Schedule i gets id 10 + i, position i and time 22 h i min, and is on Friday only
                // when i is 2. With a count of 2 this gives "Night 1" at 22:01 on Monday, and
                // "Night 2" at 22:02 on Monday and Friday.
                s.setId(10 + i);
                s.setPosition(i);
                s.setTrinketRealmName(realmName);
                s.setName("Night " + i);
                s.setCommand("ARM" + i);
                s.setMonday(true);
                s.setFriday(i == 2);
                s.setPeriodicity(Schedule.Periodicity.DAYS_OF_WEAK);
                Time t = new Time();
                t.setHours(22);
                t.setMinutes(i);
                s.getTime().add(t);
                r.executeTransaction(new ScheduleInsertTransaction(s));
            }
        }
    }

    /** Trinkets (by name) and their schedules as JSON, without the ids and file names a restore renews. */
    private static List<String> snapshot() {
        Gson gson = new Gson();
        List<String> trinkets = new ArrayList<>();
        List<String> schedules = new ArrayList<>();
        try (Realm config = Realm.getDefaultInstance()) {
            for (TrinketBaseInfo info : config.where(AppConfig.class).findFirst().getTrinkets()) {
                // The file name is derived from the config id, and the assert checks that the
                // trinket stored there carries that same id.
                String realmName = String.format(Locale.US, "trinket%1$d.realm", info.getId());
                try (Realm r = GSMTrinket.openNamedRealm(realmName); Realm sr = GSMTrinket.openSchedulesRealm()) {
                    Trinket t = r.copyFromRealm(r.where(Trinket.class).findFirst());
                    assertEquals(info.getId(), t.getId());
                    // The ids are cleared and the schedules' realm name is replaced by the trinket
                    // name, since a restore renews both; the name still ties schedules to their
                    // trinket.
                    t.setId(0);
                    trinkets.add(info.getName() + " " + info.getPhoneNumber() + " " + gson.toJson(t));
                    for (Schedule stored : sr.where(Schedule.class).equalTo("mTrinketRealmName", realmName).findAll()) {
                        Schedule s = sr.copyFromRealm(stored);
                        s.setId(0);
                        s.setTrinketRealmName(info.getName());
                        schedules.add(gson.toJson(s));
                    }
                }
            }
        }
        // Sorted so the result does not depend on the order in which trinkets are listed or
        // restored.
        trinkets.sort(null);
        schedules.sort(null);
        return List.of(trinkets.toString(), schedules.toString());
    }

    private static void click(View view) {
        // The walk goes up from the found view to the first ancestor with a click listener, since
        // a row's text view usually has none of its own.
        assertTrue(view.isEnabled());
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        TestSupport.settle();
    }

    /**
     * Returns the last fragment of that type in the manager, or null when none is present.
     */
    private static <T extends DialogFragment> T dialog(FragmentManager fm, Class<T> type) {
        T shown = null;
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) shown = type.cast(f);
        }
        return shown;
    }

    private static View text(View root, String text) {
        // Lists fill in the background, so this waits until a view with the text exists.
        TestSupport.settleUntil(() -> find(root, text) != null);
        return find(root, text);
    }

    private static View find(View root, String text) {
        // Searches depth-first in child order and returns the first TextView whose text matches
        // exactly. contentEquals compares any CharSequence, styled text included.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
