/*
 * Drives the trinkets list through the real activity: adding trinkets from the empty welcome
 * screen and from the menu, reordering and deleting them in the settings list with and without
 * undo, and passing the list's backup, restore, add and row actions through the rewarded-ad
 * prompt. Each test starts the app with the agreement accepted and acts through TestSupport,
 * settling the looper after each step. It then checks both the screen shown and the stored data:
 * the order in the app settings, each trinketN.realm and the schedules realm.
 */
package app.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.dialog.AddTrinketDialogFragment;
import app.ui.dialog.InformationDialogFragment;
import io.realm.Realm;
import ru.ixtenix.oleg.gsm.trinket.GSMTrinket;
import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.TestSupport;
import ru.ixtenix.oleg.gsm.trinket.model.Schedule;
import ru.ixtenix.oleg.gsm.trinket.model.TrinketBaseInfo;
import ru.ixtenix.oleg.gsm.trinket.ui.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class TrinketsTest {

    /**
     * Set by each test from TestSupport.startAgreed before any helper below runs; listed and back
     * both read it.
     */
    private MainActivity activity;

    /**
     * Joins each listed trinket's id and name in the settings' order, so trinkets with ids 0 and 1
     * give "0Gate1Garage", and a drag or a delete shows up as a changed string.
     */
    private String listed() {
        StringBuilder b = new StringBuilder();
        for (TrinketBaseInfo info : activity.appConfig.getTrinkets()) b.append(info.getId()).append(info.getName());
        return b.toString();
    }

    /**
     * Presses Back, then settles so the next screen's fragment changes and stores have run before
     * the next assertion.
     */
    private void back() {
        activity.onBackPressed();
        TestSupport.settle();
    }

    @Test
    public void addsTrinketsFromTheEmptyScreenAndTheMenu() {
        activity = TestSupport.startAgreed();
        ((WelcomeFragment) TestSupport.current(activity)).binding.addButton.performClick();
        TestSupport.settle();
        AddTrinketDialogFragment dialog = (AddTrinketDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("AddTrinketDialogFragment");
        dialog.binding.secondInput.setText("Gate");
        // A name alone leaves OK disabled; the phone typed next enables it.
        assertFalse(dialog.binding.includedButtons.okButton.isEnabled());
        dialog.binding.firstInput.setText("+7 900 123-45-67");
        dialog.binding.includedButtons.okButton.performClick();
        TestSupport.settle();
        // Confirming a new trinket opens its settings screen, which back then closes.
        assertTrue(TestSupport.current(activity) instanceof TrinketSettingsFragment);
        back();
        TestSupport.addTrinket(activity, "Garage", "89007654321");
        back();

        // Ids follow the order of adding, starting at 0.
        assertEquals("0Gate1Garage", listed());
        assertEquals("Gate", TestSupport.trinket(0).getName());
        // The number typed in the dialog is stored without its spaces and dashes, while a bare
        // 89007654321 stays as typed.
        assertEquals("+79001234567", TestSupport.trinket(0).getPhoneNumber());
        assertEquals(1, TestSupport.trinket(1).getId());
        assertEquals("89007654321", TestSupport.trinket(1).getPhoneNumber());
        WelcomeFragment welcome = (WelcomeFragment) TestSupport.current(activity);
        assertEquals(2, welcome.binding.pager.getAdapter().getCount());
        assertEquals(View.GONE, welcome.binding.emptyLayout.getVisibility());
        // The activity title follows the pager: page 0 shows the first trinket's name, and moving
        // to page 1 shows the second.
        assertEquals("Gate", activity.getTitle().toString());
        welcome.binding.pager.setCurrentItem(1);
        TestSupport.settle();
        assertEquals("Garage", activity.getTitle().toString());
    }

    /** A deletion undone keeps everything; one left to time out takes the realm's data and its schedules. */
    @Test
    public void listReordersAndDeletesWithAndWithoutUndo() {
        activity = TestSupport.startAgreed();
        TestSupport.addTrinket(activity, "Gate", "111");
        back();
        TestSupport.addTrinket(activity, "Garage", "222");
        back();
        // One schedule per trinket, each naming its trinket's realm file, so the later deletion
        // can be seen to remove only the deleted trinket's schedule.
        try (Realm schedules = GSMTrinket.openSchedulesRealm()) {
            for (int id = 0; id < 2; id++) {
                Schedule schedule = new Schedule();
                schedule.setId(id);
                schedule.setTrinketRealmName("trinket" + id + ".realm");
                schedules.executeTransaction(r -> r.insertOrUpdate(schedule));
            }
        }
        TrinketListFragment list = TestSupport.openTrinketList(activity);
        RecyclerView rows = list.binding.recyclerView;

        // Dragging row 0 down by one row swaps the two, and the new order is written to the
        // settings at once.
        TestSupport.drag(rows, 0, 1);
        assertEquals("1Garage0Gate", listed());
        // Row 1 is now Gate; swiping it drops it from the list at once, while its undo bar is
        // still up.
        TestSupport.swipeLeavingUndo(rows, 1);
        assertEquals("1Garage", listed());
        assertTrue(list.snackbar.isShown());
        TestSupport.undo(list.snackbar);
        assertEquals("1Garage0Gate", listed());
        assertEquals("Gate", TestSupport.trinket(0).getName());

        // A swipe that settles past the bar's timeout commits the deletion: trinket0.realm is
        // emptied and its schedule goes, while Garage keeps id 1, its realm and its schedule.
        TestSupport.swipe(rows, 1);
        assertEquals("1Garage", listed());
        assertNull(TestSupport.trinket(0));
        try (Realm schedules = GSMTrinket.openSchedulesRealm()) {
            assertEquals(1, schedules.where(Schedule.class).findAll().size());
            assertEquals("trinket1.realm", schedules.where(Schedule.class).findFirst().getTrinketRealmName());
        }
        assertEquals("Garage", TestSupport.trinket(1).getName());

        // Two backs leave the list and the settings, and the welcome pager is left with one page.
        back();
        back();
        assertEquals(1, ((WelcomeFragment) TestSupport.current(activity)).binding.pager.getAdapter().getCount());
    }

    /** With a rewarded ad ready, the list's actions ask first: ads off leads to support, an ad closed early opens nothing, one watched through opens the action. */
    @Test
    public void backupAndRestoreWaitForTheRewardedAd() {
        activity = TestSupport.startAgreed();
        TestSupport.addTrinket(activity, "Gate", "111");
        back();
        TestSupport.openTrinketList(activity);
        // The prompt answered below only appears while an ad is loaded, so this precondition
        // guards the rest of the test.
        assertTrue(activity.isRewardedAdReady());
        // OK in the prompt turns ads off, which leads to the support screen instead of the add
        // dialog.
        TestSupport.menu(activity, R.id.menu_add);
        answerAdDialog(true);
        assertTrue(TestSupport.current(activity) instanceof SupportFragment);
        back();

        TestSupport.menu(activity, R.id.menu_backup);
        // The flag is static, so it is reset in finally; left set, it would also hold for later ad
        // prompts.
        RewardedAd.closedEarly = true;
        try {
            answerAdDialog(false);
        } finally {
            RewardedAd.closedEarly = false;
        }
        // An ad closed early leaves the list shown and opens nothing.
        assertTrue(TestSupport.current(activity) instanceof TrinketListFragment);

        TestSupport.menu(activity, R.id.menu_backup);
        answerAdDialog(false);
        assertTrue(TestSupport.current(activity) instanceof BackupTrinketsFragment);
        back();
        // Three backs go from the backup screen through the list and settings to the trinkets
        // screen, where openTrinketList expects to start.
        back();
        back();

        // Tapping the first row also passes through the prompt, then opens a screen whose
        // arguments name that trinket's realm.
        TestSupport.openTrinketList(activity).binding.recyclerView.getChildAt(0).performClick();
        TestSupport.settle();
        answerAdDialog(false);
        assertEquals("trinket0.realm", TestSupport.current(activity).getArguments().getString("realmName"));
        back();
        back();
        back();

        TestSupport.openTrinketList(activity);
        TestSupport.menu(activity, R.id.menu_restore);
        answerAdDialog(false);
        assertTrue(TestSupport.current(activity) instanceof RestoreFilesFragment);
    }

    /**
     * true presses OK, which turns ads off; false presses Cancel, which in these flows goes on to
     * play the ad.
     */
    private void answerAdDialog(boolean disableAds) {
        InformationDialogFragment dialog = (InformationDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("InformationDialogFragment");
        (disableAds ? dialog.binding.includedButtons.okButton : dialog.binding.includedButtons.cancelButton).performClick();
        TestSupport.settle();
    }
}
