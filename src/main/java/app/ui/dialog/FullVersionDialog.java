/*
 * Shows an attention dialog about the full version, with a link-enabled message, a continue
 * button, a download button and a checkbox whose visibility comes from the show_checkbox argument.
 * show replaces any instance under the class-name tag. onCreate reads the flag before
 * onCreateDialog uses it for the binding's visibility. disableFullVersionDialog turns off the
 * full-version dialog setting in the app config, but only when the checkbox is shown and ticked
 * and the host is a BaseActivity.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.databinding.BaseCheckDialogBinding;
import app.navigation.BaseActivity;
import ru.ixtenix.oleg.gsm.trinket.R;

/**
 * Диалог отображения информации о полной версии
 */
public class FullVersionDialog extends BaseDialogFragment {

    public BaseCheckDialogBinding binding;

    /**
     * Controls both whether the checkbox is visible and whether disableFullVersionDialog may act.
     */
    public boolean showCheckbox;

    /**
     * onlyConfirmFull is stored as "show_checkbox". An instance already found under the same tag
     * gets dismiss() before the new one is added.
     */
    public static void show(FragmentManager fragmentManager, boolean onlyConfirmFull) {
        Fragment existing = fragmentManager
                .findFragmentByTag(FullVersionDialog.class.getSimpleName());
        if (existing instanceof FullVersionDialog) {
            ((FullVersionDialog) existing).dismiss();
        }
        FullVersionDialog fragment = new FullVersionDialog();
        // getArguments() must already return a Bundle for a freshly created instance, or this line
        // fails.
        fragment.getArguments().putBoolean("show_checkbox", onlyConfirmFull);
        fragment.show(fragmentManager, FullVersionDialog.class.getSimpleName());
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default of true means an instance without this argument shows the checkbox.
        this.showCheckbox = getArguments().getBoolean("show_checkbox", true);
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        this.binding = (BaseCheckDialogBinding) DataBindingUtil.inflate(inflater,
                R.layout.dlg_full_version, null, false, null);
        // Html.fromHtml turns the string's markup into spans, and the LinkMovementMethod set next
        // makes any links in it clickable.
        this.binding.titleText.setText(
                Html.fromHtml(getString(R.string.google_stupid_thing)));
        this.binding.titleText.setMovementMethod(LinkMovementMethod.getInstance());
        this.binding.setVisible(this.showCheckbox);
        // These buttons come from the inflated layout, not from the builder, so their clicks are
        // handled only by the listeners set here; the cancel button is relabelled as continue.
        this.binding.buttonsLayout.cancelButton.setText(R.string.btn_continue);
        this.binding.buttonsLayout.cancelButton.setOnClickListener(new ConfirmClickListener(this));
        this.binding.buttonsLayout.okButton.setText(R.string.btn_download);
        this.binding.buttonsLayout.okButton.setOnClickListener(new OpenSiteClickListener(this));

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.Dialog);
        builder.setTitle(getString(R.string.attention));
        builder.setView(this.binding.getRoot());

        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    public final void disableFullVersionDialog() {
        // Both checks are needed, since a ticked but hidden checkbox does not count; a host other
        // than BaseActivity is ignored.
        if (this.binding.checkBox.isChecked() && this.showCheckbox) {
            ComponentActivity activity = getActivity();
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).appConfig.setShowFullVersionDialog(false);
            }
        }
    }

}
