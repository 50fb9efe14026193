package app.ui.fragment;

import android.view.View;

/**
 * Each click passes the left button icon view from owner's binding to delegate.c.
 */
public final class ButtonClickListener implements View.OnClickListener {

    public final EditActionFragment owner;
    public final k.a.a.e_2 delegate;

    public ButtonClickListener(EditActionFragment owner, k.a.a.e_2 delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public void onClick(View view) {
        delegate.c(owner.binding.leftButtonIcon);
    }
}
