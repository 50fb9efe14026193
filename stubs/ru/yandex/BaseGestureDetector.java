// Stand-in for a Yandex MapKit internal (not served by any package registry): base class of the
// committed MapKit file TwoFingerGestureDetector. It feeds touch events to an android
// GestureDetector; the subclass handles what that detector does not consume.
package ru.yandex;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/** Turns touch events into GestureListener calls. */
public abstract class BaseGestureDetector implements GestureDetector.OnGestureListener {

    public GestureListener listener;
    public final GestureDetector gestureDetector;

    /** Last point of a one-finger scroll; (0, 0) = none yet. */
    public float lastX;
    public float lastY;
    public boolean scrollEnabled;
    public boolean singleTouch;
    public boolean scrolled;

    public BaseGestureDetector(Context context, GestureListener listener) {
        this.listener = listener;
        this.gestureDetector = new GestureDetector(context, this);
    }

    /** Handles one touch event of the map view. */
    public abstract void handleTouchEvent(MotionEvent event);

    /** Not consumed, so the subclass sees ACTION_DOWN too. */
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (listener != null) {
            listener.onSingleTapUp(e.getX(), e.getY());
        }
        return true;
    }

    /** Not consumed: the subclass tracks scrolling itself from ACTION_MOVE. */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    /** Not consumed, so the subclass still sees the ACTION_UP that ends the fling. */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
