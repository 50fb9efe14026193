/*
 * A Robolectric test of a trinket's schedules. It creates two schedules through
 * ScheduleEditFragment, then checks each one's next run, the row texts, switching one off and on,
 * and deleting one with undo. Next runs come from the real clock, so fixNoon first picks a default
 * time zone in which it is 12:00 local time; restoreZone puts the zone back after the test.
 * Expected dates are built by at() from a calendar taken right after. A schedule of another realm
 * is stored beforehand, and the list still shows two rows. Pickers are set through NumberPicker's
 * private setValueInternal.
 */
package app.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import app.alerts.ScheduleInsertTransaction;
import app.trinket.list.ScheduleAdapter;
import app.ui.dialog.TimePickerDialogFragment;
import io.realm.Realm;
import ru.ixtenix.oleg.gsm.trinket.GSMTrinket;
import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.TestSupport;
import ru.ixtenix.oleg.gsm.trinket.model.Schedule;
import ru.ixtenix.oleg.gsm.trinket.model.Time;
import ru.ixtenix.oleg.gsm.trinket.ui.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

    /**
     * Indexed by Calendar.DAY_OF_WEEK, from 1 (Sunday) to 7 (Saturday); index 0 is unused.
     */
    private static final int[] DAY_IDS = {0, R.id.sunday, R.id.monday, R.id.tuesday, R.id.wednesday,
            R.id.thursday, R.id.friday, R.id.saturday};

    /**
     * Captured when the test instance is created, before fixNoon replaces the default.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private MainActivity activity;

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void schedulesGetTheirNextRunsAndAreSwitchedDeletedAndRestored() throws Exception {
        fixNoon();
        Calendar today = Calendar.getInstance();
        openTrinketSettings();
        Schedule other = new Schedule();
        other.setTrinketRealmName("trinket9.realm");
        try (Realm realm = GSMTrinket.openSchedulesRealm()) {
            // Belongs to "trinket9.realm"; the two-row list and the realm filter in stored() leave
            // it out.
            realm.executeTransaction(new ScheduleInsertTransaction(other));
        }
        TestSupport.click(activity, R.id.schedules);
        ScheduleListFragment list = (ScheduleListFragment) TestSupport.current(activity);

        ScheduleEditFragment edit = add("Heating", "");
        // Save is disabled while the command is empty, and choosing it must leave the edit screen
        // current.
        assertFalse(activity.binding.toolbar.getMenu().findItem(R.id.menu_save).isEnabled());
        TestSupport.menu(activity, R.id.menu_save);
        assertEquals(edit, TestSupport.current(activity));
        type(R.id.schedule_command, "T1 ON");
        edit.binding.periodicitySpinner.setSelection(3);
        TestSupport.settle();
        ((CheckBox) edit.getView().findViewById(DAY_IDS[(today.get(Calendar.DAY_OF_WEEK) + 1) % 7 + 1])).performClick();
        NumberPicker count = (NumberPicker) edit.binding.repetitionCountPicker.getChildAt(0);
        // The count picker first shows "∞"; its text field is found through the platform's
        // internal "numberpicker_input" id.
        assertEquals("∞", ((EditText) count.findViewById(Resources.getSystem().getIdentifier("numberpicker_input", "id", "android"))).getText().toString());
        scroll(count, 5);
        // At local noon, 8:30 has passed, so the added 18:45 time gives the next run of today at
        // 18:45.
        setTime(edit, 0, 8, 30);
        edit.binding.addTimeButton.performClick();
        TestSupport.settle();
        pickTime(18, 45);
        TestSupport.menu(activity, R.id.menu_save);

        edit = add("Boiler", "B OFF");
        // The only time, 7:15, has passed by noon, so the next run is expected tomorrow at 7:15.
        setTime(edit, 0, 7, 15);
        TestSupport.menu(activity, R.id.menu_save);

        Schedule heating = stored("Heating");
        assertEquals("T1 ON", heating.getCommand());
        assertEquals(at(today, 0, 18, 45), heating.getNextRun());
        assertEquals(5, heating.getCount());
        assertEquals(at(today, 1, 7, 15), stored("Boiler").getNextRun());
        RecyclerView rows = list.binding.recyclerView;
        assertEquals(2, list.adapter.getItemCount());
        ScheduleAdapter.ScheduleViewHolder first = row(rows, 0);
        assertEquals("Heating", first.binding.titleText.getText().toString());
        // The summary is the next-run text, formatted with the adapter's dateFormat, followed
        // directly by the runs-left text.
        assertEquals(activity.getString(R.string.schedule_next_run, list.adapter.dateFormat.format(heating.getNextRun()))
                + activity.getString(R.string.schedule_runs_left, 5), first.binding.summaryText.getText().toString());

        // Switching off clears the stored next run and shows the disabled text; switching back on
        // must recompute today at 18:45.
        first.binding.enableSwitch.performClick();
        assertNull(stored("Heating").getNextRun());
        assertEquals(activity.getString(R.string.schedule_disabled), first.binding.summaryText.getText().toString());
        first.binding.enableSwitch.performClick();
        assertEquals(at(today, 0, 18, 45), stored("Heating").getNextRun());
        assertTrue(first.binding.enableSwitch.isChecked());

        // Row 1 is "Boiler"; the swipe removes its stored record, and undo must store it again
        // with the same next run and at the same row.
        TestSupport.swipe(rows, 1);
        assertEquals(1, list.adapter.getItemCount());
        assertNull(stored("Boiler"));
        TestSupport.undo(list.snackbar);
        assertEquals(2, list.adapter.getItemCount());
        assertEquals(at(today, 1, 7, 15), stored("Boiler").getNextRun());
        assertEquals("Boiler", row(rows, 1).binding.titleText.getText().toString());
    }

    /** The rules read "now" from the system clock (Calendar, new Date()), which a test cannot set: the zone is chosen so that it is 12:00 here. */
    private static void fixNoon() {
        long day = 24 * 3_600_000L;
        // Milliseconds since UTC midnight, cut down to whole minutes.
        long sinceMidnight = System.currentTimeMillis() % day / 60_000L * 60_000L;
        // The offset is 12 h minus that time, wrapped into [-12 h, 12 h). At 09:30 UTC: 43,200,000
        // − 34,200,000 = 9,000,000 ms, which is +2:30, so local time is 12:00 plus the current
        // seconds.
        TimeZone.setDefault(new SimpleTimeZone((int) (Math.floorMod(12 * 3_600_000L - sinceMidnight + day / 2, day) - day / 2), "Noon"));
    }

    private static Date at(Calendar today, int days, int hours, int minutes) {
        // Cloned so the shared calendar is not changed; the day is added before the time fields
        // are set.
        Calendar run = (Calendar) today.clone();
        run.add(Calendar.DAY_OF_YEAR, days);
        run.set(Calendar.HOUR_OF_DAY, hours);
        run.set(Calendar.MINUTE, minutes);
        run.set(Calendar.SECOND, 0);
        run.set(Calendar.MILLISECOND, 0);
        return run.getTime();
    }

    /**
     * Opens a new edit screen from the menu and types the name and command into it.
     */
    private ScheduleEditFragment add(String name, String command) {
        TestSupport.menu(activity, R.id.menu_add);
        type(R.id.schedule_name, name);
        type(R.id.schedule_command, command);
        return (ScheduleEditFragment) TestSupport.current(activity);
    }

    /**
     * Clicks the time row at that position to open the time picker, then sets it.
     */
    private void setTime(ScheduleEditFragment edit, int position, int hours, int minutes) throws Exception {
        edit.binding.timeList.findViewHolderForAdapterPosition(position).itemView.performClick();
        TestSupport.settle();
        pickTime(hours, minutes);
    }

    /**
     * The picker must already be showing; hours are set before minutes, then OK is clicked and the
     * screen settled.
     */
    private void pickTime(int hours, int minutes) throws Exception {
        TimePickerDialogFragment picker = (TimePickerDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("TimePickerDialogFragment");
        scroll(picker.binding.hoursPicker, hours);
        scroll(picker.binding.minutesPicker, minutes);
        picker.binding.includedButtons.okButton.performClick();
        TestSupport.settle();
    }

    /** Sets the value as a fling on the picker ends, which tells its listener. */
    private static void scroll(NumberPicker picker, int value) throws Exception {
        // setAccessible is needed because the method is private to NumberPicker.
        Method setValue = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        setValue.setAccessible(true);
        setValue.invoke(picker, value, true);
    }

    private static Schedule stored(String name) {
        try (Realm realm = GSMTrinket.openSchedulesRealm()) {
            // Only schedules of "trinket0.realm" are searched; the first one with a matching name
            // is returned, and null if none matches.
            for (Schedule schedule : realm.where(Schedule.class).equalTo("mTrinketRealmName", "trinket0.realm").findAll()) {
                if (schedule.getName().equals(name)) return schedule;
            }
            return null;
        }
    }

    private static ScheduleAdapter.ScheduleViewHolder row(RecyclerView rows, int position) {
        return (ScheduleAdapter.ScheduleViewHolder) rows.findViewHolderForAdapterPosition(position);
    }

    private void openTrinketSettings() {
        activity = TestSupport.startAgreed();
        // Turned off so the schedules click opens the list directly instead of the battery notice.
        activity.appConfig.setShowBatteryOptimizationDialog(false);
        TestSupport.addTrinket(activity, "Gate", "+7 916 123-45-67");
    }

    /**
     * Types into a field of whatever fragment is current, then settles so listeners on that field
     * run.
     */
    private void type(int field, String text) {
        ((EditText) TestSupport.current(activity).getView().findViewById(field)).setText(text);
        TestSupport.settle();
    }
}
