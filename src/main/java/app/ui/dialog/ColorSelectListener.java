/*
 * Closes the color picker, then returns the picker's current color as the "result" extra with
 * RESULT_OK through the dialog's sendResult, so the receiver reads it under that key.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public final class ColorSelectListener implements View.OnClickListener{
    public final ColorPickerDialogFragment dialog;

    public ColorSelectListener(ColorPickerDialogFragment dialog){
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view){
        dialog.dismiss();
        Intent data = new Intent().putExtra("result", dialog.binding.colorPicker.getColor());
        dialog.sendResult(Activity.RESULT_OK, data);
    }
}
