/*
 * Base binding for a layout whose only bound view is a map-kit map view, held in one final field
 * set by the subclass constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ru.yandex.yandexmapkit.MapView;

public abstract class YandexMapFragmentBinding extends ViewDataBinding {

    public final MapView mapView;

    public YandexMapFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, MapView mapView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mapView = mapView;
    }

}
