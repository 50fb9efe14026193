/*
 * Shows a two-field input dialog for adding a trinket and reports back to the fragment that opened
 * it. show() dismisses any copy already open under the class-name tag, then sets the caller as
 * target with the request code, so a result can later reach it through sendResult. onCreateDialog
 * builds the view and attaches one shared text watcher to both fields. updateOkButton keeps OK
 * enabled only while neither field is empty.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.databinding.InputFieldsBinding;
import app.util.ViewUtils;

import ru.ixtenix.oleg.gsm.trinket.R;

public class AddTrinketDialogFragment extends BaseDialogFragment {

    public static final int DEFAULT_INDEX = 0;

    public InputFieldsBinding binding;

    public AddTrinketDialogFragment() {
        super();
    }

    public static void show(@NonNull Fragment fragment, int request) {
        FragmentManager manager = fragment.getFragmentManager();
        String tag = AddTrinketDialogFragment.class.getSimpleName();
        Fragment existing = manager.findFragmentByTag(tag);
        if (existing instanceof AddTrinketDialogFragment) {
            ((AddTrinketDialogFragment) existing).dismiss();
        }
        AddTrinketDialogFragment dialog = new AddTrinketDialogFragment();
        dialog.setTargetFragment(fragment, request);
        dialog.show(manager, tag);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // binding is only set here, so updateOkButton must not run before the dialog has been
        // created.
        binding = DataBindingUtil.inflate(LayoutInflater.from(requireContext()), R.layout.dlg_add_trinket, null, false);

        InputTextWatcher watcher = new InputTextWatcher(this);
        binding.secondInput.addTextChangedListener(watcher);
        binding.firstInput.addTextChangedListener(watcher);
        binding.firstInput.setOnEditorActionListener(new SubmitOnEnterListener(this));

        // Runs once before any typing, so a freshly opened dialog with both fields empty starts
        // with OK disabled.
        updateOkButton();

        binding.includedButtons.okButton.setOnClickListener(new CreateTrinketClickListener(this));
        binding.includedButtons.cancelButton.setOnClickListener(new CancelClickListener(this));

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.Dialog)
                .setTitle(R.string.ttl_add_trinket)
                .setView(binding.getRoot());
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    public final void updateOkButton() {
        boolean anyEmpty = ViewUtils.isAnyEmpty(new AppCompatEditText[]{binding.firstInput, binding.secondInput});
        // XOR with true negates the flag: OK is enabled only when both fields hold text.
        binding.includedButtons.okButton.setEnabled(anyEmpty ^ true);
    }
}
