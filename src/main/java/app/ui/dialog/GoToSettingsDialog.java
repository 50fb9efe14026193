/*
 * Shows a non-cancelable alert with a title, a message and one positive button. show() first
 * dismisses any earlier instance found under the class's simple name. It then stores title, text,
 * goToSettings and requestCode as arguments, which onCreateDialog reads back. The button's handler
 * is a SettingsClickListener given the goToSettings flag.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ru.ixtenix.oleg.gsm.trinket.R;

public class GoToSettingsDialog extends BaseDialogFragment{

    public static void show(FragmentManager fragmentManager,
                            int requestCode,
                            String title,
                            String message,
                            boolean goToSettings){
        Fragment existingFragment = fragmentManager.findFragmentByTag(GoToSettingsDialog.class.getSimpleName());
        if (existingFragment != null && existingFragment instanceof GoToSettingsDialog){
            ((GoToSettingsDialog)existingFragment).dismiss();
        }
        GoToSettingsDialog f = new GoToSettingsDialog();
        f.setCancelable(false);
        f.getArguments().putString("title", title);
        f.getArguments().putString("text", message);
        f.getArguments().putBoolean("goToSettings", goToSettings);
        f.getArguments().putInt("requestCode", requestCode);
        f.show(fragmentManager, GoToSettingsDialog.class.getSimpleName());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
        // goToSettings picks the button label: true gives btn_go_to_settings, and false or absent
        // gives btn_ok. The same flag goes to the click handler.
        boolean bothButtons = getArguments().getBoolean("goToSettings", false);
        String positiveButtonText = getString(bothButtons
                ? R.string.btn_go_to_settings
                : R.string.btn_ok);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.Dialog);
        builder.setTitle(getArguments().getString("title", ""));
        builder.setMessage(getArguments().getString("text", ""));
        builder.setPositiveButton(positiveButtonText, new SettingsClickListener(this, bothButtons));
        Dialog dialog = builder.create();
        // Cancel is blocked on both the fragment and the Dialog, and outside touches are ignored,
        // so on the user's side only the button closes it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }
}
