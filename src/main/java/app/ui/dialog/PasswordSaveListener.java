/*
 * Closes the SMS password dialog and returns the typed password and its position as RESULT_OK
 * extras through sendResult.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import ru.ixtenix.oleg.gsm.trinket.model.Trinket;

public final class PasswordSaveListener implements View.OnClickListener{
    public final SmsPasswordDialog dialog;

    public PasswordSaveListener(SmsPasswordDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view){
        dialog.dismiss();
        Intent data = new Intent();
        data.putExtra("password", dialog.binding.inputField.getText().toString());
        // The position is BEGIN only when the first radio is checked; any other state, including
        // none checked, yields END.
        data.putExtra("passwordPosition", dialog.binding.firstRadio.isChecked() ? Trinket.SmsPasswordPosition.BEGIN : Trinket.SmsPasswordPosition.END);
        dialog.sendResult(Activity.RESULT_OK, data);
    }
}
