/*
 * Concrete binding for the list-row layout: mapBindings fills four slots, with the root at slot 0
 * and the icon, name and checkbox at slots 1 to 3, which go to the base class. With no bound
 * expressions, the flag word only records whether a pass is pending: invalidateAll() sets it and
 * executeBindings() clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import ru.ixtenix.oleg.gsm.trinket.R;

public class FolderItemBindingImpl extends FolderItemBinding {

    /**
     * Maps view ids to slots; the slot numbers must agree with the casts in the private
     * constructor and the count 4 given to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mPendingFlags = -1L;

    public final ConstraintLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.folder_icon, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.checkBox, 3);
    }

    public FolderItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Four slots, one for the root and one for each of the three ids, with no include table.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    private FolderItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, 0, (CheckBox) objects[3], (ImageView) objects[1], (TextView) objects[2]);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        // Registers this binding on the root view under R.id.dataBinding so it can be looked up
        // from that view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mPendingFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mPendingFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Bit 1 is the only flag. hasPendingBindings() reports pending until the next pass clears it.
        synchronized (this) {
            this.mPendingFlags = 1L;
        }
        requestRebind();
    }

}
