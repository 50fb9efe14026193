// Stand-in for a Yandex MapKit internal (not served by any package registry): the observer the
// committed MapKit file TiledSurface creates for itself.
package ru.yandex;

import ru.yandex.yandexmapkit.map.TiledSurface;

/** Watches a TiledSurface (keeps it; nothing else in the stand-in). */
public class SurfaceObserver {

    public final TiledSurface surface;

    public SurfaceObserver(TiledSurface surface) {
        this.surface = surface;
    }
}
