package app.ui.fragment;

import app.alerts.FingerprintSession;

/**
 * Switches the confirm dialog to its CONFIRM_NEW step, using the given title and an emptied name.
 */
public final class ConfirmNameTask implements Runnable {

    public final ConfirmDialogFragment fragment;
    public final String text;

    public ConfirmNameTask(ConfirmDialogFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public final void run() {
        final ConfirmDialogFragment me = this.fragment;
        final String self = this.text;
        final FingerprintSession session = me.pinManager;
        session.title = self;
        session.name = "";
        final FingerprintSession.Listener listener = session.listener;
        // The listener is optional. Reset and the empty-text callback fire only when one is
        // attached.
        if (listener != null) {
            listener.onReset();
            session.listener.onTextChanged(session.name);
        }
        // The mode is set before updateTitle so the title reflects the new step.
        me.mode = ConfirmDialogFragment.PinMode.CONFIRM_NEW;
        me.updateTitle();
    }

}
