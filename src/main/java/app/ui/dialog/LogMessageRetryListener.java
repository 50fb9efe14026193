package app.ui.dialog;

import android.view.View;

public final class LogMessageRetryListener implements View.OnClickListener{
    public final BatteryOptimizationDialog dialog;

    public LogMessageRetryListener(BatteryOptimizationDialog dialog){
        this.dialog = dialog;
    }

    /**
     * Dismisses, then calls respAllowed; unlike BatteryOptimizationListener it opens no settings
     * screen.
     */
    @Override
    public final void onClick(View view){
        BatteryOptimizationDialog dialog = this.dialog;
        dialog.dismiss();
        dialog.respAllowed();
    }
}
