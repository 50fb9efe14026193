// Stand-in for a Yandex MapKit internal (not served by any package registry): the map's position
// state as the committed MapKit file TiledSurface reads it. Nothing moves or zooms it here (there
// is no tile surface to drive), so it stays at zoom 0 over (0, 0).
package ru.yandex.yandexmapkit;

/** Centre (world units at zoom 23), zoom, and the zoom/dissolve animation flags. */
public class MapModel {

    private int zoom;
    private float zoomCurrent;
    private int x;
    private int y;
    private boolean zooming;
    private float deltaZoom;
    private boolean dissolving;

    /** Whole zoom level of the tiles shown. */
    public synchronized int getZoom() {
        return zoom;
    }

    /** Zoom as shown, may lie between levels. */
    public synchronized float getZoomCurrent() {
        return zoomCurrent;
    }

    public synchronized int getX() {
        return x;
    }

    public synchronized int getY() {
        return y;
    }

    public synchronized boolean isZooming() {
        return zooming;
    }

    /** Zoom change of the running zoom gesture or animation. */
    public synchronized float getDeltaZoom() {
        return deltaZoom;
    }

    public synchronized boolean isDissolving() {
        return dissolving;
    }

    public synchronized void startDissolveMap() {
        dissolving = true;
    }

    public synchronized void stopDissolveMap() {
        dissolving = false;
    }
}
