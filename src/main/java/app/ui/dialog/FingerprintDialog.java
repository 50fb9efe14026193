package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertController;
import androidx.fragment.app.Fragment;

import app.alerts.FingerprintSession;
import app.databinding.ImageTextBinding;
import ru.ixtenix.oleg.gsm.trinket.R;

/**
 * Диалог для отображения состояния Touch ID
 */
public class FingerprintDialog extends BaseDialogFragment implements FingerprintSession.Callbacks {

    public ImageTextBinding binding;

    public FingerprintSession.Callbacks callback;

    public int errorColor;
    public int successColor;

    // сессия распознавания отпечатка пальца
    public FingerprintSession fingerprintManager;

    /**
     * Stays RESULT_CANCELED unless onAuthenticated or showSuccess sets RESULT_OK. sendResult
     * passes this value on.
     */
    public int resultCode = Activity.RESULT_CANCELED;

    /**
     * Set once a result has been sent. After that, onPause and onResume no longer touch the
     * session.
     */
    public boolean finished = false;

    @Override
    public void onPause() {
        // The callback is detached before stopping, so the session cannot call back into a paused
        // dialog.
        if (!finished) {
            fingerprintManager.callbacks = null;
            fingerprintManager.stopListening();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Mirrors onPause: it re-attaches this dialog as the callback before listening starts
        // again.
        if (!finished) {
            fingerprintManager.callbacks = this;
            fingerprintManager.startListening();
        }
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        f.j.c.a.b(context, R.color.secondaryText);
        this.errorColor = f.j.c.a.b(context, R.color.error_color);
        this.successColor = f.j.c.a.b(context, R.color.success_color);
        // onReady and onError are forwarded only when the target fragment implements the
        // callbacks. Otherwise those events are dropped.
        if (b0() instanceof FingerprintSession.Callbacks) {
            this.callback = (FingerprintSession.Callbacks) b0();
        }
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        this.binding = (ImageTextBinding) f.m.d_2.c(LayoutInflater.from(H()),
                R.layout.dlg_fingerprint, null, false);
        f.b.c.g_2.a builder = new f.b.c.g_2.a(H(),
                R.style.Dialog);
        builder.b(R.string.ttl_unlock);
        builder.c(this.binding.c_3);
        ResetOnClickListener cancelListener = new ResetOnClickListener(this);
        // кнопка отмены задаётся напрямую через параметры диалога
        AlertController.b params = builder.a;
        params.i = params.a.getText(R.string.btn_cancel);
        builder.a.j = cancelListener;
        Dialog dialog = builder.a();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onReady() {
        if (this.callback != null) {
            this.callback.onReady();
        }
    }

    @Override
    public void onAuthenticated() {
        this.resultCode = Activity.RESULT_OK;
        l1(false, false);
    }

    /**
     * Cancel and dismiss both report the current resultCode, so the target may be notified more
     * than once.
     */
    @Override
    public void onCancel(final DialogInterface dialog) {
        sendResult(this.resultCode, null);
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        sendResult(this.resultCode, null);
        super.onDismiss(dialog);
    }

    @Override
    public void showTitle(final String title) {
    }

    /**
     * The session is stopped and the dialog marked finished before the target is notified. The
     * target always receives null data.
     */
    @Override
    public void sendResult(final int resultCode, final Intent data) {
        this.finished = true;
        this.fingerprintManager.callbacks = null;
        this.fingerprintManager.stopListening();
        Fragment targetFragment = b0();
        if (targetFragment != null) {
            targetFragment.j0(k, resultCode, null);
        }
    }

    @Override
    public void onError() {
        if (this.callback != null) {
            this.callback.onError();
        }
    }

    @Override
    public void showSuccess(final CharSequence addRemarks) {
        // Success is recorded here too, so a later cancel or dismiss still reports RESULT_OK.
        this.resultCode = Activity.RESULT_OK;
        this.binding.icon.setImageResource(
                R.drawable.ic_check_circle);
        this.binding.messageView.setText(addRemarks);
        this.binding.messageView.setTextColor(this.successColor);
    }

    @Override
    public void showHelp(final CharSequence msg) {
        this.binding.icon.setImageResource(
                R.drawable.ic_error);
        this.binding.messageView.setText(msg);
        this.binding.messageView.setTextColor(this.errorColor);
    }

}
