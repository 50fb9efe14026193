/*
 * Binds a progress dialog layout of a progress bar and a text view under a ConstraintLayout root.
 * It has no bound variables, so the flags only mark that a pass is pending and executeBindings
 * just clears them. The base class does not keep the two views, so mRoot is the only view
 * reference this binding holds.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.mopub.mobileads.R;

public class ProgressBinding extends ProgressDialogBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    public final ConstraintLayout mRoot;
    public long mDirtyFlags;

    static {
        // R here is the imported library class, so the progress id resolves from it. The
        // progress_text id and the dataBinding tag key are written with the app's fully qualified
        // R.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress, 1);
        sViewsWithIds.put(ru.ixtenix.oleg.gsm.trinket.R.id.progress_text, 2);
    }

    public ProgressBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root, 1 the progress bar and 2 the text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    // The views are mapped once and handed over as an array
    private ProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ProgressBar) bindings[1]
                , (TextView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        root.setTag(ru.ixtenix.oleg.gsm.trinket.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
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
            // 1 is the only bit this binding uses.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
