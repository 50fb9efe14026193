/*
 * Declares the binding for a screen that swaps a non-swipeable pager for a progress bar and
 * message while loading; a subclass implements setLoading to store the flag and rebind visibility.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ru.ixtenix.oleg.gsm.trinket.ui.view.NonSwipeableViewPager;

public abstract class ProgressPagerBinding extends ViewDataBinding {

    public final NonSwipeableViewPager pager;
    public final ProgressBar progressBar;
    public final TextView messageText;
    /**
     * Read by the subclass's binding pass; change it through setLoading so that a rebind is
     * scheduled.
     */
    public boolean loading;

    public ProgressPagerBinding(Object bindingComponent, View root, int localFieldCount, NonSwipeableViewPager pager,
                                   ProgressBar progressBar, TextView messageText) {
        super(bindingComponent, root, localFieldCount);
        this.pager = pager;
        this.progressBar = progressBar;
        this.messageText = messageText;
    }

    public abstract void setLoading(boolean loading);

}
