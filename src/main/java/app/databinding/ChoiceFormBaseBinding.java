/*
 * Base binding for a layout holding two radio buttons, a check box, a text field and an included
 * OkCancelBinding. Subclasses find the views and pass them in, and the constructor keeps five of
 * them as public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ChoiceFormBaseBinding extends ViewDataBinding {
    public ChoiceFormBaseBinding(Object bindingComponent, View root, int localFieldCount
            , final RadioButton firstRadio, final OkCancelBinding dialogButtons, final CheckBox checkBox
            , final RadioButton secondRadio, final TextView unused2
            , final RadioGroup unused1, final EditText inputField) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.inputField = inputField;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        // The included binding arrives as dialogButtons but is exposed as includedHeader.
        includedHeader = dialogButtons;
    }

    public final CheckBox checkBox;
    public final EditText inputField;
    public final RadioButton firstRadio;
    public final RadioButton secondRadio;
    public final OkCancelBinding includedHeader;
}
