/*
 * Abstract data binding base for a time row with a remove button and a time text. Subclasses
 * locate both views and pass them, with their local field count, to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TimeItemBaseBinding extends ViewDataBinding {

    public final FrameLayout removeButton;
    public final TextView timeView;

    public static final int DEFAULT_FLAGS = 0;

    public TimeItemBaseBinding(Object bindingComponent, View view, int localFieldCount,
                               FrameLayout removeButton, TextView timeView) {
        super(bindingComponent, view, localFieldCount);

        this.removeButton = removeButton;
        this.timeView = timeView;
    }
}
