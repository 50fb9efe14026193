/*
 * Shows a titled text message with clickable links and a single OK button. showInformation
 * dismisses any earlier instance under the same tag, stores the title and text in the arguments
 * and shows the new dialog. onCreateDialog reads them back.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.databinding.IncludeTextBinding;

import ru.ixtenix.oleg.gsm.trinket.R;

public class InformationDialog extends BaseDialogFragment {

    public IncludeTextBinding binding;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        LayoutInflater li = LayoutInflater.from(requireContext());
        binding = DataBindingUtil.inflate(li, R.layout.dlg_information, null, false);

        Bundle bundle = getArguments();

        CharSequence text = bundle.getCharSequence("text");

        // A highlight color of 0 is transparent, so a tapped link shows no highlight box.
        binding.textView.setHighlightColor(0);
        // LinkMovementMethod makes link spans in the text respond to taps.
        binding.textView.setMovementMethod(LinkMovementMethod.getInstance());
        binding.textView.setText(text);

        // Cancel is hidden, so OK is the only button.
        binding.includedButtons.cancelButton.setVisibility(View.GONE);
        binding.includedButtons.okButton.setOnClickListener(new InformationCloseListener(this));

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.Dialog);

        builder.setTitle(bundle.getString("title"));
        builder.setView(binding.getRoot());

        Dialog dialog = builder.create();

        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    public static void showInformation(FragmentManager fm, String title, CharSequence content) {

        // A dialog already registered under the same tag gets dismiss() before the new one
        // is added.
        Fragment prev = fm.findFragmentByTag(InformationDialog.class.getSimpleName());

        if (prev instanceof InformationDialog) {

            ((InformationDialog) prev).dismiss();
        }

        InformationDialog dialog = new InformationDialog();

        // The arguments bundle is used without creating one, so the base dialog class has to
        // provide it.
        dialog.getArguments().putString("title", title);
        dialog.getArguments().putCharSequence("text", content);
        dialog.show(fm, InformationDialog.class.getSimpleName());
    }
}
