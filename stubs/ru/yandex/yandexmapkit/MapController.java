// Stand-in for ru.yandex.yandexmapkit.MapController (Yandex MapKit, not served by any package
// registry). It keeps what the app's map screen sets (centre, current layer, overlays) so the
// screen can be checked; the map itself is not drawn, so zoom and button switches change nothing.
// It also holds the internal members the committed MapKit file TiledSurface calls (mapLayers,
// getMapRotator, ...).
package ru.yandex.yandexmapkit;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.yandex.MapRotator;
import ru.yandex.yandexmapkit.map.MapLayer;
import ru.yandex.yandexmapkit.utils.GeoPoint;

/** Controls one MapView: position, zoom, layer and overlays. */
public class MapController {

    /** The map's layers (scheme, satellite, hybrid); also the lock of the layer list. */
    public final List<MapLayer> mapLayers = new ArrayList<>();

    private final MapView mapView;
    private final OverlayManager overlayManager;
    private final MapRotator mapRotator;
    private MapLayer currentMapLayer;
    private MapLayer serviceMapLayer;
    private GeoPoint mapCenter = new GeoPoint(0, 0);

    public MapController(MapView mapView) {
        this.mapView = mapView;
        mapLayers.add(new MapLayer(1)); // scheme
        mapLayers.add(new MapLayer(2)); // satellite
        mapLayers.add(new MapLayer(3)); // hybrid
        currentMapLayer = mapLayers.get(0);
        overlayManager = new OverlayManager(this);
        mapRotator = new MapRotator(mapView);
    }

    public Context getContext() {
        return mapView.getContext();
    }

    public OverlayManager getOverlayManager() {
        return overlayManager;
    }

    public void showFindMeButton(boolean show) {
    }

    public void showJamsButton(boolean show) {
    }

    /** Centres the map on the point at once. */
    public void setPositionNoAnimationTo(GeoPoint point) {
        mapCenter = point;
        notifyRepaint();
    }

    /** Centres the map on the point at the zoom; the stand-in has no animation, it goes at once. */
    public void setPositionAnimationTo(GeoPoint point, float zoom) {
        setPositionNoAnimationTo(point);
    }

    public GeoPoint getMapCenter() {
        return mapCenter;
    }

    public void setZoomCurrent(float zoom) {
    }

    public List<MapLayer> getListMapLayer() {
        synchronized (mapLayers) {
            return Collections.unmodifiableList(new ArrayList<>(mapLayers));
        }
    }

    public void setCurrentMapLayer(MapLayer layer) {
        currentMapLayer = layer;
        notifyRepaint();
    }

    public MapLayer getCurrentMapLayer() {
        return currentMapLayer;
    }

    /** The layer of service data (none in the stand-in). */
    public MapLayer getServiceMapLayer() {
        return serviceMapLayer;
    }

    public MapRotator getMapRotator() {
        return mapRotator;
    }

    /** The stand-in has no night mode. */
    public boolean isNightMode() {
        return false;
    }

    /** Asks the view to draw again (from any thread). */
    public void notifyRepaint() {
        mapView.postInvalidate();
    }
}
