/*
 * Holds the views of a color picker dialog: the picker itself, a text field for a hex code, and
 * the binding of an included button bar. It has no bound variables.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import top.defaults.colorpicker.ColorPickerView;

public abstract class ColorPickerDialogBinding extends ViewDataBinding {


    public ColorPickerDialogBinding(Object bindingComponent, View root, int localFieldCount, OkCancelBinding view, TextView label, ColorPickerView colorPickerView, EditText hex) {
        super(bindingComponent, root, localFieldCount);
        this.includedLayout = view;
        this.colorPicker = colorPickerView;
        this.hexColor = hex;
    }

    public final ColorPickerView colorPicker;
    public final EditText hexColor;
    public final OkCancelBinding includedLayout;
}
