package app.ui.fragment;

import android.view.View;

import iconpicker.core.IconPicker;

/**
 * Each click passes the left button icon view from owner's binding to delegate.open.
 */
public final class ButtonClickListener implements View.OnClickListener {

    public final EditActionFragment owner;
    public final IconPicker delegate;

    public ButtonClickListener(EditActionFragment owner, IconPicker delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public void onClick(View view) {
        delegate.open(owner.binding.leftButtonIcon);
    }
}
