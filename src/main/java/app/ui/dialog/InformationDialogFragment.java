/*
 * Shows a title and a message, which may hold clickable links, with OK and Cancel buttons whose
 * labels can be overridden through arguments. show() closes any open instance through
 * dismissExisting, stores the title and message, and sets the caller as target with the request
 * code. Both button listeners receive the fragment and its argument Bundle.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.databinding.IncludeTextBinding;

import ru.ixtenix.oleg.gsm.trinket.R;

public class InformationDialogFragment extends BaseDialogFragment {

    public IncludeTextBinding binding;

    public InformationDialogFragment() {
        super();
    }

    public static void dismissExisting(@NonNull FragmentManager manager) {
        Fragment dialog = manager.findFragmentByTag(InformationDialogFragment.class.getSimpleName());
        if (dialog instanceof InformationDialogFragment) {
            ((InformationDialogFragment) dialog).dismiss();
        }
    }

    public static void show(@NonNull Fragment fragment, int request, @NonNull String title, @NonNull CharSequence msg) {
        FragmentManager manager = fragment.getFragmentManager();
        dismissExisting(manager);

        InformationDialogFragment dialog = new InformationDialogFragment();
        dialog.getArguments().putString("title", title);
        // Stored as a CharSequence so that styled text, not just a plain string, can be passed.
        dialog.getArguments().putCharSequence("text", msg);
        dialog.setTargetFragment(fragment, request);
        dialog.show(manager, InformationDialogFragment.class.getSimpleName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(requireContext()), R.layout.dlg_information, null, false);
        binding.textView.setText(getArguments().getCharSequence("text"));
        binding.textView.setMovementMethod(LinkMovementMethod.getInstance());

        Bundle arguments = getArguments();
        // The label changes only when the key is present, and the string default applies only if
        // that key maps to null.
        if (arguments.containsKey("cancel_button")) {
            binding.includedButtons.cancelButton.setText(arguments.getString("cancel_button", getString(R.string.btn_cancel)));
        }
        binding.includedButtons.cancelButton.setOnClickListener(new ResultBundleCancelListener(this, arguments));

        // getArguments() returns the same Bundle, so both listeners share one object.
        arguments = getArguments();
        if (arguments.containsKey("ok_button")) {
            binding.includedButtons.okButton.setText(arguments.getString("ok_button", getString(R.string.btn_ok)));
        }
        binding.includedButtons.okButton.setOnClickListener(new ResultBundleListener(this, arguments));

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.Dialog)
                .setTitle(getArguments().getString("title"))
                .setView(binding.getRoot());

        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
