/*
 * Keeps a reference to the single-choice dialog, typed as the choice adapter's listener.
 */
package app.ui.dialog;

import app.trinket.list.ChoiceAdapter;

public final class CallbackBridge implements ChoiceAdapter.ChoiceListener {

    public final SingleChoiceDialog fragment;

    public CallbackBridge(SingleChoiceDialog fragment) {

        this.fragment = fragment;
    }
}
