/*
 * OK button of RequestEditDialog that closes the dialog and sends the edited command back to the
 * target fragment.
 */
package app.ui.dialog;

import android.content.Intent;
import android.text.Editable;
import android.view.View;

import androidx.annotation.NonNull;

public final class CommandOkClickListener implements View.OnClickListener {
    @NonNull
    public final RequestEditDialog owner;

    public CommandOkClickListener(@NonNull RequestEditDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        owner.dismiss();
        Intent intent = new Intent();
        // Sends -1 when the dialog was opened without a position.
        intent.putExtra("position", owner.getArguments().getInt("position", -1));
        intent.putExtra("name", owner.getRequestName());
        Editable text = owner.binding.firstInput.getText();
        // A null Editable becomes an empty command; result code -1 is Activity.RESULT_OK.
        intent.putExtra("command", text != null ? text.toString() : "");
        owner.sendResult(-1, intent);
    }
}
