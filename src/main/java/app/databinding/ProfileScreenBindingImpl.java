/*
 * Binds the hidden switch and click listener to the profile screen's views through a three-bit
 * pending word: setHidden marks bit 1, setClickListener bit 2 and invalidateAll() bit 4.
 * executeBindings() takes and clears the word under the lock. It then applies visibility when bit
 * 1 or 4 is set and listeners when bit 2 or 4 is set, so a full invalidation refreshes both.
 * Listeners are installed through one reusable delegating wrapper rather than directly.
 */
package app.databinding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.ui.view.PreferenceView;

public class ProfileScreenBindingImpl extends ProfileScreenBinding {

    /**
     * Created on the first pass that sees a non-null listener, then kept; later passes only
     * retarget its value.
     */
    public ProfileScreenBindingImpl.DelegatingClickListener mClickWrapper;
    /**
     * Starts with every bit set. The call to invalidateAll() in the constructor replaces this with 4.
     */
    public long mPendingFlags = -1L;

    /**
     * sectionView (slot 6) and footerView (slot 8) are not passed to the base class and only
     * receive visibility changes.
     */
    public final View sectionView;

    public final View footerView;

    public ProfileScreenBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, null, null));
    }

    private ProfileScreenBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // The slots go to the base class in this order: notification 5, sound 2, vibration 4,
        // ringtone 9, reminder 10, scroll root 0, time 3, duration 1, repeat 7.
        super(bindingComponent, view, 0, (PreferenceView) objects[5], (PreferenceView) objects[2], (PreferenceView) objects[4], (PreferenceView) objects[9], (PreferenceView) objects[10], (NestedScrollView) objects[0], (PreferenceView) objects[3], (PreferenceView) objects[1], (PreferenceView) objects[7]);
        this.notificationPreference.setTag(null);
        this.sectionView = (View) objects[6];
        this.sectionView.setTag(null);
        this.footerView = (View) objects[8];
        this.footerView.setTag(null);
        this.soundPreference.setTag(null);
        this.vibrationPreference.setTag(null);
        this.ringtonePreference.setTag(null);
        this.reminderPreference.setTag(null);
        this.contentScroll.setTag(null);
        this.timePreference.setTag(null);
        this.durationPreference.setTag(null);
        this.repeatPreference.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        int notificationPreferenceVisibility;
        int vibrationPreferenceVisibility;
        synchronized (this) {
            // The word is copied and cleared under the lock, so a setter that runs during this
            // pass marks a fresh bit and schedules another pass rather than being lost.
            dirtyFlags = this.mPendingFlags;
            this.mPendingFlags = 0L;
        }
        // Inputs are read after the snapshot. Each setter writes its field before marking its bit,
        // so any bit seen here comes with its value.
        boolean hiddenBoolean = this.mHidden;
        ProfileScreenBindingImpl.DelegatingClickListener mClickListenerAndroidViewViewOnClickListener = null;
        View.OnClickListener clickListener = this.mClickListener;
        // Bit 1 (setHidden) or bit 4 (invalidateAll) means visibility must be recomputed.
        boolean dirtyFlagsAndL51 = (dirtyFlags & 5L) != 0;
        if (dirtyFlagsAndL51) {
            if (dirtyFlagsAndL51) {
                if (hiddenBoolean) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
            if (dirtyFlagsAndL51) {
                if (hiddenBoolean) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }
            // Example: hidden true gives 8 (GONE) to the notification group and 0 (VISIBLE) to
            // vibration; hidden false swaps them, so exactly one of the two shows.
            if (hiddenBoolean) {
                notificationPreferenceVisibility = 0x00000008;
            } else {
                notificationPreferenceVisibility = 0;
            }
            if (hiddenBoolean) {
                vibrationPreferenceVisibility = 0;
            } else {
                vibrationPreferenceVisibility = 0x00000008;
            }
        } else {
            // These zeros are never applied, because the same mask guards the setVisibility calls
            // below.
            vibrationPreferenceVisibility = 0;
            notificationPreferenceVisibility = 0;
        }

        // Bit 2 (setClickListener) or bit 4 (invalidateAll) means the listeners must be
        // reinstalled.
        boolean dirtyFlagsAndL71 = (dirtyFlags & 6L) != 0;
        if (dirtyFlagsAndL71) {
            // A null listener leaves the local null, so every row's listener is cleared below; the
            // stored wrapper keeps its old target but is not installed.
            if (clickListener != null) {
                mClickListenerAndroidViewViewOnClickListener = mClickWrapper;
                if (mClickListenerAndroidViewViewOnClickListener == null) {
                    mClickListenerAndroidViewViewOnClickListener = new ProfileScreenBindingImpl.DelegatingClickListener();
                    mClickWrapper = mClickListenerAndroidViewViewOnClickListener;
                }
                mClickListenerAndroidViewViewOnClickListener.value = clickListener;
            }
        }

        // Notification, section, footer, time and repeat share one visibility, and vibration takes
        // the opposite.
        if ((dirtyFlags & 5L) != 0) {
            this.notificationPreference.setVisibility(notificationPreferenceVisibility);
            this.sectionView.setVisibility(notificationPreferenceVisibility);
            this.footerView.setVisibility(notificationPreferenceVisibility);
            this.vibrationPreference.setVisibility(vibrationPreferenceVisibility);
            this.timePreference.setVisibility(notificationPreferenceVisibility);
            this.repeatPreference.setVisibility(notificationPreferenceVisibility);
        }

        // Eight rows get the wrapper; the scroll container, section and footer views get no
        // listener.
        if ((dirtyFlags & 6L) != 0) {
            this.notificationPreference.setOnClickListener(mClickListenerAndroidViewViewOnClickListener);
            this.ringtonePreference.setOnClickListener(mClickListenerAndroidViewViewOnClickListener);
            this.soundPreference.setOnClickListener(mClickListenerAndroidViewViewOnClickListener);
            this.vibrationPreference.setOnClickListener(mClickListenerAndroidViewViewOnClickListener);
            this.reminderPreference.setOnClickListener(mClickListenerAndroidViewViewOnClickListener);
            this.timePreference.setOnClickListener(mClickListenerAndroidViewViewOnClickListener);
            this.durationPreference.setOnClickListener(mClickListenerAndroidViewViewOnClickListener);
            this.repeatPreference.setOnClickListener(mClickListenerAndroidViewViewOnClickListener);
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
            // Bit 4 alone triggers a full refresh because both masks, 5 and 6, include it.
            this.mPendingFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            // Bit 2 selects only the listener block of the next pass.
            this.mPendingFlags |= 2L;
        }
        notifyPropertyChanged(27);
        requestRebind();
    }

    @Override
    public void setHidden(boolean hidden) {
        this.mHidden = hidden;
        synchronized (this) {
            // Bit 1 selects only the visibility block of the next pass.
            this.mPendingFlags |= 1L;
        }
        notifyPropertyChanged(28);
        requestRebind();
    }

    /**
     * value must be set before clicks arrive; executeBindings() assigns it before installing the wrapper.
     */
    public static class DelegatingClickListener implements View.OnClickListener {
        public View.OnClickListener value;
        @Override
        public void onClick(View arg0) {
            // Forwards to whichever listener the latest pass assigned, so one installed object
            // follows later listener changes.
            value.onClick(arg0);
        }
    }

}
