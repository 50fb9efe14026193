package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;

import ru.ixtenix.oleg.gsm.trinket.R;

/**
 * Base layout for dialog windows with list of items inside
 */
public class ListDialogBinding extends ListContainerBinding {

    /**
     * Four binding slots: the root at slot 0 includes the dialog buttons layout as slot 1.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(
            0, // index of the including view
            new String[] {"layout_dialog_buttons"}, // included layout names
            new int[] {1}, // binding indexes of included layouts
            new int[] {R.layout.layout_dialog_buttons}); // included layout resource IDs
        sViewsWithIds = new SparseIntArray();
        // The list and the progress container take slots 2 and 3; these indexes must match the
        // casts in the constructor.
        sViewsWithIds.put(R.id.list, 2);
        sViewsWithIds.put(com.mopub.mobileads.R.id.progress, 3);
    }

    public final LinearLayout rootLayout;
    public long dirtyFlags = -1L;

    /**
     * Constructor
     * @param bindingComponent passed to the parent constructor
     * @param view passed to the parent constructor
     */
    public ListDialogBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4,
            sIncludes,
            sViewsWithIds));
    }

    // the views are mapped once and shared by the parent constructor and this class
    private ListDialogBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent,
            view,
            1,
            (OkCancelBinding) bindings[1],
            (RecyclerView) bindings[2],
            (FrameLayout) bindings[3]);

        // The included buttons may be absent from the inflated view, so the link back is set only
        // when slot 1 was filled.
        if (buttonsBinding != null) {
            buttonsBinding.mContainingBinding = this;
        }

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Stores this binding on the view under a keyed tag so it can be found from the view
        // later.
        view.setTag(R.id.dataBinding, this);
        // Marks this layout and the included buttons as pending before first use.
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }

        buttonsBinding.executeBindingsInternal();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the lock; the included buttons are asked only after it
            // is released.
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (buttonsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }

        buttonsBinding.invalidateAll();
        requestRebind();
    }
}
