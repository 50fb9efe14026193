package common.util;

import android.text.TextUtils;
import android.widget.EditText;

/**
 * Input field helpers.
 */
public final class InputUtils {

    private InputUtils() {
    }

    /**
     * True when at least one of the fields holds no text. The dialogs store the trimmed text, so
     * blanks count as no text.
     */
    public static boolean isEmpty(EditText[] fields) {
        for (EditText field : fields) {
            if (field.getText() == null || TextUtils.isEmpty(field.getText().toString().trim())) {
                return true;
            }
        }
        return false;
    }
}
