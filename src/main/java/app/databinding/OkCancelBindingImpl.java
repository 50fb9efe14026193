/*
 * Concrete OK/Cancel binding: it maps the cancel and ok buttons by id and tracks one dirty bit.
 * invalidateAll sets the bit and executeBindings clears it, since nothing is bound to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.ixtenix.oleg.gsm.trinket.R;

public class OkCancelBindingImpl extends OkCancelBinding {

    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;
    public final ConstraintLayout rootLayout;

    static {
        (VIEW_IDS = new SparseIntArray()).put(R.id.btnCancel, 1);
        // Slot 1 is cancel and slot 2 is ok; the private constructor casts in that order.
        OkCancelBindingImpl.VIEW_IDS.put(R.id.btnOk, 2);
    }

    public OkCancelBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // Three slots: the root at 0 plus the two mapped buttons.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, OkCancelBindingImpl.VIEW_IDS));
    }

    // Views are mapped once and handed over to the super constructor.
    private OkCancelBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
        this.dirtyFlags = -1L;
        (this.rootLayout = (ConstraintLayout) bindings[0]).setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        // Starting invalidated means hasPendingBindings stays true until the first executeBindings
        // runs.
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
