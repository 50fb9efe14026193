package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import ru.ixtenix.oleg.gsm.trinket.R;

/**
 * Basic layout for dialog windows with text
 */
public class TextDialogBinding extends IncludeTextBinding {

    /**
     * Three slots: the root at slot 0 includes the dialog buttons as slot 1, and the text view is
     * slot 2.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(
            0, // index of the including view
            new String[] {"layout_dialog_buttons"}, // included layout names
            new int[] {1}, // binding indexes of included layouts
            new int[] {R.layout.layout_dialog_buttons}); // included layout resource IDs
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.mopub.mobileads.R.id.text, 2);
    }

    public final LinearLayout rootLayout;
    public long dirtyFlags = -1L;

    /**
     * Constructor
     * @param bindingComponent passed to the parent constructor
     * @param view passed to the parent constructor
     */
    public TextDialogBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3,
            sIncludes,
            sViewsWithIds));
    }

    // the views are mapped once and shared by the parent constructor and this class
    private TextDialogBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent,
            view,
            1,
            (OkCancelBinding) bindings[1],
            (TextView) bindings[2]);

        // The included buttons may be absent, so the link back is set only when slot 1 was filled.
        if (includedButtons != null) {
            includedButtons.mContainingBinding = this;
        }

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

        includedButtons.executeBindingsInternal();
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
        if (includedButtons.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Marks this layout and the included buttons as pending.
            dirtyFlags = 0x2L;
        }

        includedButtons.invalidateAll();
        requestRebind();
    }
}
