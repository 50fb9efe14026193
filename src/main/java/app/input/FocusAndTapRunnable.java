/*
 * Focuses an EditText and sends it a synthetic tap: a down event, then an up event timed 200 ms
 * later, both at (0, 0). It then moves the cursor to the end of any existing text.
 */
package app.input;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

public final class FocusAndTapRunnable implements Runnable {
    public final EditText editText;
    @Override
    public final void run() {
        editText.requestFocus();
        long now = SystemClock.uptimeMillis();
        editText.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        editText.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 0, 0, 0));
        if (editText.getText().length() > 0) {
            editText.setSelection(editText.getText().length());
        }
    }
    public FocusAndTapRunnable(EditText editText) {
        this.editText = editText;
    }
}
