/*
 * Declares the binding for a settings screen: six preference rows, two image buttons, a percent
 * label, a seek bar and the scroll view around them. It also holds one click listener variable,
 * and a subclass implements setClickListener to route clicks from the rows and buttons.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import ru.ixtenix.oleg.gsm.trinket.ui.view.PreferenceView;

public abstract class SettingsBinding extends ViewDataBinding {

    /**
     * Set through setClickListener so that the subclass rebinds the views' listeners.
     */
    public View.OnClickListener clickListener;
    public final PreferenceView prefFifth;
    public final PreferenceView prefFirst;
    public final PreferenceView prefFourth;
    public final PreferenceView prefSecond;
    public final PreferenceView prefSixth;
    public final PreferenceView prefThird;
    public final ImageButton buttonFirst;
    public final TextView percentText;
    public final ImageButton buttonSecond;
    public final NestedScrollView scrollView;
    public final SeekBar seekBar;

    /**
     * Parameters come in a fixed order that differs from the field order. The ConstraintLayout and
     * the second TextView are accepted but not stored, so subclasses must match this signature
     * position by position.
     */
    public SettingsBinding(Object bindingComponent, View root, int localFieldCount,
                              PreferenceView prefFirst, PreferenceView prefFourth,
                              PreferenceView prefSecond, ConstraintLayout prefSecondary,
                              PreferenceView prefSixth, ImageButton buttonFirst,
                              TextView percentText, ImageButton buttonSecond,
                              NestedScrollView scrollView, SeekBar seekBar,
                              PreferenceView prefFifth, TextView seekText,
                              PreferenceView prefThird) {
        super(bindingComponent, root, localFieldCount);
        this.prefFirst = prefFirst;
        this.prefSecond = prefSecond;
        this.prefThird = prefThird;
        this.prefFourth = prefFourth;
        this.buttonFirst = buttonFirst;
        this.percentText = percentText;
        this.buttonSecond = buttonSecond;
        this.scrollView = scrollView;
        this.seekBar = seekBar;
        this.prefFifth = prefFifth;
        this.prefSixth = prefSixth;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);

}
