package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.mopub.mobileads.R;

/**
 * Layout for a time item with a remove button
 */
public class TimeItemBinding extends TimeItemBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The time id comes from the imported R, while the remove button and tag ids use the app's
        // fully qualified R.
        sViewsWithIds.put(R.id.time, 1);
        sViewsWithIds.put(ru.ixtenix.oleg.gsm.trinket.R.id.btnRemove, 2);
    }

    public final LinearLayout rootLayout;
    public long dirtyFlags = -1L;

    /**
     * Constructor
     * @param bindingComponent passed to the parent constructor
     * @param view passed to the parent constructor
     */
    public TimeItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
    }

    // the views are mapped once and shared by the parent constructor and this class
    private TimeItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Remove button is slot 2 and time is slot 1, passed in the parent's order rather than
        // slot order.
        super(bindingComponent,
            view,
            0,
            (FrameLayout) bindings[2],
            (TextView) bindings[1]);

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Stores this binding on the view under a keyed tag so it can be found from the view
        // later.
        view.setTag(ru.ixtenix.oleg.gsm.trinket.R.id.dataBinding, this);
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
