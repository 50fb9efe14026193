package app.ui.dialog;

import android.view.View;

public final class LogMessageRetryListener implements View.OnClickListener{
    public final BatteryOptimizationDialogFragment dialog;

    public LogMessageRetryListener(BatteryOptimizationDialogFragment dialog){
        this.dialog = dialog;
    }

    /**
     * Dismisses, then saves the checkbox; unlike BatteryOptimizationListener it opens no settings
     * screen.
     */
    @Override
    public final void onClick(View view){
        dialog.dismiss();
        dialog.disableBatteryDialogIfChecked();
    }
}
