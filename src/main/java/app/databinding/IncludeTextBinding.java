/*
 * Abstract data binding base for a layout with a text view and an included OK/cancel button
 * binding. Subclasses map both and forward their local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IncludeTextBinding extends ViewDataBinding {

    public final OkCancelBinding includedButtons;
    public final TextView textView;


    public IncludeTextBinding(Object bindingComponent, View view, int localFieldCount,
                              OkCancelBinding includedButtons, TextView textView) {
        super(bindingComponent, view, localFieldCount);

        this.includedButtons = includedButtons;
        this.textView = textView;
    }
}
