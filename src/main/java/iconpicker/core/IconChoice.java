package iconpicker.core;

import androidx.annotation.DrawableRes;

/**
 * One entry of an {@link IconPicker}: the number handed back to the listener, shown either as an
 * icon or as a title.
 */
public class IconChoice {

    public final int iconNumber;
    public final String title;
    @DrawableRes
    public final int iconRes;

    /** An entry shown as text. */
    public IconChoice(int iconNumber, String title) {
        this.iconNumber = iconNumber;
        this.title = title;
        this.iconRes = 0;
    }

    /** An entry shown as an icon. */
    public IconChoice(int iconNumber, @DrawableRes int iconRes) {
        this.iconNumber = iconNumber;
        this.title = null;
        this.iconRes = iconRes;
    }
}
