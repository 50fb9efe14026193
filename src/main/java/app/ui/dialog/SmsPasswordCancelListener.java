/*
 * Closes the SMS password dialog on click and sends no result, unlike PasswordSaveListener.
 */
package app.ui.dialog;

import android.view.View;

public final class SmsPasswordCancelListener implements View.OnClickListener{
    public final SmsPasswordDialog dialog;

    public SmsPasswordCancelListener(SmsPasswordDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view){
        dialog.dismiss();
    }
}
