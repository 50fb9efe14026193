/*
 * Binds the pager layout to PagerBase: four layout ids map to slots 1 to 4, and the root
 * ConstraintLayout is read from slot 0. No variables are bound, so the dirty flag only records a
 * pending pass that invalidateAll sets to 1 and executeBindings clears to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.databinding.DataBindingComponent;

import ru.ixtenix.oleg.gsm.trinket.R;

public class PagerBinding extends PagerBase {

    /**
     * Slot numbers are view-array indexes; the root takes slot 0 and is not listed.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.trinketSwitcher, 1);
        sViewsWithIds.put(R.id.empty, 2);
        sViewsWithIds.put(R.id.btn_add, 3);
        sViewsWithIds.put(R.id.btn_restore, 4);
    }

    public final ConstraintLayout rootLayout;

    /**
     * -1 keeps the binding pending until invalidateAll sets it to 1.
     */
    public long mDirtyFlags = -1L;

    public PagerBinding(DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root plus four ids; null means no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5,
                null, sViewsWithIds));
    }

    private PagerBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0, (Button) views[3], (Button) views[4],
                (LinearLayout) views[2], (ViewPager) views[1]);
        this.rootLayout = (ConstraintLayout) views[0];
        // Clears the root's tag and tags root with this binding so it can be found from the view.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // No bound values; clearing the flag under the lock is all a pass does.
        synchronized (this) {
            this.mDirtyFlags = 0L;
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
            // Under the lock shared with hasPendingBindings and executeBindings.
            this.mDirtyFlags = 1L;
        }
        requestRebind();

    }

}
