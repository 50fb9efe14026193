/*
 * Click handler on the edit-action screen that hands the right-button icon view from the owner
 * fragment's binding to the icon picker.
 */
package app.ui.fragment;

import android.view.View;

import androidx.annotation.NonNull;

import app.databinding.ActionEditBase;
import iconpicker.core.IconPicker;

/**
 * Passes the right-button icon view to picker.open.
 */
public final class RightIconClickListener implements View.OnClickListener {

    public final EditActionFragment owner;
    public final IconPicker picker;
    public RightIconClickListener(EditActionFragment owner, IconPicker picker) {
        this.owner = owner;
        this.picker = picker;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(@NonNull View view) {
        // Read at click time, so the icon view comes from the owner's current binding.
        ActionEditBase binding = owner.binding;
        picker.open(binding.rightButtonIcon);
    }
}
