/*
 * Binds a dialog to the fields of an edit-form base class: two labelled text fields, name and
 * command, and an included OK/Cancel button layout. The public constructor maps the view tree into
 * six slots using the static include and id tables. The private constructor casts those slots and
 * hands them to the base class. invalidateAll(), executeBindings() and hasPendingBindings() each
 * also act on the included button binding, so the two stay in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputLayout;

import ru.ixtenix.oleg.gsm.trinket.R;

public class CommandDialogBindingImpl extends EditFormBase {

    /**
     * Root slot 0 holds one include, layout_dialog_buttons, and its binding is placed in slot 1.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps view ids to slots 2 to 5; these numbers must match the casts in the private
     * constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mPendingFlags = -1L;

    public final ConstraintLayout rootLayout;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"layout_dialog_buttons"}, new int[]{1}, new int[]{R.layout.layout_dialog_buttons});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name_layout, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.command_layout, 4);
        sViewsWithIds.put(R.id.command, 5);
    }

    public CommandDialogBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private CommandDialogBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Passes 1 as the local field count. The slots go to the base class in this order: buttons
        // 1, command 5, command layout 4, name 3, name layout 2.
        super(bindingComponent, view, 1, (OkCancelBinding) objects[1], (AppCompatEditText) objects[5], (TextInputLayout) objects[4], (AppCompatEditText) objects[3], (TextInputLayout) objects[2]);
        ViewDataBinding binding = this.dialogButtons;
        if (binding != null) {
            // Links the included binding back to this one as its container.
            binding.mContainingBinding = this;
        }
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mPendingFlags = 0L;
        }
        this.dialogButtons.executeBindingsInternal();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mPendingFlags != 0L) {
                return true;
            }
        }
        if (this.dialogButtons.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only flag this class uses. The included binding is reset in turn before
            // requestRebind() is called.
            this.mPendingFlags = 2L;
        }
        this.dialogButtons.invalidateAll();
        requestRebind();
    }

}
