package ru.ixtenix.oleg.gsm.trinket;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.ui.dialog.AddTrinketDialogFragment;
import app.ui.dialog.SaveTrinketTransaction;
import app.ui.dialog.SingleChoiceDialog;
import app.ui.fragment.PinFragment;
import app.ui.fragment.TrinketFragment;
import app.ui.fragment.TrinketListFragment;
import app.ui.fragment.UpdateFinishFragment;
import io.realm.Realm;
import ru.ixtenix.oleg.gsm.trinket.model.AppConfig;
import ru.ixtenix.oleg.gsm.trinket.model.Trinket;
import ru.ixtenix.oleg.gsm.trinket.model.TrinketBaseInfo;
import ru.ixtenix.oleg.gsm.trinket.ui.activity.MainActivity;
import ru.ixtenix.oleg.gsm.trinket.ui.view.KeyboardButton;

/** Starts the app as Android does, drives its screens as a user does and lets its main-thread and background work run. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Runs the main looper, delayed tasks included, until the background tasks have posted back. */
    public static void settle() {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** GSMTrinket (from the manifest) is already created; this starts MainActivity as its launcher icon does. */
    public static ActivityController<MainActivity> start() {
        return start(null);
    }

    /** Starts MainActivity with this intent and waits until its start flow has left the migration screen. */
    public static ActivityController<MainActivity> start(Intent intent) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        settle();
        settleUntil(() -> !(current(controller.get()) instanceof UpdateFinishFragment));
        return controller;
    }

    /** Accepts the user agreement and turns the full-version notice off, as a first start leaves them; the stored settings. */
    public static AppConfig agree() {
        AppConfig config = Realm.getDefaultInstance().where(AppConfig.class).findFirst();
        config.setUserAgreeWithTerms(true);
        config.setShowFullVersionDialog(false);
        return config;
    }

    /** Saves the trinket in trinketN.realm (N its id) and lists it in the app's settings, as adding one does. */
    public static void store(Trinket trinket) {
        try (Realm realm = GSMTrinket.openNamedRealm("trinket" + trinket.getId() + ".realm")) {
            realm.executeTransaction(new SaveTrinketTransaction(trinket));
        }
        TrinketBaseInfo info = new TrinketBaseInfo();
        info.setId(trinket.getId());
        info.setName(trinket.getName());
        info.setPhoneNumber(trinket.getPhoneNumber());
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.where(AppConfig.class).findFirst().addTrinketBaseInfo(info);
        }
    }

    /** The trinket stored in trinketN.realm, null when there is none. */
    public static Trinket trinket(int id) {
        return GSMTrinket.openNamedRealm("trinket" + id + ".realm").where(Trinket.class).findFirst();
    }

    /** The fragment shown in the activity's container. */
    public static Fragment current(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    /** Presses the PIN screen's keypad keys for these digits, then settles. */
    public static void typePin(PinFragment pin, String digits) {
        ViewGroup keypad = pin.binding.getRoot().findViewById(R.id.gridKeyboard);
        for (char digit : digits.toCharArray()) {
            for (int i = 0; i < keypad.getChildCount(); i++) {
                View key = keypad.getChildAt(i);
                if (key instanceof KeyboardButton && ((KeyboardButton) key).getValue() == digit - '0') {
                    key.performClick();
                }
            }
        }
        settle();
    }

    /** Settles until the condition holds, for work that ends on a background thread; fails after 20 s. */
    public static void settleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached");
            settle();
        }
    }

    /** Swipes the list's row at this adapter position sideways with a finger, then settles. */
    public static void swipe(RecyclerView list, int position) {
        swipeLeavingUndo(list, position);
        settle();
    }

    /** Starts the app with the agreement accepted and the full-version notice off: the trinkets screen. */
    public static MainActivity startAgreed() {
        agree();
        return start().get();
    }

    /** Picks this item of the toolbar's options menu, as a tap on it does; false when it is disabled or absent. */
    public static boolean menu(MainActivity activity, int itemId) {
        settle();
        boolean done = activity.binding.toolbar.getMenu().performIdentifierAction(itemId, 0);
        settle();
        return done;
    }

    /** Clicks the view with this id on the screen shown, then settles. */
    public static void click(FragmentActivity activity, int id) {
        current(activity).requireView().findViewById(id).performClick();
        settle();
    }

    /** Picks this row of the SingleChoiceDialog shown and presses its OK, then settles. */
    public static void choose(FragmentActivity activity, int position) {
        SingleChoiceDialog dialog = (SingleChoiceDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("SingleChoiceDialog");
        dialog.binding.list.findViewHolderForAdapterPosition(position).itemView.performClick();
        dialog.binding.includedButtons.okButton.performClick();
        settle();
    }

    /** The first trinket's page on the trinkets screen shown. */
    public static TrinketFragment page(FragmentActivity activity) {
        return (TrinketFragment) current(activity).getChildFragmentManager().getFragments().get(0);
    }

    /** From the trinkets screen: general settings, then their trinkets list. */
    public static TrinketListFragment openTrinketList(MainActivity activity) {
        menu(activity, R.id.menu_settings);
        click(activity, R.id.trinkets_settings);
        return (TrinketListFragment) current(activity);
    }

    /** Adds a trinket through the trinkets screen's menu and the add dialog; its settings screen opens. */
    public static void addTrinket(MainActivity activity, String name, String phone) {
        menu(activity, R.id.menu_add);
        AddTrinketDialogFragment dialog = (AddTrinketDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("AddTrinketDialogFragment");
        dialog.binding.secondInput.setText(name);
        dialog.binding.firstInput.setText(phone);
        dialog.binding.includedButtons.okButton.performClick();
        settle();
    }

    /** Long-presses the row at this adapter position and drags it down by this many rows, then settles. */
    public static void drag(RecyclerView list, int position, int rows) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 50, TimeUnit.MILLISECONDS);
        float to = y + row.getHeight() * (rows + 0.2f);
        for (int i = 1; i <= 10; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x, y + (to - y) * i / 10f, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, to, 0));
        settle();
        // A drawn frame lets the touch helper drop its finished drop animation, as each frame on a device does.
        list.draw(new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** Presses Undo on the bar that a swipe left. */
    public static void undo(Snackbar bar) {
        bar.getView().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        settle();
    }

    /** Swipes the row away as swipe does, but lets only one second pass, so its undo bar (3 s) is still shown. */
    public static void swipeLeavingUndo(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + 10;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x + list.getWidth() * i / 10f, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
                x + list.getWidth(), y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
