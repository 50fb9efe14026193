/*
 * Binds a dialog layout with a checkbox, two texts and an included button bar, and has no
 * variables of its own. Its whole job is to keep the included binding in step: invalidating, the
 * pending check and execution all pass through to it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import ru.ixtenix.oleg.gsm.trinket.R;

public class CheckDialogBindingImpl extends CheckboxBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;

    public CheckDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CheckDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved, and bindings[1] holds the binding of the included button
        // layout rather than a view.
        super(bindingComponent, root, 1
                , (OkCancelBinding) bindings[1]
                , (CheckBox) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
        );
        // the included button bar belongs to this binding
        ViewDataBinding buttons = this.includedButtons;
        if (buttons != null) {
            // Once the containing binding is set, rebind requests from the included layout are
            // routed through this binding.
            buttons.mContainingBinding = this;
        }
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        includedButtons.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the included bar also counts as pending here.
        if (includedButtons.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // Brings the included bar up to date in this same pass, because its own rebind requests
        // come here.
        includedButtons.executeBindingsInternal();
    }

    static {
        // Declares that the view at index 0 includes layout_dialog_buttons, whose binding goes to
        // slot 1. The id table below then places the text, the checkbox and the check text at
        // slots 2 to 4 of the five.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0
                , new String[] {"layout_dialog_buttons"}
                , new int[] {1}
                , new int[] {R.layout.layout_dialog_buttons});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.mopub.mobileads.R.id.text, 2);
        sViewsWithIds.put(R.id.checkBox, 3);
        sViewsWithIds.put(R.id.check_text, 4);
    }
}
