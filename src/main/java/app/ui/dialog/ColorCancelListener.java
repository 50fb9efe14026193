/*
 * Closes the color picker on click and sends no result, unlike ColorSelectListener, which returns
 * the picked color.
 */
package app.ui.dialog;

import android.view.View;

public final class ColorCancelListener implements View.OnClickListener{
    public final ColorPickerDialogFragment dialog;

    public ColorCancelListener(ColorPickerDialogFragment dialog){
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view){
        dialog.dismiss();
    }
}
