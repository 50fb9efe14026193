// Stand-in for com.google.android.gms.maps.MapView (Google Maps SDK). The real MapView only
// delegates to the map renderer inside the Google Play services app, which the JVM (Robolectric)
// does not have, so its map would never be ready. This is a plain FrameLayout, inflatable from
// XML, that draws no map: onCreate makes its GoogleMap, which keeps map type, camera and markers,
// and getMapAsync hands that map to the callback on the main thread.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/** A view showing a GoogleMap. The host forwards its lifecycle calls (onCreate ... onDestroy). */
public class MapView extends FrameLayout {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> pendingCallbacks = new ArrayList<>();
    private GoogleMap map;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Makes the map; callbacks asked for before this get it now. */
    public void onCreate(Bundle savedInstanceState) {
        if (map == null) {
            map = new GoogleMap();
        }
        for (OnMapReadyCallback callback : pendingCallbacks) {
            deliver(callback);
        }
        pendingCallbacks.clear();
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onLowMemory() {
    }

    /** Drops the map; callbacks not yet delivered are not called. */
    public void onDestroy() {
        map = null;
        pendingCallbacks.clear();
    }

    /**
     * The callback gets the map later on the main thread (never inside this call), once onCreate
     * has run.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("getMapAsync() must be called on the main thread");
        }
        if (callback == null) {
            throw new NullPointerException("callback must not be null.");
        }
        if (map != null) {
            deliver(callback);
        } else {
            pendingCallbacks.add(callback);
        }
    }

    private void deliver(final OnMapReadyCallback callback) {
        final GoogleMap readyMap = map;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // not delivered if the view was destroyed meanwhile
                if (map == readyMap) {
                    callback.onMapReady(readyMap);
                }
            }
        });
    }
}
