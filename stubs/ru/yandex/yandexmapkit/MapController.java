// Stand-in for ru.yandex.yandexmapkit.MapController (Yandex MapKit, not served by any package
// registry). It keeps what the app's map screen sets (centre, zoom, current layer, overlays,
// button switches) so the screen can be checked; the map itself is not drawn. It also holds the
// internal members the committed MapKit file TiledSurface calls (mapLayers, getMapRotator, ...).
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

    /** Zoom levels the map can show. */
    public static final float MIN_ZOOM = 0f;
    public static final float MAX_ZOOM = 17f;

    /** The map's layers (scheme, satellite, hybrid); also the lock of the layer list. */
    public final List<MapLayer> mapLayers = new ArrayList<>();

    private final MapView mapView;
    private final MapModel mapModel = new MapModel();
    private final OverlayManager overlayManager;
    private final MapRotator mapRotator;
    private MapLayer currentMapLayer;
    private MapLayer serviceMapLayer;
    private GeoPoint mapCenter = new GeoPoint(0, 0);
    private boolean findMeButtonShown = true;
    private boolean jamsButtonShown = true;

    public MapController(MapView mapView) {
        this.mapView = mapView;
        mapLayers.add(new MapLayer(1, "map"));
        mapLayers.add(new MapLayer(2, "satellite"));
        mapLayers.add(new MapLayer(3, "hybrid"));
        currentMapLayer = mapLayers.get(0);
        overlayManager = new OverlayManager(this);
        mapRotator = new MapRotator(mapView);
        setPositionNoAnimationTo(mapCenter);
    }

    public Context getContext() {
        return mapView.getContext();
    }

    public OverlayManager getOverlayManager() {
        return overlayManager;
    }

    public void showFindMeButton(boolean show) {
        findMeButtonShown = show;
    }

    public boolean isFindMeButtonShown() {
        return findMeButtonShown;
    }

    public void showJamsButton(boolean show) {
        jamsButtonShown = show;
    }

    public boolean isJamsButtonShown() {
        return jamsButtonShown;
    }

    /** Centres the map on the point at once. */
    public void setPositionNoAnimationTo(GeoPoint point) {
        mapCenter = point;
        // world units at zoom 23: 2^30 across, longitude linear, latitude in Mercator projection
        double world = 1 << 30;
        double lat = Math.max(-85.0511, Math.min(85.0511, point.getLat()));
        double sin = Math.sin(Math.toRadians(lat));
        double x = (point.getLon() + 180.0) / 360.0 * world;
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world;
        mapModel.setCenter((int) x, (int) y);
        notifyRepaint();
    }

    /** Centres the map on the point at the zoom; the stand-in has no animation, it goes at once. */
    public void setPositionAnimationTo(GeoPoint point, float zoom) {
        setPositionNoAnimationTo(point);
        setZoomCurrent(zoom);
    }

    public GeoPoint getMapCenter() {
        return mapCenter;
    }

    public void setZoomCurrent(float zoom) {
        mapModel.setZoomCurrent(Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom)));
        notifyRepaint();
    }

    public float getZoomCurrent() {
        return mapModel.getZoomCurrent();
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

    public MapModel getMapModel() {
        return mapModel;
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
