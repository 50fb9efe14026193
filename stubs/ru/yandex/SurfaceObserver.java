// Stand-in for a Yandex MapKit internal (not served by any package registry): the observer the
// committed MapKit file TiledSurface creates for itself.
package ru.yandex;

import ru.yandex.yandexmapkit.map.TiledSurface;

/** Watches a TiledSurface (the stand-in has nothing to watch for). */
public class SurfaceObserver {

    public SurfaceObserver(TiledSurface surface) {
    }
}
