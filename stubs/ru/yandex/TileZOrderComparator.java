// Stand-in for a Yandex MapKit internal (not served by any package registry): the order in which
// the committed MapKit file TiledSurface keeps its tile render listeners.
package ru.yandex;

import java.util.Comparator;

import ru.yandex.yandexmapkit.map.TileRenderListener;

/** Orders render listeners by priority, lowest first. */
public class TileZOrderComparator implements Comparator<TileRenderListener> {

    @Override
    public int compare(TileRenderListener a, TileRenderListener b) {
        return Byte.compare(a.getPriority(), b.getPriority());
    }
}
