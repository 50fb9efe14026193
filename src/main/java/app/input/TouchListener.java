/*
 * Passes every touch on the view to ActivityUtils.handleTouch with the stored activity, and
 * returns false so the event is not consumed and the view still handles it as usual.
 */
package app.input;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import app.util.ActivityUtils;

public final class TouchListener implements View.OnTouchListener {
    public final Activity activity;
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        ActivityUtils.handleTouch(activity);
        return false;
    }
    public TouchListener(Activity activity) {
        this.activity = activity;
    }
}
