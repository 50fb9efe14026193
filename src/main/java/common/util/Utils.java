package common.util;

import android.app.Activity;
import android.os.Environment;
import android.telephony.PhoneNumberUtils;
import android.view.View;

import java.io.File;
import java.util.Collection;

import app.input.TouchListener;

/**
 * General helpers: collections, storage, phone numbers, dialog views.
 */
public final class Utils {

    private Utils() {
    }

    /** True for null or an empty collection. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** The folder the file browsers start in: the root of the shared storage. */
    public static File getDefaultDirectory() {
        return Environment.getExternalStorageDirectory();
    }

    /**
     * The form in which a phone number is stored: the typed text without blanks and separators
     * (spaces, dashes, brackets, dots), keeping digits and a leading '+'.
     * "+7 (916) 123-45-67" gives "+79161234567". Null gives "".
     */
    public static String normalizePhoneNumber(String text) {
        if (text == null) return "";
        return PhoneNumberUtils.stripSeparators(text.trim());
    }

    /** A touch on the dialog's view outside its input fields hides the soft keyboard. */
    public static void prepareDialogView(Activity activity, View view) {
        view.setOnTouchListener(new TouchListener(activity));
    }
}
