/*
 * Closes the text input dialog on click and sends no result, unlike TextInputConfirmListener.
 */
package app.ui.dialog;

import android.view.View;

public final class TextInputCancelListener implements View.OnClickListener{
    public final TextInputDialog dialog;

    public TextInputCancelListener(TextInputDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view){
        dialog.dismiss();
    }
}
