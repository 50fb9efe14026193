/*
 * Declares the binding for a card item: fixed card and title views plus five bindable values. A
 * subclass implements the abstract setters to store each value and schedule a rebind of the views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCardBinding extends ViewDataBinding {

    public final CardView cardView;
    public final TextView titleView;
    public int backgroundColor;
    public View.OnClickListener clickHandler;
    public String title;
    public Integer textColor;
    /**
     * A null counter or text color is meaningful: the subclass shows other text or a computed
     * color in its place.
     */
    public Integer counter;

    public ItemCardBinding(Object bindingComponent, View root, int localFieldCount,
                              CardView dialogButtons, TextView itemTitle) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = dialogButtons;
        this.titleView = itemTitle;
    }

    public abstract void setBackgroundColor(int backgroundColor);

    public abstract void setCounter(Integer counter);

    public abstract void setTitle(String title);

    public abstract void setClickHandler(View.OnClickListener clickHandler);

    public abstract void setTextColor(Integer textColor);

}
