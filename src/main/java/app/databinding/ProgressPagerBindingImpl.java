/*
 * Concrete binding for the progress pager: setLoading stores the flag, marks bit 0x1 and requests
 * a rebind, and executeBindings turns the flag into visibilities. While loading, the pager is
 * hidden and the progress bar and message show; otherwise the reverse holds.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.ui.view.NonSwipeableViewPager;

public class ProgressPagerBindingImpl extends ProgressPagerBinding {

    public final ConstraintLayout rootLayout;

    public long dirtyFlags;

    public ProgressPagerBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // Four slots are filled without an id map: root, pager, progress bar and message.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    // Views are mapped once and handed over to the super constructor.
    private ProgressPagerBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (NonSwipeableViewPager) bindings[1], (ProgressBar) bindings[2], (TextView) bindings[3]);
        this.dirtyFlags = -1L;
        (this.rootLayout = (ConstraintLayout) bindings[0]).setTag((Object)null);
        this.pager.setTag((Object)null);
        this.progressBar.setTag((Object)null);
        this.messageText.setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full refresh; together with the 0x1 from setLoading it forms the 0x3
            // mask.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        int n = 0;
        int v = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final boolean loading = this.loading;
        // Either bit means the visibilities must be recomputed.
        final long n4 = dirtyFlags & 0x3L;
        long n5 = dirtyFlags;
        if (n4 != 0x0L) {
            if (n4 != 0x0L) {
                // The extra bits 0x4 to 0x20 record the branch taken; nothing below reads them,
                // because the check on n5 only looks at 0x3.
                if (loading) {
                    dirtyFlags |= 0x8L;
                    n5 = (dirtyFlags | 0x20L);
                }
                else {
                    dirtyFlags |= 0x4L;
                    n5 = (dirtyFlags | 0x10L);
                }
            }
            // 0 is View.VISIBLE and 8 is View.GONE: v drives the progress bar and message, and n
            // drives the pager.
            if (loading) {
                v = 0;
            }
            else {
                v = 8;
            }
            if (loading) {
                n = 8;
            }
            else {
                n = 0;
            }
        }
        // Example: loading true sets the pager to GONE and the progress bar and message to
        // VISIBLE; false gives the opposite.
        if ((n5 & 0x3L) != 0x0L) {
            this.pager.setVisibility(n);
            this.progressBar.setVisibility(v);
            this.messageText.setVisibility(v);
        }
    }

    @Override
    public void setLoading(final boolean loading) {
        this.loading = loading;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(31);
        super.requestRebind();
    }
}
