package ru.ixtenix.oleg.gsm.trinket;

import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import ru.ixtenix.oleg.gsm.trinket.ui.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 20; i++) { ShadowLooper.idleMainLooper(); org.robolectric.shadows.ShadowLooper.runUiThreadTasksIncludingDelayedTasks(); }
        Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.fragment);
        System.out.println("CURRENT FRAGMENT: " + f);
        assertNotNull(f);
    }
}
