// Stand-in for a Yandex MapKit internal (not served by any package registry): receiver of the
// gestures that the committed MapKit file TwoFingerGestureDetector recognises.
package ru.yandex;

/** Map gestures in screen pixels. */
public interface GestureListener {

    void onScaleBegin(float focusX, float focusY);

    /** scale = current finger span / span at onScaleBegin. */
    void onScale(float focusX, float focusY, float scale);

    void onScaleEnd();

    /** dx, dy = movement since the last point (negated); x, y = the last point. */
    void onScroll(float dx, float dy, float x, float y);

    void onUp(float x, float y);

    void onSingleTapUp(float x, float y);

    void onTwoFingersSingleTap(float x, float y);
}
