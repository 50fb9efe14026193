/*
 * Closes the battery-optimization dialog and calls disableBatteryDialogIfChecked. It then opens
 * the system battery-optimization settings, or the general settings screen when nothing handles
 * that one.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

public final class BatteryOptimizationListener implements View.OnClickListener{
    public final BatteryOptimizationDialogFragment dialog;

    public BatteryOptimizationListener(BatteryOptimizationDialogFragment dialog){
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view){
        final int SDK_INT = Build.VERSION.SDK_INT;
        dialog.dismiss();
        dialog.disableBatteryDialogIfChecked();
        Activity context = dialog.getActivity();
        // That settings action exists only from API 23, and a detached fragment has no Activity to
        // resolve the Intent with.
        if (SDK_INT < Build.VERSION_CODES.M || context == null){
            return;
        }
        Intent intent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
        ComponentName resolvedActivity = intent.resolveActivity(context.getPackageManager());
        try {
            // Exceptions from starting either screen are swallowed, so a failed launch just leaves
            // the dialog closed.
            if (resolvedActivity == null){
                dialog.startActivity(new Intent(Settings.ACTION_SETTINGS));
            } else {
                dialog.startActivity(intent);
            }
        } catch (Exception x){
            // ignored
        }
    }
}
