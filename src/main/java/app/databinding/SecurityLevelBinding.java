/*
 * Binds the security level screen and fades two views according to mProgress. setProgress sets bit
 * 1 and invalidateAll sets bit 2. executeBindings snapshots the flags, works out which side of 100
 * the progress is on, computes an alpha for lowLabel and lowSummary, and applies both. The other
 * views are only mapped, not bound.
 */
package app.databinding;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import ru.ixtenix.oleg.gsm.trinket.R;

public class SecurityLevelBinding extends SecurityLevelBaseBinding {

    /**
     * Slots 1 and 2 are the tagged lowSummary and lowLabel, not found by id. levelTitle receives
     * slot 4, the view with id security_level_low.
     */
    public static final SparseIntArray sViewsWithIds;

    public final ConstraintLayout mRoot;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.security_level_label, 3);
        sViewsWithIds.put(R.id.security_level_low, 4);
        sViewsWithIds.put(R.id.security_level_normal, 5);
        sViewsWithIds.put(R.id.security_level_high, 6);
        sViewsWithIds.put(R.id.security_level, 7);
        sViewsWithIds.put(R.id.levels_title, 8);
        sViewsWithIds.put(R.id.level_low_summary, 9);
    }

    public SecurityLevelBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    // The views are mapped once and handed over as an array
    private SecurityLevelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots by base parameter: lowLabel 2, levelLowSummary 9, lowSummary 1, levelsTitle 8,
        // levelSeekBar 7, normalLabel 5, securityLevelLabel 3, highLabel 6, levelTitle 4.
        super(bindingComponent, root, 0, (TextView) bindings[2]
                , (TextView) bindings[9]
                , (TextView) bindings[1]
                , (TextView) bindings[8]
                , (SeekBar) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[4]);
        this.mDirtyFlags = -1L;
        super.lowLabel.setTag(null);
        super.lowSummary.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        int progress = super.mProgress;
        float lowLabelAlpha = 0.0f;
        float lowSummaryAlpha = 0.0f;
        boolean showLow = false;
        boolean showHigh = false;
        // Bits 0x10/0x20 and 0x4/0x8 record which side of 100 the progress is on
        if ((dirty & 0x3L) != 0L) {
            // At exactly 100 both showLow and showHigh are true.
            showLow = (progress <= 100);
            showHigh = (progress >= 100);
            if ((dirty & 0x3L) != 0L) {
                dirty |= (showLow ? 32L : 16L);
            }
            if ((dirty & 0x3L) != 0L) {
                dirty |= (showHigh ? 8L : 4L);
            }
        }
        if ((dirty & 0x28L) != 0L) {
            if ((dirty & 0x8L) != 0L) {
                // Computed only when progress is at least 100: 150 gives 0.5 and 200 gives 1.0.
                lowLabelAlpha = (progress - 100f) / 100f;
            }
            if ((dirty & 0x20L) != 0L) {
                // Computed only when progress is at most 100: 40 gives 0.4 and 100 gives 1.0.
                lowSummaryAlpha = (progress) / 100f;
            }
        }
        // Outside its side of 100 each view gets a fixed alpha: lowLabel 0 below 100 and
        // lowSummary 1 above 100. Traced: progress 40 gives label 0 and summary 0.4, 100 gives 0
        // and 1, and 150 gives 0.5 and 1. For progress from 0 to 200 both alphas stay within 0 to
        // 1.
        if ((dirty & 0x3L)!=0L){
            lowLabelAlpha = showHigh ? lowLabelAlpha : 0.0f;
            lowSummaryAlpha = showLow ? lowSummaryAlpha : 1.0f;
        }else{
            lowLabelAlpha =0.0f;
            lowSummaryAlpha = 0.0f;
        }
        // View.setAlpha exists from API level 11, hence the version check. The views are only
        // touched when bit 1 or bit 2 was pending.
        if ((dirty & 0x3L) != 0L && Build.VERSION.SDK_INT >= 11) {
            this.lowLabel.setAlpha(lowLabelAlpha);
            this.lowSummary.setAlpha(lowSummaryAlpha);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 2, so the next pass recomputes both alphas.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public void setProgress(int progress) {
        this.mProgress = progress;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Notifies observers of property id 26, then schedules the pass that recomputes the
        // alphas.
        this.notifyPropertyChanged(26);
        this.requestRebind();
    }
}
