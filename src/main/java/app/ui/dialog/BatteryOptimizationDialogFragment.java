/*
 * Warns about battery optimization in a dialog whose message may contain tappable links and whose
 * checkbox lets the user stop seeing the warning. OK is relabelled as a settings button, and both
 * buttons hand off to listeners that hold this fragment. disableBatteryDialogIfChecked turns the
 * warning off in the activity's app config. It does so only when the box is ticked and the host is
 * a BaseActivity; otherwise it does nothing.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import app.databinding.CheckboxBaseBinding;
import app.navigation.BaseActivity;

import ru.ixtenix.oleg.gsm.trinket.R;

public class BatteryOptimizationDialogFragment extends BaseDialogFragment {

    public CheckboxBaseBinding binding;

    public BatteryOptimizationDialogFragment() {
        super();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        binding = CheckboxBaseBinding.inflate(LayoutInflater.from(requireContext()), null, false);

        // A transparent highlight keeps a tapped link from leaving a coloured background, and the
        // movement method makes links in the HTML message clickable.
        binding.summary.setHighlightColor(Color.TRANSPARENT);
        binding.summary.setMovementMethod(LinkMovementMethod.getInstance());
        binding.summary.setText(Html.fromHtml(getString(R.string.dlg_msg_battery_optimization)));

        binding.includedButtons.cancelButton.setOnClickListener(new LogMessageRetryListener(this));
        binding.includedButtons.okButton.setText(R.string.btn_settings);
        binding.includedButtons.okButton.setOnClickListener(new BatteryOptimizationListener(this));

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.Dialog)
                .setTitle(getString(R.string.attention))
                .setView(binding.getRoot());
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    public final void disableBatteryDialogIfChecked() {
        if (binding.enabledCheckbox.isChecked()) {
            FragmentActivity activity = getActivity();
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).appConfig.setShowBatteryOptimizationDialog(false);
            }
        }
    }
}
