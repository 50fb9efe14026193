// Stand-in for a Yandex MapKit internal (not served by any package registry): the map's position
// state as the committed MapKit file TiledSurface reads it. MapController keeps it up to date.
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

    synchronized void setCenter(int x, int y) {
        this.x = x;
        this.y = y;
    }

    synchronized void setZoomCurrent(float zoomCurrent) {
        this.zoomCurrent = zoomCurrent;
        this.zoom = (int) Math.floor(zoomCurrent);
    }
}
