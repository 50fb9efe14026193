/*
 * Binds a dialog layout with two labelled text inputs and an included button row. The binding has
 * no bindable values of its own, so its passes only clear its flags and let the included buttons
 * bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import ru.ixtenix.oleg.gsm.trinket.R;

public class DeviceDialogBinding extends InputFieldsBinding {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIndexMap;

    static {
        // Six slots: the root at 0, the included buttons at 1 inside the root, and four views
        // found by id at 2 to 5.
        includes = new ViewDataBinding.IncludedLayouts(6);
        includes.setIncludes(0, new String[]{"layout_dialog_buttons"}, new int[]{1}, new int[]{R.layout.layout_dialog_buttons});
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.trinket_name_layout, 2);
        viewIndexMap.put(R.id.trinket_name, 3);
        viewIndexMap.put(R.id.device_phone_layout, 4);
        viewIndexMap.put(R.id.device_phone, 5);
    }

    public long dirtyFlags = -1;
    public final ConstraintLayout rootLayout;

    public DeviceDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIndexMap));
    }

    // The views are mapped once and handed over as an array
    private DeviceDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the base constructor in its order, not slot order. Buttons come from 1, the
        // device phone field from 5 and its layout from 4, then the trinket name field from 3 and
        // its layout from 2.
        super(bindingComponent, root, 1,
                (OkCancelBinding) bindings[1], (AppCompatEditText) bindings[5],
                (TextInputLayout) bindings[4], (AppCompatEditText) bindings[3],
                (TextInputLayout) bindings[2]);
        // Links the buttons to this binding, so their rebind requests come here and are run by
        // executeBindings below.
        if (includedButtons != null) {
            includedButtons.mContainingBinding = this;
        }
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        View view = root;
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        includedButtons.executeBindingsInternal();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return includedButtons.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true until the next pass clears it; the
            // buttons are invalidated too, so they rebind in the same pass.
            dirtyFlags = 0x2L;
        }
        includedButtons.invalidateAll();
        requestRebind();
    }
}
