/*
 * Holds four PreferenceView rows, their scroll root and a mutable click listener for a preference
 * list. A concrete binding resolves the views and implements setClickListener, which stores the
 * listener and schedules a pass that attaches it to the rows.
 */
package app.databinding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import ru.ixtenix.oleg.gsm.trinket.ui.view.PreferenceView;

public abstract class PreferenceListBase extends ViewDataBinding {

    /**
     * Not final; PreferenceListBinding reads it during each pass, so assigning it directly sets no
     * dirty bit and takes effect only on a later pass triggered by setClickListener or
     * invalidateAll.
     */
    public View.OnClickListener clickListener;

    public final PreferenceView firstPreference;

    public final PreferenceView secondPreference;

    public final PreferenceView thirdPreference;

    public final PreferenceView fourthPreference;

    public final NestedScrollView scrollRoot;

    /**
     * Each row and the scroll root are assigned once here after super.
     */
    public PreferenceListBase(Object _bindingComponent, View _root, int _localFieldCount,
                              PreferenceView firstPreference, PreferenceView secondPreference,
                              PreferenceView thirdPreference, PreferenceView fourthPreference,
                              NestedScrollView scrollRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstPreference = firstPreference;
        this.secondPreference = secondPreference;
        this.thirdPreference = thirdPreference;
        this.fourthPreference = fourthPreference;
        this.scrollRoot = scrollRoot;
    }

    /**
     * Implementations are expected to store the listener and request a rebind so the rows receive
     * it.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);
}
