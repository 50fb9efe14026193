package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import ru.ixtenix.oleg.gsm.trinket.R;

/**
 * Switch row binding: slot 0 is the root, and the switch, title and date take slots 1 to 3.
 */
public class SwitchItemBindingImpl extends SwitchItemBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.on_switch, 1);
        sViewsWithIds.put(com.mopub.mobileads.R.id.title, 2);
        sViewsWithIds.put(R.id.date, 3);
    }

    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;

    public SwitchItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    // the views are mapped once and shared by the parent constructor and this class
    private SwitchItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Views are passed in the parent's order (title, switch, date), not in slot order.
        super(bindingComponent, view, 0, (TextView) bindings[2], (Switch) bindings[1], (TextView) bindings[3]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Re-arms the single pending flag; executeBindings() clears it and hasPendingBindings() reports it until then.
            dirtyFlags = 0x1L;
        }

        requestRebind();
    }
}
