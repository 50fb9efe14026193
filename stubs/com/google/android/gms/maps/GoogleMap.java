// Stand-in for com.google.android.gms.maps.GoogleMap (Google Maps SDK). The real GoogleMap is a
// proxy to the map renderer inside the Google Play services app, which the JVM does not have, so
// no map would ever be ready. This one draws nothing (no buildings either): it keeps the map type,
// camera position and markers the app sets, so the map screen can be checked.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The map of a MapView, handed out by MapView.getMapAsync. */
public final class GoogleMap {

    /** 0 none, 1 normal, 2 satellite, 3 terrain, 4 hybrid. */
    private int mapType = 1;
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();

    GoogleMap() {
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    public void setBuildingsEnabled(boolean enabled) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Moves the camera at once. */
    public void moveCamera(CameraUpdate update) {
        if (update == null) {
            throw new NullPointerException("CameraUpdate must not be null.");
        }
        cameraPosition = update.position;
    }

    /** The stand-in has no animation: the camera ends where the animation would end. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public Marker addMarker(MarkerOptions options) {
        if (options == null) {
            throw new NullPointerException("MarkerOptions must not be null.");
        }
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /**
     * Not in the maps API: the markers added so far, in order, so a test can find the marker the
     * screen placed (the real map only shows them).
     */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }
}
