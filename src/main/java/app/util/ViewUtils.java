package app.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import common.util.InputUtils;

/**
 * View helpers: the soft keyboard, empty input fields, colours as text.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** Hides the soft keyboard of the window the view is in. */
    public static void hideKeyboard(View view) {
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Hides the soft keyboard of the activity, from its focused view or else its window. */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) return;
        View view = activity.getCurrentFocus();
        hideKeyboard(view != null ? view : activity.getWindow().getDecorView());
    }

    /** True when at least one of the fields holds no text (blanks count as none). */
    public static boolean isAnyEmpty(AppCompatEditText[] fields) {
        return InputUtils.isEmpty(fields);
    }

    /** The colour as "#RRGGBB" (alpha left out), the form the hex colour field applies. */
    public static String colorToHex(int color) {
        return String.format("#%06X", color & 0xFFFFFF);
    }
}
