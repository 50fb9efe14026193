/*
 * Holds a title view, a subtitle view and an icon view, plus an int value that the subclass
 * applies through setValue.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextIconBinding extends ViewDataBinding {


    public abstract void setValue(int value);

    public int value;

    public TextIconBinding(Object bindingComponent, View root, int localFieldCount, TextView textView, TextView subtitle, ImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.title = textView;
        this.subtitle = subtitle;
        this.icon = imageView;
    }

    public final TextView title;
    public final TextView subtitle;
    public final ImageView icon;
    /**
     * Equals the initial value of value.
     */
    public final static int DEFAULT_VALUE = 0;

}
