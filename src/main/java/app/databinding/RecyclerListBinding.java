/*
 * Concrete list binding whose only bound expression puts mTitle into emptyText. setTitle stores
 * the value, sets bit 1 and schedules a rebind, while invalidateAll sets bit 2. executeBindings
 * snapshots and clears the flags, then writes the text when either bit was pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.ixtenix.oleg.gsm.trinket.R;

public class RecyclerListBinding extends RecyclerListBaseBinding {

    /**
     * Only the RecyclerView is found by id, in slot 2. Slot 0 is the root layout and slot 1 the
     * tagged emptyText, and the constructor clears both tags.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler, 2);
    }

    public RecyclerListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    // The views are mapped once and handed over as an array
    private RecyclerListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0]
                , (TextView) bindings[1]
                , (RecyclerView) bindings[2]);
        this.mDirtyFlags = -1L;
        super.rootLayout.setTag(null);
        super.emptyText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirty;
        String title;
        synchronized (this) {
            dirty = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        title = super.mTitle;
        // 0x3 covers both bits, so a title change or a full invalidation refreshes the text. For
        // example, setTitle("No items") leaves dirty at 1, 1 & 3 is nonzero, and emptyText shows
        // it. A null title goes straight to TextViewBindingAdapter.setText.
        if ((dirty & 0x3L) != 0L) {
            TextViewBindingAdapter.setText(this.emptyText, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing a pending bit 1; the next pass still sets the
            // text because it tests both bits.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Notifies observers of property id 19 before requesting the rebind.
        this.notifyPropertyChanged(19);
        this.requestRebind();
    }
}
