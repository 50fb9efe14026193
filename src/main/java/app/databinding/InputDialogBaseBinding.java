/*
 * Abstract binding for a text input dialog that keeps the EditText and the binding of an included
 * buttons layout, which may be null.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class InputDialogBaseBinding extends ViewDataBinding {

    @Nullable
    public final OkCancelBinding includedButtons;
    public final EditText input;

    public InputDialogBaseBinding(Object c, View root, int fieldCount, OkCancelBinding includedButtons, EditText input) {
        super(c, root, fieldCount);
        this.includedButtons = includedButtons;
        this.input = input;
    }

}
