package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import ru.ixtenix.oleg.gsm.trinket.R;

/**
 * Layout for message with fingerprint icon and text
 */
public class FingerprintItemBinding extends ImageTextBinding {

    /**
     * Icon and message take slots 1 and 2 and the root slot 0, hence three slots below.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewFingerprint, 1);
        sViewsWithIds.put(R.id.viewMessage, 2);
    }

    public final LinearLayout rootLayout;
    public long dirtyFlags = -1L;

    /**
     * Constructor
     * @param bindingComponent passed to the parent constructor
     * @param view passed to the parent constructor
     */
    public FingerprintItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
    }

    // the views are mapped once and shared by the parent constructor and this class
    private FingerprintItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent,
            view,
            0,
            (ImageView) bindings[1],
            (TextView) bindings[2]);

        // The root is slot 0 of the same mapped array the parent constructor received.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Stores this binding on the view under a keyed tag so it can be found from the view
        // later.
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
        // Reports pending work only while the flag set by invalidateAll() is still uncleared by executeBindings().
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
            dirtyFlags = 0x1L;
        }

        requestRebind();
    }
}
