/*
 * Click listener that opens a text input dialog on the given RestoreFilesFragment, asking for a
 * new folder name with an empty string as the last argument.
 */
package app.ui.fragment;

import android.view.View;

import ru.ixtenix.oleg.gsm.trinket.R;
import app.ui.dialog.TextInputDialog;

public final class NewFolderClickListener implements View.OnClickListener {
    public final RestoreFilesFragment fragment;

    public NewFolderClickListener(RestoreFilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        TextInputDialog.show(fragment, 1016,
                fragment.getString(R.string.new_folder_name), "");
    }
}
