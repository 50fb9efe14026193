/*
 * Base binding for a layout whose only bound view is a map view, held in one final field set by
 * the subclass constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;

public abstract class GoogleMapFragmentBinding extends ViewDataBinding {

    public final MapView mapView;

    public GoogleMapFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, MapView mapView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mapView = mapView;
    }

}
