/*
 * Shows a fingerprint unlock dialog that drives a FingerprintSession and reports the outcome to
 * its target fragment. While the dialog is resumed and not finished, it registers itself as the
 * session's callbacks and listens, and onPause detaches and stops it. Ready and error events go on
 * to the target fragment when that fragment implements the callbacks, while success and help
 * messages repaint the icon and text. Every dismiss goes through sendResult, which marks the
 * dialog finished, shuts the session down and hands resultCode to the target's onActivityResult.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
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
     * Stays RESULT_CANCELED unless onAuthenticated or showSuccess sets RESULT_OK; onDismiss
     * reports whatever value it holds at that moment.
     */
    public int resultCode = Activity.RESULT_CANCELED;

    /**
     * Set by sendResult, so onPause and onResume stop touching the session once the result has
     * gone out.
     */
    public boolean finished = false;

    /**
     * Callbacks are cleared before stopping so the session cannot call into a paused dialog;
     * skipped once finished because sendResult already did both.
     */
    @Override
    public void onPause() {
        if (!finished) {
            fingerprintManager.callbacks = null;
            fingerprintManager.stopListening();
        }
        super.onPause();
    }

    /**
     * Re-registers and restarts listening on each resume, so the session runs only while the
     * dialog is in front; fingerprintManager must be assigned before this first runs.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!finished) {
            fingerprintManager.callbacks = this;
            fingerprintManager.startListening();
        }
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        ContextCompat.getColor(context, R.color.secondaryText);
        this.errorColor = ContextCompat.getColor(context, R.color.error_color);
        this.successColor = ContextCompat.getColor(context, R.color.success_color);
        // A target that does not implement the callbacks leaves callback null, which onReady and
        // onError tolerate by doing nothing.
        if (getTargetFragment() instanceof FingerprintSession.Callbacks) {
            this.callback = (FingerprintSession.Callbacks) getTargetFragment();
        }
    }

    /**
     * The binding kept here is used by showSuccess and showHelp, so those must not run before the
     * dialog is created.
     */
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        this.binding = (ImageTextBinding) DataBindingUtil.inflate(LayoutInflater.from(requireContext()),
                R.layout.dlg_fingerprint, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(),
                R.style.Dialog);
        builder.setTitle(R.string.ttl_unlock);
        builder.setView(this.binding.getRoot());
        ResetOnClickListener cancelListener = new ResetOnClickListener(this);
        // кнопка отмены задаётся напрямую через параметры диалога
        builder.setNegativeButton(R.string.btn_cancel, cancelListener);
        Dialog dialog = builder.create();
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
        // The result is set before dismiss so that onDismiss reports RESULT_OK instead of
        // RESULT_CANCELED.
        this.resultCode = Activity.RESULT_OK;
        dismiss();
    }

    /**
     * A cancel is always followed by a dismiss, which reports the current resultCode, so the
     * target is notified once.
     */
    @Override
    public void onCancel(final DialogInterface dialog) {
        super.onCancel(dialog);
    }

    /**
     * sendResult is called with no data intent, so the target learns only the request code and the
     * stored resultCode.
     */
    @Override
    public void onDismiss(final DialogInterface dialog) {
        sendResult(this.resultCode, null);
        super.onDismiss(dialog);
    }

    /**
     * Titles from the session are ignored; the dialog keeps its fixed unlock title.
     */
    @Override
    public void showTitle(final String title) {
    }

    /**
     * The session is stopped before the target is notified. Example: after onAuthenticated, the
     * target's onActivityResult gets its request code with RESULT_OK.
     */
    @Override
    public void sendResult(final int resultCode, final Intent data) {
        this.finished = true;
        this.fingerprintManager.callbacks = null;
        this.fingerprintManager.stopListening();
        Fragment targetFragment = getTargetFragment();
        if (targetFragment != null) {
            targetFragment.onActivityResult(getTargetRequestCode(), resultCode, null);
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
