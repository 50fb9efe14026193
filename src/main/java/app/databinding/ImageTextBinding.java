/*
 * Abstract data binding base for a layout with an icon and a message text. Subclasses map the
 * views, pass them in here, and forward their local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {

    public final ImageView icon;
    public final TextView messageView;


    public ImageTextBinding(Object bindingComponent, View view, int localFieldCount,
                            ImageView icon, TextView messageView) {
        super(bindingComponent, view, localFieldCount);

        this.icon = icon;
        this.messageView = messageView;
    }
}
