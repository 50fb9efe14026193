package util.phone;

import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Phone number helpers.
 */
public final class PhoneUtils {

    private PhoneUtils() {
    }

    /**
     * The stored number formatted for display by the rules of the number's country (or, without a
     * '+' prefix, of the default locale's country), e.g. "+79161234567" gives "+7 916 123-45-67".
     * A number that cannot be formatted is shown as stored; null shows as "".
     */
    public static String formatNumber(String number) {
        if (TextUtils.isEmpty(number)) return "";
        String formatted = PhoneNumberUtils.formatNumber(number, Locale.getDefault().getCountry());
        return formatted != null ? formatted : number;
    }
}
