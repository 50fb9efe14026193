/*
 * Binds the color picker dialog, which has no variables of its own. Its bind cycle therefore only
 * drives the included button bar: invalidating, the pending check and execution all pass through
 * to that child binding after this binding clears its single bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import ru.ixtenix.oleg.gsm.trinket.R;

import top.defaults.colorpicker.ColorPickerView;

public class ColorPickerDialogBindingImpl extends ColorPickerDialogBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;

    public ColorPickerDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root layout at 0, the included bar's binding at 1, and the picker, label
        // and hex field at 2 to 4, placed by the id table below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ColorPickerDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (OkCancelBinding) bindings[1]
                , (TextView) bindings[3]
                , (ColorPickerView) bindings[2]
                , (EditText) bindings[4]
        );
        // the included button bar belongs to this binding
        ViewDataBinding buttons = this.includedLayout;
        if (buttons != null) {
            // Rebind requests from the included bar are then handled through this binding instead
            // of on their own.
            buttons.mContainingBinding = this;
        }
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the included bar keeps this binding pending too.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // Brings the included bar up to date in the same pass, since its own rebind requests are
        // routed here.
        includedLayout.executeBindingsInternal();
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0
                , new String[] {"layout_dialog_buttons"}
                , new int[] {1}
                , new int[] {R.layout.layout_dialog_buttons});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.colorPicker, 2);
        sViewsWithIds.put(R.id.colorLabel, 3);
        sViewsWithIds.put(R.id.hexColor, 4);
    }
}
