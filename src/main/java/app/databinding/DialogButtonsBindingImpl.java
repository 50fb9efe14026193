/*
 * Concrete binding for the dialog button row: the public constructor maps views by id into an
 * array, and the private one casts each slot to its field. The layout has no bound variables, so
 * the dirty flags only track whether a pass is pending: invalidateAll sets them and requests a
 * rebind, and executeBindings just clears them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.ui.view.ButtonView;

public class DialogButtonsBindingImpl extends DialogButtonsBinding {

    public long dirtyFlags;
    public final ConstraintLayout rootLayout;

    /**
     * Slot numbers here must match the indexes the private constructor casts.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.left_button_border, 1);
        VIEW_IDS.put(R.id.right_button_border, 2);
        VIEW_IDS.put(R.id.left_button, 3);
        VIEW_IDS.put(R.id.action_name, 4);
        VIEW_IDS.put(R.id.right_button, 5);
    }

    public DialogButtonsBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // Six slots: slot 0 holds the root, and slots 1 to 5 hold the views listed in VIEW_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
    }

    // Views are mapped once and handed over to the super constructor.
    private DialogButtonsBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[4], (ButtonView) bindings[3], (Guideline) bindings[1], (ButtonView) bindings[5], (Guideline) bindings[2]);
        this.dirtyFlags = -1L;
        (this.rootLayout = (ConstraintLayout) bindings[0]).setTag((Object)null);
        // Tagging the root lets DataBindingUtil find this binding again from the view.
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
