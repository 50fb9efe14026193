/*
 * Handles a button of the go-to-settings dialog: it dismisses the dialog and reads requestCode
 * from its arguments. With openAppSettings, it opens this app's system details screen for a result
 * under that code. Otherwise, when the host is MainActivity, it reports RESULT_CANCELED under the
 * same code directly.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.ComponentActivity;

import ru.ixtenix.oleg.gsm.trinket.GSMTrinket;
import ru.ixtenix.oleg.gsm.trinket.ui.activity.MainActivity;

public final class SettingsClickListener implements DialogInterface.OnClickListener {

    public final GoToSettingsDialog fragment;
    public final boolean openAppSettings;

    public SettingsClickListener(GoToSettingsDialog fragment, boolean openAppSettings) {
        this.fragment = fragment;
        this.openAppSettings = openAppSettings;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int i) {
        fragment.dismiss();
        // getInt yields 0 when no requestCode argument was stored.
        int requestCode = fragment.getArguments().getInt("requestCode");
        ComponentActivity activity = fragment.getActivity();
        if (openAppSettings) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + GSMTrinket.instance.getPackageName()));
            activity.startActivityForResult(intent, requestCode);
        } else if (activity instanceof MainActivity) {
            ((MainActivity) activity).onActivityResult(requestCode, Activity.RESULT_CANCELED,
                    null);
        }
    }

}
