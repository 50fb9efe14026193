/*
 * Concrete input dialog binding. The layout includes layout_dialog_buttons as a nested binding in
 * slot 1, and the EditText with id input sits in slot 2. executeBindings, hasPendingBindings and
 * invalidateAll each handle this binding's own flag word and then forward to the included binding.
 * That keeps the nested buttons refreshed and invalidated along with the dialog.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import ru.ixtenix.oleg.gsm.trinket.R;

public class InputDialogBinding extends InputDialogBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    public final ConstraintLayout mRoot;
    public long mDirtyFlags;

    static {
        // Three slots; the include is attached under slot 0, the root, and occupies slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"layout_dialog_buttons"}, new int[]{1},
                new int[]{R.layout.layout_dialog_buttons});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.input, 2);
    }

    public InputDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    // The views are mapped once and handed over as an array
    private InputDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as fieldCount, where the include-free bindings in this package pass 0.
        super(bindingComponent, root, 1
                , (OkCancelBinding) bindings[1]
                , (EditText) bindings[2]);
        this.mDirtyFlags = -1L;
        if (includedButtons != null) {
            // Registering this binding as the container lets the included binding route its rebind
            // requests through this one.
            includedButtons.mContainingBinding = this;
        }
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // The include's pending work runs in the same pass, after this binding's own flags are
        // cleared.
        this.includedButtons.executeBindingsInternal();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) return true;
        }
        // Reports pending work if either this binding or the include has any.
        return this.includedButtons.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        // Invalidates the include first, so both are dirty before the single rebind request.
        this.includedButtons.invalidateAll();
        this.requestRebind();
    }
}
