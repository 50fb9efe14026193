/*
 * Launches the app through its manifest's launcher intent under Robolectric and checks that the
 * first fragment is the user agreement, with a visible don't-ask checkbox and an exit-labelled
 * button. It then paints the screen into a bitmap. The full-version dialog has its own window, so
 * it is drawn separately over the dimmed activity view, and the result is saved as PNG.
 */
package ru.ixtenix.oleg.gsm.trinket.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.ui.fragment.UserAgreementFragment;
import ru.ixtenix.oleg.gsm.trinket.GSMTrinket;
import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.TestSupport;

/**
 * The start command: the app's launcher intent on a fresh install. Its first screen (the full-version
 * notice over the user agreement) is drawn to first_screen.png in the build folder.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreenTest {

    @Test
    public void freshInstallShowsTheUserAgreement() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof GSMTrinket);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity activity = TestSupport.start(launch).get();
        // The cast fails the test with a ClassCastException if any other fragment is current.
        UserAgreementFragment agreement = (UserAgreementFragment) TestSupport.current(activity);
        assertTrue(agreement.binding.dontAskCheckBox.isShown());
        assertEquals(app.getString(R.string.btn_exit), agreement.binding.okButton.getText().toString());

        View screen = activity.getWindow().getDecorView();
        Window notice = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("FullVersionDialog"))
                .getDialog().getWindow();
        View dialog = notice.getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        // Imitates the window dim behind the dialog: a dimAmount of 0.6 gives black at alpha (int)
        // 153.0 = 153.
        canvas.drawColor(Color.argb((int) (255 * notice.getAttributes().dimAmount), 0, 0, 0));
        // Centres the dialog: a 1080-wide screen and an 880-wide dialog shift it right by 100.
        canvas.translate((screen.getWidth() - dialog.getWidth()) / 2f, (screen.getHeight() - dialog.getHeight()) / 2f);
        dialog.draw(canvas);

        // The render.dir system property chooses the folder; otherwise it is target, relative to
        // the working directory.
        File out = new File(System.getProperty("render.dir", "target"), "first_screen.png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality 100 is ignored; a false return fails the test.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, os));
        }
    }
}
