/*
 * Keeps final references to a map screen's ad container, fragment container, map type spinner and
 * toolbar, assigned once in the constructor from views a concrete binding resolves.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class MapToolbarBase extends ViewDataBinding {

    public final FrameLayout adsLayout;

    public final FrameLayout fragmentLayout;

    public final Spinner mapTypeSpinner;

    public final Toolbar toolbar;

    /**
     * Order differs from MapToolbarBinding's slots: the ads container is slot 2 and the fragment
     * container slot 1.
     */
    public MapToolbarBase(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout adsLayout, FrameLayout fragmentLayout, Spinner mapTypeSpinner, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adsLayout = adsLayout;
        this.fragmentLayout = fragmentLayout;
        this.mapTypeSpinner = mapTypeSpinner;
        this.toolbar = toolbar;
    }
}
