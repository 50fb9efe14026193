/*
 * Binds the map toolbar layout to MapToolbarBase by mapping four layout ids to slots 1 to 4 and
 * reading the root CoordinatorLayout from slot 0. No variables are bound, so the dirty flag only
 * records a pending pass: invalidateAll sets it to 1, executeBindings clears it, and
 * hasPendingBindings reports whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import ru.ixtenix.oleg.gsm.trinket.R;

public class MapToolbarBinding extends MapToolbarBase {

    /**
     * Layout id to view-array slot; slot 0 is the root and is not listed.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.fragment, 1);
        sViewsWithIds.put(R.id.adsLayout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.map_type_spinner, 4);
    }

    public final CoordinatorLayout rootLayout;

    /**
     * -1 keeps the binding pending until invalidateAll sets it to 1.
     */
    public long mDirtyFlags = -1L;

    public MapToolbarBinding(DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root plus the four ids above; null means no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5,
                null, sViewsWithIds));
    }

    private MapToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0, (FrameLayout) views[2], (FrameLayout) views[1],
                (Spinner) views[4], (Toolbar) views[3]);
        this.rootLayout = (CoordinatorLayout) views[0];
        // Clears the root's tag, then tags root with this binding so it can be found from the
        // view.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Nothing to push to the views; clearing the flag under the lock ends the pending state.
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
            // Set under the same lock as the reads in hasPendingBindings and executeBindings.
            this.mDirtyFlags = 1L;
        }
        requestRebind();

    }

}
