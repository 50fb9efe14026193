/*
 * Closes the time picker dialog on click. Only dismiss is called, so no result or calendar value
 * is passed on.
 */
package app.ui.dialog;

import android.view.View;

public final class TimePickerCancelListener implements View.OnClickListener{
    public final TimePickerDialogFragment dialog;

    public TimePickerCancelListener(TimePickerDialogFragment dialog){
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view){
        dialog.dismiss();
    }
}
