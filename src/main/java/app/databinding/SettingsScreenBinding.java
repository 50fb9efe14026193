/*
 * Base binding for the settings screen. It holds final references to eleven preference rows, a
 * version text and the scroll container, plus two bindable inputs set through the abstract
 * setters. The subclass's binding pass installs the click listener on the rows and turns the
 * hidden switch into row visibility.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import ru.ixtenix.oleg.gsm.trinket.ui.view.PreferenceView;

public abstract class SettingsScreenBinding extends ViewDataBinding {

    public final PreferenceView aboutPreference;

    public final PreferenceView backupPreference;

    /**
     * executeBindings() reads this field. Change it only through setClickListener: a direct assignment sets no
     * pending flag, so it is not applied.
     */
    public View.OnClickListener mClickListener;

    /**
     * Read by executeBindings() for the hidden view and the restore row; set it through setHidden
     * so the pass sees a pending bit.
     */
    public boolean mHidden;

    public final PreferenceView donatePreference;

    public final PreferenceView feedbackPreference;

    public final PreferenceView languagePreference;

    public final PreferenceView licensePreference;

    public final PreferenceView privacyPreference;

    public final PreferenceView rateAppPreference;

    public final NestedScrollView scrollContainer;

    public final PreferenceView restorePreference;

    public final PreferenceView shareAppPreference;

    public final PreferenceView themePreference;

    public final TextView versionText;

    /**
     * The parameter order differs from the field order. All rows share one type, so only this
     * parameter order decides which view lands in which field.
     */
    public SettingsScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, PreferenceView rateAppPreference, PreferenceView backupPreference, TextView versionText, PreferenceView feedbackPreference, PreferenceView privacyPreference, PreferenceView licensePreference, PreferenceView donatePreference, PreferenceView shareAppPreference, PreferenceView restorePreference, NestedScrollView scrollContainer, PreferenceView languagePreference, PreferenceView themePreference, PreferenceView aboutPreference) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aboutPreference = aboutPreference;
        this.backupPreference = backupPreference;
        this.donatePreference = donatePreference;
        this.feedbackPreference = feedbackPreference;
        this.languagePreference = languagePreference;
        this.licensePreference = licensePreference;
        this.privacyPreference = privacyPreference;
        this.rateAppPreference = rateAppPreference;
        this.restorePreference = restorePreference;
        this.scrollContainer = scrollContainer;
        this.shareAppPreference = shareAppPreference;
        this.themePreference = themePreference;
        this.versionText = versionText;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);
    public abstract void setHidden(boolean hidden);

}
