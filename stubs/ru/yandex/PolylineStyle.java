// Stand-in for a Yandex MapKit internal (not served by any package registry): how a polyline is
// drawn at one zoom, as the committed MapKit file PolylineTileRenderer reads it.
package ru.yandex;

/** Line and arrow style (pixels and ARGB colours). */
public class PolylineStyle {
    /** Extra room around the line's bounds when testing it against a tile. */
    public int margin;
    public float width;
    /** Width lost per nesting level of the line. */
    public float widthStep;
    public int color;
    public boolean hasArrows;
    public float arrowWidth;
    public int arrowColor;
    public float arrowGap;
    public float arrowLength;
    public float arrowHeadWidth;
    public float arrowHeadLength;
}
