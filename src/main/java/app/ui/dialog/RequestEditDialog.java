/*
 * Shows a dialog for adding or editing a request, with a name field and a command field prefilled
 * from the arguments. show replaces any instance under the class-name tag, makes the owner the
 * target with its request code, and stores position, name and command. The title says add when no
 * position was stored and edit otherwise. A text watcher on both fields and an editor-action
 * listener are attached, and updateSaveState enables OK only when the trimmed name and the command
 * are both non-empty.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.databinding.EditFormBase;
import ru.ixtenix.oleg.gsm.trinket.R;

/**
 * Диалог редактирования запроса.
 */
public class RequestEditDialog extends BaseDialogFragment {

    public static final int DEFAULT_CODE = 0;

    public EditFormBase binding;

    /**
     * An instance already registered under the class-name tag gets dismiss() before the new
     * one is added under that same tag.
     */
    public static void show(Fragment owner, int requestCode,
                            int position, String name,
                            String command) {
        // The owner's parent fragment manager is used, so the dialog lives in the same manager as
        // the owner that becomes its target.
        FragmentManager manager = owner.getParentFragmentManager();
        Fragment existing = manager
                .findFragmentByTag(RequestEditDialog.class.getSimpleName());
        if (existing instanceof RequestEditDialog) {
            ((RequestEditDialog) existing).dismiss();
        }
        RequestEditDialog fragment = new RequestEditDialog();
        fragment.setTargetFragment(owner, requestCode);
        fragment.getArguments().putInt("position", position);
        fragment.getArguments().putString("name", name);
        fragment.getArguments().putString("command", command);
        fragment.show(manager, RequestEditDialog.class.getSimpleName());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        binding = (EditFormBase) DataBindingUtil.inflate(LayoutInflater.from(requireContext()),
                R.layout.dlg_edit_request, null, false);
        EditTextWatcher watcher = new EditTextWatcher(this);
        binding.secondInput.addTextChangedListener(watcher);
        binding.firstInput.addTextChangedListener(watcher);
        binding.firstInput.setOnEditorActionListener(new ValueEditorActionListener(this));
        // After the fields are filled, updateSaveState sets the first OK state from these values;
        // for example, an empty command leaves OK disabled.
        binding.secondInput.setText(getArguments().getString("name", ""));
        binding.firstInput.setText(getArguments().getString("command", ""));
        updateSaveState();
        binding.dialogButtons.okButton.setOnClickListener(new CommandOkClickListener(this));
        binding.dialogButtons.cancelButton.setOnClickListener(new CommandCancelClickListener(this));
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(),
                R.style.Dialog);
        // -1 appears only when no position argument exists; show always stores one, so a caller
        // passing -1 gets the add title.
        int editId = getArguments().getInt("position", -1);
        builder.setTitle(editId == -1
                ? R.string.menu_add_request
                : R.string.request_edit);
        builder.setView(binding.getRoot());
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * The name is trimmed by getRequestName but the command is not, so a command of only spaces
     * enables OK while a name of only spaces does not.
     */
    public final void updateSaveState() {
        binding.dialogButtons.okButton.setEnabled(!TextUtils.isEmpty(getRequestName())
                && !TextUtils.isEmpty(binding.firstInput.getText() != null ?
                binding.firstInput.getText().toString() : ""));
    }

    public final String getRequestName() {
        // Returns an empty string rather than null when the field has no text.
        return binding.secondInput.getText() != null
                ? binding.secondInput.getText().toString().trim() : "";
    }

}
