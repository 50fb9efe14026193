/*
 * Exposes a tint color and the two buttons of a button bar. The subclass applies the color once
 * setColor marks it dirty.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonBarBinding extends ViewDataBinding {

    /**
     * Matches the initial value of color.
     */
    public final static int DEFAULT_COLOR = 0;

    public int color;

    public final ImageButton imageButton;
    public final Button actionButton;

    public ButtonBarBinding(Object bindingComponent, View root, int localFieldCount, ImageButton imageButton, Button actionButton) {
        super(bindingComponent, root, localFieldCount);
        this.imageButton = imageButton;
        this.actionButton = actionButton;
    }

    public abstract void setColor(int color);
}
