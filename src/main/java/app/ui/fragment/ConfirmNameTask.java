/*
 * Runnable that stores the entered text as the PIN fragment's session title and clears the session
 * name. It then notifies any registered callbacks, switches the fragment to CONFIRM_NEW mode and
 * refreshes its title.
 */
package app.ui.fragment;

import app.alerts.FingerprintSession;

public final class ConfirmNameTask implements Runnable {

    public final PinFragment fragment;
    public final String text;

    public ConfirmNameTask(PinFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public final void run() {
        final String self = this.text;
        final FingerprintSession session = fragment.pinManager;
        session.title = self;
        session.name = "";
        final FingerprintSession.Callbacks listener = session.callbacks;
        if (listener != null) {
            listener.onReady();
            session.callbacks.showTitle(session.name);
        }
        fragment.mode = PinFragment.PinMode.CONFIRM_NEW;
        fragment.updateTitle();
    }

}
