package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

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
    public FingerprintItemBinding(f.m.c bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.m(bindingComponent, view, 3, null, sViewsWithIds));
    }

    // the views are mapped once and shared by the parent constructor and this class
    private FingerprintItemBinding(f.m.c bindingComponent, View view, Object[] bindings) {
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
        j();
    }

    @Override
    public void d() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean h() {
        // Reports pending work only while the flag set by j() is still uncleared by d().
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void j() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }

        o();
    }
}
