/*
 * Binds the settings screen's inputs through a three-bit pending word: setClickListener marks bit
 * 1, setHidden bit 2 and invalidateAll() bit 4. executeBindings() takes and clears the word, then
 * installs one reusable delegating wrapper on eleven rows when bit 1 or 4 is set. When bit 2 or 4
 * is set, it sets the hidden view and restore row visibility. On bit 4 only, it sets the rate and
 * privacy rows' visibility and fills the version text from a string resource.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.BuildConfig;
import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.ui.view.PreferenceView;

public class SettingsScreenBindingImpl extends SettingsScreenBinding {

    /**
     * One wrapper per binding, created on the first non-null listener and retargeted on later
     * passes.
     */
    public SettingsScreenBindingImpl.DelegatingClickListener mClickWrapper;
    /**
     * Starts with every bit set. The call to invalidateAll() in the constructor replaces this with 4.
     */
    public long mPendingFlags = -1L;

    /**
     * Slot 9; held only here and changed only by the hidden switch.
     */
    public final View hiddenView;

    public SettingsScreenBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Fourteen slots with no include or id table; slot 0 is the scroll container root.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, null, null));
    }

    private SettingsScreenBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // The slots go to the base class in this order: rate 6, backup 1, version 13, feedback 3,
        // privacy 7, license 4, donate 12, share 11, restore 10, root 0, language 2, theme 8,
        // about 5.
        super(bindingComponent, view, 0, (PreferenceView) objects[6], (PreferenceView) objects[1], (TextView) objects[13], (PreferenceView) objects[3], (PreferenceView) objects[7], (PreferenceView) objects[4], (PreferenceView) objects[12], (PreferenceView) objects[11], (PreferenceView) objects[10], (NestedScrollView) objects[0], (PreferenceView) objects[2], (PreferenceView) objects[8], (PreferenceView) objects[5]);
        this.rateAppPreference.setTag(null);
        this.backupPreference.setTag(null);
        this.versionText.setTag(null);
        this.feedbackPreference.setTag(null);
        this.privacyPreference.setTag(null);
        this.licensePreference.setTag(null);
        this.hiddenView = (View) objects[9];
        this.hiddenView.setTag(null);
        this.donatePreference.setTag(null);
        this.shareAppPreference.setTag(null);
        this.restorePreference.setTag(null);
        this.scrollContainer.setTag(null);
        this.languagePreference.setTag(null);
        this.themePreference.setTag(null);
        this.aboutPreference.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        int hiddenViewVisibility;
        int restorePreferenceVisibility;
        synchronized (this) {
            // The word is copied and cleared under the lock, so a setter that runs during the pass
            // sets a fresh bit and requests another pass.
            dirtyFlags = this.mPendingFlags;
            this.mPendingFlags = 0L;
        }
        // Stays 8 (GONE); it becomes the privacy row's visibility when the flag below is true.
        int privacyPreferenceVisibility = 8;
        SettingsScreenBindingImpl.DelegatingClickListener mClickListenerAndroidViewViewOnClickListener = null;
        boolean mHiddenBoolean = false;
        View.OnClickListener clickListener = this.mClickListener;
        boolean hidden = this.mHidden;
        if ((dirtyFlags & 4L) != 0L) {
            int versionCode = BuildConfig.VERSION_CODE;
            dirtyFlags |= ViewDataBinding.safeUnbox(Boolean.TRUE) ? 16L : 8L;
        }

        // Bit 1 (setClickListener) or bit 4 (invalidateAll) selects the listener block.
        boolean dirtyFlagsAndL44 = (dirtyFlags & 5L) != 0;
        if (dirtyFlagsAndL44) {
            // A null listener leaves the local null, so every row's listener is cleared below
            // while the wrapper keeps its old target uninstalled.
            if (clickListener != null) {
                mClickListenerAndroidViewViewOnClickListener = mClickWrapper;
                if (mClickListenerAndroidViewViewOnClickListener == null) {
                    mClickListenerAndroidViewViewOnClickListener = new SettingsScreenBindingImpl.DelegatingClickListener();
                    mClickWrapper = mClickListenerAndroidViewViewOnClickListener;
                }
                mClickListenerAndroidViewViewOnClickListener.value = clickListener;
            }
        }

        // Bit 2 (setHidden) or bit 4 selects the visibility block.
        boolean dirtyFlagsAndL52 = (dirtyFlags & 6L) != 0;
        if (dirtyFlagsAndL52) {
            mHiddenBoolean = hidden;
            if (dirtyFlagsAndL52) {
                if (mHiddenBoolean) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }
            // Example: hidden true gives 0 (VISIBLE) to both the hidden view and the restore row;
            // hidden false gives 8 (GONE) to both.
            if (mHiddenBoolean) {
                hiddenViewVisibility = 0;
            } else {
                hiddenViewVisibility = 0x00000008;
            }
            if (mHiddenBoolean) {
                restorePreferenceVisibility = 0;
            } else {
                restorePreferenceVisibility = 0x00000008;
            }
        } else {
            // These zeros are never applied, because the same mask guards the setVisibility calls
            // below.
            hiddenViewVisibility = 0;
            restorePreferenceVisibility = 0;
        }

        // Eleven rows take the wrapper; the version text, hidden view and scroll root do not.
        if ((dirtyFlags & 5L) != 0) {
            final PreferenceView aboutPreference = this.aboutPreference;
            aboutPreference.setOnClickListener(mClickListenerAndroidViewViewOnClickListener);
            this.backupPreference.setOnClickListener(mClickListenerAndroidViewViewOnClickListener);
            this.donatePreference.setOnClickListener(mClickListenerAndroidViewViewOnClickListener);
            this.feedbackPreference.setOnClickListener(mClickListenerAndroidViewViewOnClickListener);
            this.languagePreference.setOnClickListener(mClickListenerAndroidViewViewOnClickListener);
            this.licensePreference.setOnClickListener(mClickListenerAndroidViewViewOnClickListener);
            this.privacyPreference.setOnClickListener(mClickListenerAndroidViewViewOnClickListener);
            this.rateAppPreference.setOnClickListener(mClickListenerAndroidViewViewOnClickListener);
            this.restorePreference.setOnClickListener(mClickListenerAndroidViewViewOnClickListener);
            this.shareAppPreference.setOnClickListener(mClickListenerAndroidViewViewOnClickListener);
            this.themePreference.setOnClickListener(mClickListenerAndroidViewViewOnClickListener);
        }

        // Only a full invalidation reaches this block, so neither setter changes the rate row,
        // privacy row or version text.
        if ((dirtyFlags & 4L) != 0) {
            final PreferenceView rateAppPreference = this.rateAppPreference;
            int versionCode = BuildConfig.VERSION_CODE;
            Boolean buildFlag = Boolean.TRUE;
            // rateAppPreference and privacyPreference always match. When safeUnbox reports true for the
            // flag, both are 8 (GONE); otherwise both are 0 (VISIBLE).
            rateAppPreference.setVisibility(ViewDataBinding.safeUnbox(buildFlag) ? 8 : 0);
            TextView versionText = this.versionText;
            // Formats the app_version resource with a fixed argument; this text is set only on bit
            // 4.
            TextViewBindingAdapter.setText(versionText, versionText.getResources().getString(R.string.app_version, "4.3.4_(Google_Play)"));
            this.privacyPreference.setVisibility(!ViewDataBinding.safeUnbox(buildFlag) ? 0 : privacyPreferenceVisibility);
        }

        if ((dirtyFlags & 6L) != 0) {
            this.hiddenView.setVisibility(hiddenViewVisibility);
            this.restorePreference.setVisibility(restorePreferenceVisibility);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mPendingFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone covers all three blocks because masks 4, 5 and 6 all include it.
            this.mPendingFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            // Bit 1 selects only the listener block of the next pass.
            this.mPendingFlags |= 1L;
        }
        notifyPropertyChanged(27);
        requestRebind();
    }

    @Override
    public void setHidden(boolean hidden) {
        this.mHidden = hidden;
        synchronized (this) {
            // Bit 2 selects only the hidden-visibility block of the next pass.
            this.mPendingFlags |= 2L;
        }
        notifyPropertyChanged(37);
        requestRebind();
    }

    /**
     * Listener changes only retarget this one object. value must be non-null before clicks arrive;
     * executeBindings() assigns it before installing the wrapper.
     */
    public static class DelegatingClickListener implements View.OnClickListener {
        public View.OnClickListener value;
        @Override
        public void onClick(View arg0) {
            value.onClick(arg0);
        }
    }

}
