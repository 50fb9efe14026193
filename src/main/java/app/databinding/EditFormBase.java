/*
 * Holds final references to a two-input edit form and the binding of its included OK/Cancel
 * buttons, assigned once from what a concrete binding passes to the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

public abstract class EditFormBase extends ViewDataBinding {

    /**
     * A binding object for the included buttons layout, not a View; callers reach the buttons
     * through it.
     */
    public final OkCancelBinding dialogButtons;

    public final AppCompatEditText firstInput;

    public final AppCompatEditText secondInput;

    /**
     * Only the two editors and the buttons binding are stored.
     */
    public EditFormBase(Object _bindingComponent, View _root, int _localFieldCount, OkCancelBinding dialogButtons, AppCompatEditText firstInput, TextInputLayout firstInputLayout, AppCompatEditText secondInput, TextInputLayout secondInputLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dialogButtons = dialogButtons;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
    }
}
