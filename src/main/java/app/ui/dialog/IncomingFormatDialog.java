/*
 * Lets the user choose how the number is formatted in incoming messages, using a masked numeric
 * input and one of three mode indexes. The initial argument selects the mode: a negative value
 * gives 0, zero gives 1, and a positive value gives 2 with that number prefilled.
 * updateSubmitState is called by MaskTextWatcher on each edit and keeps OK enabled except in mode
 * 2 when the value is not above zero.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import common.util.Utils;

import app.databinding.BaseMaskedInputBinding;

import ru.ixtenix.oleg.gsm.trinket.R;

/**
 * Этот диалоговое окно позволяет указать формат номера в
 * обрабатываемых входящем сообщении от блока
 */
public class IncomingFormatDialog extends BaseDialogFragment {

    public BaseMaskedInputBinding binding;
    public StyleSpan spanStyle;
    public int initialValue;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        LayoutInflater li = LayoutInflater.from(getActivity());

        // -1 when the argument is missing, which selects index 0.
        initialValue = getArguments().getInt("initialValue", -1);

        spanStyle = new StyleSpan(Typeface.BOLD);
        binding = DataBindingUtil.inflate(li, R.layout.dlg_incoming_message_format, null, false);

        Utils.prepareDialogView(getActivity(), binding.getRoot());

        ModeClickListener modeClickListener = new ModeClickListener(this);

        binding.cancelButton.getRoot().setOnClickListener(modeClickListener);
        binding.okButton.getRoot().setOnClickListener(modeClickListener);
        binding.contentLayout.setOnClickListener(modeClickListener);

        // Example: initialValue 7 gives index 2 and the field shows 7; initialValue 0 gives index
        // 1 and the field shows the default 10.
        binding.setIndex((initialValue < 0) ? 0 : (initialValue == 0) ? 1 : 2);
        // Applies the index to the views now rather than on the next frame.
        binding.executePendingBindings();

        binding.inputField.setSingleLine(false);
        binding.inputField.setOnTouchListener(new ColorPickerTouchListener(this));
        // The watcher is attached before setMaskedText, so the first text already gets the bold
        // span and the OK state.
        binding.inputField.addTextChangedListener(new MaskTextWatcher(this));
        binding.inputField.setMaskedText(initialValue > 0 ? String.valueOf(initialValue) : "10");

        binding.buttonsLayout.okButton.setOnClickListener(new SubmitValueClickListener(this));
        binding.buttonsLayout.cancelButton.setOnClickListener(new HideKeyboardClickListener(this));

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Dialog);

        builder.setTitle(R.string.log_settings_inc_format_title);
        builder.setView(binding.getRoot());

        Dialog dialog = builder.create();

        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    /**
     * Определяет доступность кнопки подтверждения в зависимости от ввода пользователя
     */
    public final void updateSubmitState() {

        boolean enabled = true;

        if (binding.mIndex == 2) {

            int value = 0;

            try {

                // Empty or non-numeric unmasked text leaves value at 0, which disables OK.
                value = Integer.parseInt(binding.inputField.getUnmaskedText());
            } catch (Exception e) {

                // Некорректный ввод считается нулём
            }

            // Only mode 2 checks the number; modes 0 and 1 leave OK enabled.
            enabled = value > 0;
        }

        binding.buttonsLayout.okButton.setEnabled(enabled);
    }
}
