/*
 * Edits an SMS password and its position. onCreateDialog fills the text field and radio buttons
 * from the "password" and "passwordPosition" arguments. It wires OK to PasswordSaveListener and
 * cancel to SmsPasswordCancelListener.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import app.databinding.ChoiceFormBaseBinding;

import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.model.Trinket;

public class SmsPasswordDialog extends BaseDialogFragment{

    public ChoiceFormBaseBinding binding;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_sms_password, null, false);
        binding.inputField.setText(getArguments().getString("password"));
        // Text is shown plainly only if the checkbox starts checked; otherwise the password
        // variation masks it. Later changes go through CheckedToggleListener.
        binding.inputField.setInputType((binding.checkBox.isChecked())
                ? InputType.TYPE_CLASS_TEXT
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Puts the cursor after the last character. For a null password the field is empty and the
        // cursor goes to 0.
        binding.inputField.setSelection(binding.inputField.getText().length());
        binding.checkBox.setOnCheckedChangeListener(new CheckedToggleListener(this));

        Trinket.SmsPasswordPosition passwordPosition = (Trinket.SmsPasswordPosition)getArguments().getSerializable("passwordPosition");
        // A missing or null position leaves both radios unchecked, which PasswordSaveListener
        // later saves as END.
        binding.firstRadio.setChecked(Trinket.SmsPasswordPosition.BEGIN.equals(passwordPosition));
        binding.secondRadio.setChecked(Trinket.SmsPasswordPosition.END.equals(passwordPosition));

        binding.includedHeader.okButton.setOnClickListener(new PasswordSaveListener(this));
        binding.includedHeader.cancelButton.setOnClickListener(new SmsPasswordCancelListener(this));

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.Dialog);
        builder.setTitle(R.string.sms_password);
        builder.setView(binding.getRoot());
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
