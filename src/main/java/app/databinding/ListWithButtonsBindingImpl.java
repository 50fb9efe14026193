/*
 * Concrete binding for the list layout: it maps the root, the included button layout and the list,
 * then links the included binding to this one. Invalidation, pending checks and binding passes all
 * cascade into the included OK/Cancel binding, so the buttons refresh together with the outer
 * layout.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.ixtenix.oleg.gsm.trinket.R;

public class ListWithButtonsBindingImpl extends ListWithButtonsBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;
    public final LinearLayout rootLayout;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(3);
        // The include sits under the root at index 0 and lands in slot 1 as its own binding, which
        // the constructor casts to OkCancelBinding.
        INCLUDES.setIncludes(0, new String[] { "layout_dialog_buttons" }, new int[] { 1 }, new int[] { R.layout.layout_dialog_buttons });
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.list, 2);
    }

    public ListWithButtonsBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, ListWithButtonsBindingImpl.INCLUDES, ListWithButtonsBindingImpl.VIEW_IDS));
    }

    // Views are mapped once and handed over to the super constructor.
    private ListWithButtonsBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 1, (OkCancelBinding) bindings[1], (RecyclerView) bindings[2]);
        this.dirtyFlags = -1L;
        final ViewDataBinding includedButtons = this.includedButtons;
        if (includedButtons != null) {
            // Marking this binding as the container routes the included binding's rebind requests
            // through this binding.
            includedButtons.mContainingBinding = this;
        }
        (this.rootLayout = (LinearLayout) bindings[0]).setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending changes inside the included buttons also count, even when this binding's own
        // flags are clear.
        if (this.includedButtons.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        // The include is invalidated first, so the later pass rebinds both.
        this.includedButtons.invalidateAll();
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        final OkCancelBinding includedButtons = this.includedButtons;
        // Runs the included binding's pass inline within this one instead of scheduling it
        // separately.
        includedButtons.executeBindingsInternal();
    }
}
