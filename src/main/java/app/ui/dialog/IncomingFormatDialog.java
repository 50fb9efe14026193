package app.ui.dialog;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;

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

        LayoutInflater li = LayoutInflater.from(E());

        // -1 when the argument is missing.
        initialValue = h.getInt("initialValue", -1);

        spanStyle = new StyleSpan(Typeface.BOLD);
        binding = f.m.d_2.c(li, R.layout.dlg_incoming_message_format, null, false);

        Utils.prepareDialogView(E(), binding.c_3);

        ModeClickListener modeClickListener = new ModeClickListener(this);

        binding.firstOption.c_3.setOnClickListener(modeClickListener);
        binding.secondOption.c_3.setOnClickListener(modeClickListener);
        binding.thirdOption.setOnClickListener(modeClickListener);

        // Mode follows the initial value: negative gives 0, zero gives 1, positive gives 2.
        binding.setIndex((initialValue < 0) ? 0 : (initialValue == 0) ? 1 : 2);
        binding.f();

        binding.inputField.setSingleLine(false);
        binding.inputField.setOnTouchListener(new ColorPickerTouchListener(this));
        binding.inputField.addTextChangedListener(new MaskTextWatcher(this));
        // A positive value is shown as is, for example 5 shows "5". Otherwise "10" is prefilled.
        binding.inputField.setMaskedText(initialValue > 0 ? String.valueOf(initialValue) : "10");

        binding.buttonsLayout.okButton.setOnClickListener(new SubmitValueClickListener(this));
        binding.buttonsLayout.cancelButton.setOnClickListener(new HideKeyboardClickListener(this));

        f.b.c.g_2.a builder = new f.b.c.g_2.a(E(), R.style.Dialog);

        builder.b(R.string.log_settings_inc_format_title);
        builder.c(binding.c_3);

        Dialog dialog = builder.a();

        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    /**
     * Определяет доступность кнопки подтверждения в зависимости от ввода пользователя
     */
    public final void updateSubmitState() {

        boolean enabled = true;

        // Only mode 2 needs input. It must parse to a positive integer, so empty text, "0" or
        // non-numbers disable OK.
        if (binding.index == 2) {

            int value = 0;

            try {

                value = Integer.parseInt(binding.inputField.getUnmaskedText());
            } catch (Exception e) {

                // Некорректный ввод считается нулём
            }

            enabled = value > 0;
        }

        binding.buttonsLayout.okButton.setEnabled(enabled);
    }
}
