/*
 * Holds final references to a pager screen: add and restore buttons, an empty-state layout and the
 * ViewPager. A concrete binding resolves them from the layout and passes them to the constructor,
 * which assigns each field once.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class PagerBase extends ViewDataBinding {

    public final Button addButton;

    public final Button restoreButton;

    public final LinearLayout emptyLayout;

    public final ViewPager pager;

    /**
     * PagerBinding passes slot 3 as addButton, slot 4 as restoreButton, slot 2 as the empty layout
     * and slot 1 as the pager.
     */
    public PagerBase(Object _bindingComponent, View _root, int _localFieldCount,
                                Button addButton, Button restoreButton,
                                LinearLayout emptyLayout, ViewPager pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
        this.restoreButton = restoreButton;
        this.emptyLayout = emptyLayout;
        this.pager = pager;
    }
}
