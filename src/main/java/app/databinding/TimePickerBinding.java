/*
 * Concrete time picker binding: slot 1 holds the included layout_dialog_buttons binding, and slots
 * 2 to 4 hold the hours picker, the dots text and the minutes picker. It has no expressions of its
 * own. executeBindings, hasPendingBindings and invalidateAll each handle this binding's flag word
 * and then defer to includedButtons, keeping the nested buttons in step with the dialog.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import ru.ixtenix.oleg.gsm.trinket.R;

public class TimePickerBinding extends TimePickerBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    public final ConstraintLayout mRoot;
    public long mDirtyFlags;

    static {
        // Five slots; the include is attached under the root in slot 0 and occupies slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"layout_dialog_buttons"}, new int[]{1},
                new int[]{R.layout.layout_dialog_buttons});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hours, 2);
        sViewsWithIds.put(R.id.dots, 3);
        sViewsWithIds.put(R.id.minutes, 4);
    }

    public TimePickerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    // The views are mapped once and handed over as an array
    private TimePickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The dots view from slot 3 is passed before the pickers, hours from slot 2 and then
        // minutes from slot 4.
        super(bindingComponent, root, 1
                , (OkCancelBinding) bindings[1]
                , (TextView) bindings[3]
                , (NumberPicker) bindings[2]
                , (NumberPicker) bindings[4]);
        this.mDirtyFlags = -1L;
        if (includedButtons != null) {
            // Container link, so the include's rebind requests go through this binding.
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
        // The include's pending work runs in the same pass, after this binding's flags are
        // cleared.
        this.includedButtons.executeBindingsInternal();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) return true;
        }
        // Pending if either this binding or the include has work.
        return this.includedButtons.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        // The include is invalidated before scheduling, so the single pass refreshes both.
        this.includedButtons.invalidateAll();
        this.requestRebind();
    }
}
