// Stand-in for androidx.databinding.adapters.TextViewBindingAdapter (androidx data-binding runtime,
// not served): only setText, which the bindings call.
package androidx.databinding.adapters;

import android.text.Spanned;
import android.widget.TextView;

public class TextViewBindingAdapter {

    /**
     * Sets the text only when it differs from what the view shows, so the cursor and selection of an
     * unchanged text stay put. Null counts as empty.
     */
    public static void setText(TextView view, CharSequence text) {
        CharSequence current = view.getText();
        if (text == current) {
            return;
        }
        boolean textEmpty = text == null || text.length() == 0;
        boolean currentEmpty = current == null || current.length() == 0;
        if (textEmpty && currentEmpty) {
            return;
        }
        if (!textEmpty && !currentEmpty) {
            if (text instanceof Spanned) {
                if (text.equals(current)) {
                    return;
                }
            } else if (text.toString().contentEquals(current)) {
                return;
            }
        }
        view.setText(text);
    }
}
