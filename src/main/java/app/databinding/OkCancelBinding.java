/*
 * Declares the binding for an OK/Cancel button pair, holding the two TextViews that a subclass
 * passes in; other layouts include it as a nested binding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class OkCancelBinding extends ViewDataBinding {

    public final TextView cancelButton;
    public final TextView okButton;

    public OkCancelBinding(Object bindingComponent, View root, int localFieldCount, TextView cancelButton, TextView okButton) {
        super(bindingComponent, root, localFieldCount);
        this.cancelButton = cancelButton;
        this.okButton = okButton;
    }
}
