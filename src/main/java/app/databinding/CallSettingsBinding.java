/*
 * Binds a call settings screen of eleven PreferenceView rows, two dividers and a scroll container.
 * Bit 1 of mDirtyFlags means the click handler changed and bit 2 means a full invalidation;
 * executeBindings takes a snapshot of the flags and clears them under the lock. When either bit is
 * set it points every row at one shared CallSettingsClickForwarder that relays clicks to the
 * current handler, and on bit 2 it hides the third, sixth and seventh rows and both dividers,
 * since the shown flag is fixed at TRUE.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import app.trinket.config.DefaultConstants;
import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.ui.view.PreferenceView;

public class CallSettingsBinding extends BasePreferencesBinding {

    /**
     * Only slot 14 is found by layout id; mapBindings locates the other slots by its own lookup.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.call_sim_divider, 14);
    }

    /**
     * Divider view from slot 8, kept here because the base class does not take it.
     */
    public final View divider;

    /**
     * Created on the first pass that has a non-null handler and then reused; its listener is
     * overwritten on each pass that sets bit 1 or 2.
     */
    public CallSettingsClickForwarder clickForwarder;

    /**
     * -1 makes the binding pending until invalidateAll sets it to 2.
     */
    public long mDirtyFlags = -1L;

    public CallSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // 15 slots: root 0 through slot 14, the divider found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15,
                null, sViewsWithIds));
    }

    private CallSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // Slot 0 is the scroll container; slots 4 and 14 are the two View arguments, and slot 8 is
        // assigned below.
        super(bindingComponent, root, 0, (PreferenceView) views[12], (PreferenceView) views[5],
                (View) views[14], (PreferenceView) views[7], (PreferenceView) views[9],
                (PreferenceView) views[11], (PreferenceView) views[13], (NestedScrollView) views[0],
                (PreferenceView) views[3], (View) views[4], (PreferenceView) views[6],
                (PreferenceView) views[1], (PreferenceView) views[2], (PreferenceView) views[10]);
        // Clears the tags on every bound view and tags root with this binding so it can be found
        // from the view.
        this.firstPreference.setTag(null);
        this.secondPreference.setTag(null);
        this.thirdPreference.setTag(null);
        this.fourthPreference.setTag(null);

        this.divider = (View) views[8];
        divider.setTag(null);

        this.fifthPreference.setTag(null);
        this.sixthPreference.setTag(null);
        this.scrollContainer.setTag(null);
        this.seventhPreference.setTag(null);
        this.secondDivider.setTag(null);
        this.eighthPreference.setTag(null);
        this.ninthPreference.setTag(null);
        this.tenthPreference.setTag(null);
        this.eleventhPreference.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Stays null when there is no handler, so each row gets a null listener on that pass.
        CallSettingsClickForwarder javaLangObjectNullCast = null;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Read once so the same handler is used throughout this pass.
        View.OnClickListener clickListener = this.mClickHandler;

        if ((dirtyFlags & 2L) != 0L) {
            // Read only for its side effect of initialising DefaultConstants; the value is unused.
            int defaultValue = DefaultConstants.DEFAULT_VALUE;
            // Fixed at TRUE, so the branch below always ORs bit 8 into the local copy.
            boolean showAfter = safeUnbox(Boolean.TRUE);
            if ((dirtyFlags & 2L) != 0L) {
                if (showAfter) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
        }
        // Mask 3 covers both bits: after setClickHandler the flags are 1, 1 & 3 = 1, so the
        // forwarder is refreshed.
        if ((dirtyFlags & 3L) != 0L && (clickListener != null)) {
            javaLangObjectNullCast = this.clickForwarder;
            if (javaLangObjectNullCast == null) {
                javaLangObjectNullCast = new CallSettingsClickForwarder();
                this.clickForwarder = javaLangObjectNullCast;
            }
            javaLangObjectNullCast.listener = clickListener;
        }
        // Runs even with a null handler, in which case null is installed and rows stop reacting.
        if ((dirtyFlags & 3L) != 0L) {
            this.firstPreference.setOnClickListener(javaLangObjectNullCast);
            this.secondPreference.setOnClickListener(javaLangObjectNullCast);
            this.thirdPreference.setOnClickListener(javaLangObjectNullCast);
            this.fourthPreference.setOnClickListener(javaLangObjectNullCast);
            this.fifthPreference.setOnClickListener(javaLangObjectNullCast);
            this.sixthPreference.setOnClickListener(javaLangObjectNullCast);
            this.seventhPreference.setOnClickListener(javaLangObjectNullCast);
            this.eighthPreference.setOnClickListener(javaLangObjectNullCast);
            this.ninthPreference.setOnClickListener(javaLangObjectNullCast);
            this.tenthPreference.setOnClickListener(javaLangObjectNullCast);
            this.eleventhPreference.setOnClickListener(javaLangObjectNullCast);
        }
        // shown is TRUE, so each of these five views becomes GONE on every full invalidation; the
        // other rows keep their layout visibility.
        if ((dirtyFlags & 2L) != 0L) {
            int defaultValue = DefaultConstants.DEFAULT_VALUE;
            Boolean shown = Boolean.TRUE;
            thirdPreference.setVisibility(safeUnbox(shown) ? View.GONE : View.VISIBLE);
            divider.setVisibility(safeUnbox(shown) ? View.GONE : View.VISIBLE);
            sixthPreference.setVisibility(safeUnbox(shown) ? View.GONE : View.VISIBLE);
            seventhPreference.setVisibility(safeUnbox(shown) ? View.GONE : View.VISIBLE);
            secondDivider.setVisibility(safeUnbox(shown) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs, but bit 2 is inside mask 3, so the click handler is still
            // reinstalled on that pass.
            this.mDirtyFlags = 2L;
        }
        requestRebind();

    }

    @Override
    public void setClickHandler(View.OnClickListener clickHandler) {
        // Stores the handler, then sets bit 1 under the lock so the next pass installs it on all
        // eleven rows.
        this.mClickHandler = clickHandler;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(27);
        requestRebind();
    }

    /**
     * Adapter installed as each row's listener; one instance per binding lets the handler change
     * without re-creating it.
     */
    public static class CallSettingsClickForwarder implements View.OnClickListener {
        public View.OnClickListener listener;

        @Override
        public void onClick(View view) {
            // listener is set before the forwarder is installed and only while a non-null handler
            // exists.
            this.listener.onClick(view);
        }
    }

}
