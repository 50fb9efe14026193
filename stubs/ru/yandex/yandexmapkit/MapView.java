// Stand-in for ru.yandex.yandexmapkit.MapView (Yandex MapKit, not served by any package registry).
// A plain FrameLayout, inflatable from XML (root of layout fmt_yandex_maps), that draws no map (nor
// buttons); its MapController keeps centre, layer and overlays so the map screen can be checked.
package ru.yandex.yandexmapkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A view showing a Yandex map. */
public class MapView extends FrameLayout {

    private final MapController mapController;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mapController = new MapController(this);
    }

    public MapController getMapController() {
        return mapController;
    }

    /** Shows or hides the map's own zoom buttons. */
    public void showBuiltInScreenButtons(boolean show) {
    }
}
