package ru.ixtenix.oleg.gsm.trinket;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import ru.ixtenix.oleg.gsm.trinket.ui.activity.MainActivity;

/** Starts the app as Android does and lets its main-thread and background work run. */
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

    /** GSMTrinket (from the manifest) is already created; this starts MainActivity and its start flow. */
    public static ActivityController<MainActivity> start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return controller;
    }

    /** The fragment shown in the activity's container. */
    public static Fragment current(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }
}
