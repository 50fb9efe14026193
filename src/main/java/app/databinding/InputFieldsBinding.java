/*
 * Declares the binding for a two-field input form with an included OK/Cancel button binding; a
 * subclass passes every view through the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

public abstract class InputFieldsBinding extends ViewDataBinding {

    public final OkCancelBinding includedButtons;
    public final AppCompatEditText firstInput;
    public final AppCompatEditText secondInput;

    /**
     * Only the two edit texts and the included buttons are kept; the TextInputLayout arguments are
     * dropped.
     */
    public InputFieldsBinding(Object bindingComponent, View root, int localFieldCount, OkCancelBinding includedButtons,
                                 AppCompatEditText firstInput, TextInputLayout firstLayout,
                                 AppCompatEditText secondInput, TextInputLayout secondLayout) {
        super(bindingComponent, root, localFieldCount);
        this.includedButtons = includedButtons;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
    }

}
