/*
 * Base binding for a scrolling screen of preference rows. It holds final references to eight
 * preference views and the scroll container, plus two bindable inputs: a click listener and a
 * hidden switch. Subclasses implement the two setters, which store the input, mark it pending and
 * request a rebind. The next binding pass then installs the listener on the rows and turns the
 * hidden switch into row visibility.
 */
package app.databinding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import ru.ixtenix.oleg.gsm.trinket.ui.view.PreferenceView;

public abstract class ProfileScreenBinding extends ViewDataBinding {

    /**
     * Change these fields through setClickListener and setHidden. Writing them directly marks
     * nothing pending, so executeBindings() does not apply them.
     */
    public View.OnClickListener mClickListener;

    /**
     * Holds the value setHidden last stored; the next pass turns it into row visibility.
     */
    public boolean mHidden;

    public final PreferenceView notificationPreference;

    public final PreferenceView ringtonePreference;

    public final PreferenceView reminderPreference;

    public final PreferenceView soundPreference;

    public final PreferenceView timePreference;

    public final PreferenceView durationPreference;

    public final PreferenceView vibrationPreference;

    public final NestedScrollView contentScroll;

    public final PreferenceView repeatPreference;

    /**
     * The parameter order differs from the field order. Most arguments share the type
     * PreferenceView, so swapping two still compiles and only this order decides which view lands
     * in which field.
     */
    public ProfileScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, PreferenceView notificationPreference, PreferenceView soundPreference, PreferenceView vibrationPreference, PreferenceView ringtonePreference, PreferenceView reminderPreference, NestedScrollView contentScroll, PreferenceView timePreference, PreferenceView durationPreference, PreferenceView repeatPreference) {
        super(_bindingComponent, _root, _localFieldCount);
        this.notificationPreference = notificationPreference;
        this.soundPreference = soundPreference;
        this.vibrationPreference = vibrationPreference;
        this.ringtonePreference = ringtonePreference;
        this.reminderPreference = reminderPreference;
        this.contentScroll = contentScroll;
        this.timePreference = timePreference;
        this.durationPreference = durationPreference;
        this.repeatPreference = repeatPreference;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);
    public abstract void setHidden(boolean hidden);

}
