/*
 * Shows one log entry in a bound layout. show() replaces any earlier instance under the class's
 * simple name and uses the given Bundle as the arguments. onCreateDialog fills the binding and the
 * dialog title from those arguments. The OK button closes through LogMessageCancelListener, and
 * the other button is either repurposed to open coordinates or hidden.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.databinding.BaseTextFieldsBinding;

import ru.ixtenix.oleg.gsm.trinket.R;

public class LogMessageDialog extends BaseDialogFragment{

    public BaseTextFieldsBinding binding;

    public static void show(FragmentManager fragmentManager, Bundle extra){
        Fragment existingFragment = fragmentManager.findFragmentByTag(LogMessageDialog.class.getSimpleName());
        if (existingFragment instanceof LogMessageDialog){
            ((LogMessageDialog)existingFragment).dismiss();
        }
        LogMessageDialog f = new LogMessageDialog();
        f.setArguments(extra);
        f.show(fragmentManager, LogMessageDialog.class.getSimpleName());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
        binding = DataBindingUtil.inflate(LayoutInflater.from(requireContext()), R.layout.dlg_log_message, null, false);
        // Argument keys map onto binding properties as they stand: date to title, text to value,
        // error to hint, sentDate to summary, deliveredDate to subtitle and dtmf to enabled.
        // Missing keys give empty text or false.
        binding.setTitle(getArguments().getString("date", ""));
        binding.setValue(getArguments().getString("text", ""));
        binding.setHint(getArguments().getString("error", ""));
        binding.setSummary(getArguments().getString("sentDate", ""));
        binding.setSubtitle(getArguments().getString("deliveredDate", ""));
        binding.setEnabled(getArguments().getBoolean("dtmf", false));
        // The cancel button stays visible only when goToMap is true; it is then relabeled and
        // wired to OpenCoordinatesClickListener.
        if (getArguments().getBoolean("goToMap", false)){
            binding.includedLayout.cancelButton.setText(R.string.dialog_show_log_message_go_to_map);
            binding.includedLayout.cancelButton.setOnClickListener(new OpenCoordinatesClickListener(this));
        } else {
            binding.includedLayout.cancelButton.setVisibility(View.GONE);
        }
        binding.includedLayout.okButton.setOnClickListener(new LogMessageCancelListener(this));
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.Dialog);
        builder.setTitle(getArguments().getString("title"));
        builder.setView(binding.getRoot());
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
