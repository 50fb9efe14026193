package app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;

import androidx.activity.ComponentActivity;
import androidx.databinding.ViewDataBinding;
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

    public boolean showCheckbox;

    /**
     * onlyConfirmFull is stored as "show_checkbox". An instance already found under the same tag
     * gets l1(false, false) before the new one is added.
     */
    public static void show(FragmentManager fragmentManager, boolean onlyConfirmFull) {
        Fragment existing = fragmentManager
                .findFragmentByTag(FullVersionDialog.class.getSimpleName());
        if (existing instanceof FullVersionDialog) {
            ((FullVersionDialog) existing).l1(false, false);
        }
        FullVersionDialog fragment = new FullVersionDialog();
        fragment.getArguments().putBoolean("show_checkbox", onlyConfirmFull);
        fragment.o1(fragmentManager, FullVersionDialog.class.getSimpleName());
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to true when the argument is absent, so the checkbox is shown.
        this.showCheckbox = getArguments().getBoolean("show_checkbox", true);
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(H());
        this.binding = (BaseCheckDialogBinding) ViewDataBinding.i(inflater,
                R.layout.dlg_full_version, null, false, null);
        // The message is HTML. LinkMovementMethod below makes its links clickable.
        this.binding.messageText.setText(
                Html.fromHtml(Z(R.string.google_stupid_thing)));
        this.binding.messageText.setMovementMethod(LinkMovementMethod.getInstance());
        // The checkbox's visibility follows the flag. disableFullVersionDialog checks the same
        // flag, so a hidden checkbox never counts as ticked.
        this.binding.setVisible(this.showCheckbox);
        this.binding.buttonsLayout.continueButton.setText(R.string.btn_continue);
        this.binding.buttonsLayout.continueButton.setOnClickListener(new ConfirmClickListener(this));
        this.binding.buttonsLayout.downloadButton.setText(R.string.btn_download);
        this.binding.buttonsLayout.downloadButton.setOnClickListener(new OpenSiteClickListener(this));

        f.b.c.g_2.a builder = new f.b.c.g_2.a(H(), R.style.Dialog);
        builder.a.d = Z(R.string.attention);
        builder.c(this.binding.c_3);

        Dialog dialog = builder.a();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Stores false via setShowFullVersionDialog only when the checkbox is both shown and ticked
     * and the host is a BaseActivity. Otherwise nothing is saved.
     */
    public final void disableFullVersionDialog() {
        if (this.binding.checkBox.isChecked() && this.showCheckbox) {
            ComponentActivity activity = E();
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).appConfig.setShowFullVersionDialog(false);
            }
        }
    }

}
