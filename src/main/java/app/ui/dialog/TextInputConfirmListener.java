/*
 * Closes the text input dialog and returns the trimmed text with RESULT_OK.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public final class TextInputConfirmListener implements View.OnClickListener {
    public final TextInputDialog dialog;

    public TextInputConfirmListener(TextInputDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view){
        dialog.dismiss();
        String s = dialog.binding.input.getText().toString().trim();
        // All arguments are copied back before "result" is added, so a caller's extras return with
        // the answer. For example, "  abc " arrives as "abc".
        Intent data = new Intent().putExtras(dialog.getArguments()).putExtra("result", s);
        dialog.sendResult(Activity.RESULT_OK, data);
    }
}
