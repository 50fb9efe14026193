/*
 * Base binding for two text views and their two bindable string values; subclasses implement the
 * setters that store a value and push it into the matching view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TextPairBaseBinding extends ViewDataBinding {

    /**
     * The second text view comes before the first in this parameter list.
     */
    public TextPairBaseBinding(Object bindingComponent, View root,
                               final int localFieldCount,
                               final TextView secondText,
                               final TextView firstText) {
        super(bindingComponent, root, localFieldCount);
        this.secondTextView = secondText;
        this.firstTextView = firstText;
    }

    public final TextView secondTextView;
    public final TextView firstTextView;

    /**
     * Zero, used by the subclass both as the local field count and as the cleared flags value.
     */
    public static final int NONE = 0;

    @Bindable
    public String secondText;
    @Bindable
    public String firstText;

    public abstract void setSecondText(@Nullable String secondText);

    public abstract void setFirstText(@Nullable String firstText);
}
