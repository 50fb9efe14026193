/*
 * Declares a binding with three bindable values, enabled, visible and a label. Each is set through
 * an abstract setter that a subclass implements, and this class maps no views of its own.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemStateBinding extends ViewDataBinding {

    public static final int DEFAULT_STATE;

    public boolean enabled;
    public boolean visible;
    public String label;

    public ItemStateBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setEnabled(boolean enabled);

    public abstract void setVisible(boolean visible);

    public abstract void setLabel(String label);

    static {
        DEFAULT_STATE = 0;
    }
}
