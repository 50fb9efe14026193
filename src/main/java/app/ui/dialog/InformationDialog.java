package app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.databinding.IncludeTextBinding;

import ru.ixtenix.oleg.gsm.trinket.R;

public class InformationDialog extends BaseDialogFragment {

    public IncludeTextBinding binding;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        LayoutInflater li = LayoutInflater.from(H());
        binding = f.m.d_2.c(li, R.layout.dlg_information, null, false);

        Bundle bundle = h;

        CharSequence text = bundle.getCharSequence("text");

        // A highlight color of 0 is transparent, so tapped links get no shaded background.
        // LinkMovementMethod makes links in the text clickable.
        binding.textView.setHighlightColor(0);
        binding.textView.setMovementMethod(LinkMovementMethod.getInstance());
        binding.textView.setText(text);

        binding.includedButtons.cancelButton.setVisibility(View.GONE);
        binding.includedButtons.okButton.setOnClickListener(new CloseClickListener2(this));

        f.b.c.g_2.a builder = new f.b.c.g_2.a(H(), R.style.Dialog);

        // The title is set on the builder field from the "title" argument and can be null.
        builder.a.d = bundle.getString("title");
        builder.c(binding.c_3);

        Dialog dialog = builder.a();

        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    public static void showInformation(FragmentManager fm, String title, CharSequence content) {

        // A dialog already registered under the same tag gets l1(false, false) before the new one
        // is added.
        Fragment prev = fm.I(InformationDialog.class.getSimpleName());

        if (prev instanceof InformationDialog) {

            ((InformationDialog) prev).l1(false, false);
        }

        InformationDialog dialog = new InformationDialog();

        dialog.h.putString("title", title);
        // Stored with putCharSequence to match the getCharSequence read in onCreateDialog.
        dialog.h.putCharSequence("text", content);
        dialog.o1(fm, InformationDialog.class.getSimpleName());
    }
}
