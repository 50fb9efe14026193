// Stand-in for a Yandex MapKit internal (not served by any package registry): the polyline styles
// the committed MapKit file PolylineTileRenderer looks up.
package ru.yandex;

import java.util.HashMap;
import java.util.Map;

/** Polyline styles by style id and type; each entry holds one style per delta zoom. */
public class StyleCache {

    private final Map<Long, PolylineStyle[]> styles = new HashMap<>();

    /** The styles of the id and type, or null when unknown or when none covers deltaZoom. */
    public synchronized PolylineStyle[] getStyles(int styleId, int deltaZoom, int styleType) {
        PolylineStyle[] found = styles.get(key(styleId, styleType));
        return found != null && deltaZoom >= 0 && deltaZoom < found.length ? found : null;
    }

    private static long key(int styleId, int styleType) {
        return ((long) styleId << 32) | (styleType & 0xFFFFFFFFL);
    }
}
