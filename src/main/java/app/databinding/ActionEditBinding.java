/*
 * Binds the action editing layout to ActionEditBase. A static table maps 28 layout ids to slots 1
 * to 28, the public constructor has mapBindings fill a 29-element view array, and the private
 * constructor casts each slot to the widget type the base class expects. The layout binds no
 * variables, so the dirty flag only tracks whether a pass is pending: invalidateAll sets it to 1
 * and requests a rebind, executeBindings clears it to 0, and hasPendingBindings reports whether it
 * is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputLayout;

import ru.ixtenix.oleg.gsm.trinket.R;

public class ActionEditBinding extends ActionEditBase {

    /**
     * Layout id to view-array index; the root is not listed because it is read from slot 0.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.action_name_layout, 1);
        sViewsWithIds.put(R.id.action_name, 2);
        sViewsWithIds.put(R.id.left_button_type_title, 3);
        sViewsWithIds.put(R.id.leftButtonType, 4);
        sViewsWithIds.put(R.id.leftButtonNameLayout, 5);
        sViewsWithIds.put(R.id.leftButtonName, 6);
        sViewsWithIds.put(R.id.leftButtonCommandLayout, 7);
        sViewsWithIds.put(R.id.leftButtonCommand, 8);
        sViewsWithIds.put(R.id.leftButtonParamCommandLayout, 9);
        sViewsWithIds.put(R.id.leftButtonParamCommand, 10);
        sViewsWithIds.put(R.id.leftButtonIconLayout, 11);
        sViewsWithIds.put(R.id.leftButtonIconCB, 12);
        sViewsWithIds.put(R.id.leftButtonIcon, 13);
        sViewsWithIds.put(R.id.leftButtonParamLayout, 14);
        sViewsWithIds.put(R.id.leftButtonParam, 15);
        sViewsWithIds.put(R.id.right_button_type_title, 16);
        sViewsWithIds.put(R.id.rightButtonType, 17);
        sViewsWithIds.put(R.id.rightButtonNameLayout, 18);
        sViewsWithIds.put(R.id.rightButtonName, 19);
        sViewsWithIds.put(R.id.rightButtonCommandLayout, 20);
        sViewsWithIds.put(R.id.rightButtonCommand, 21);
        sViewsWithIds.put(R.id.rightButtonParamCommandLayout, 22);
        sViewsWithIds.put(R.id.rightButtonParamCommand, 23);
        sViewsWithIds.put(R.id.rightButtonIconLayout, 24);
        sViewsWithIds.put(R.id.rightButtonIconCB, 25);
        sViewsWithIds.put(R.id.rightButtonIcon, 26);
        sViewsWithIds.put(R.id.rightButtonParamLayout, 27);
        sViewsWithIds.put(R.id.rightButtonParam, 28);
    }

    /**
     * Starts at -1, every bit set, so the binding already counts as pending before the
     * constructor's invalidateAll sets it to 1.
     */
    public long mDirtyFlags = -1L;

    public ActionEditBinding(DataBindingComponent bindingComponent, View root) {
        // 29 is slot 0 for the root plus the 28 ids in sViewsWithIds; null means the layout has no
        // included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29,
                null, sViewsWithIds));
    }

    private ActionEditBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // Arguments follow the ActionEditBase parameter order, not slot order: actionName is slot
        // 2 while its layout is slot 1, and the left command editor is slot 8 before its layout in
        // slot 7.
        super(bindingComponent, root, 0, (AppCompatEditText) views[2], (TextInputLayout) views[1],
                (EditText) views[8], (LinearLayout) views[7], (ImageView) views[13], (CheckBox) views[12],
                (LinearLayout) views[11], (EditText) views[6], (LinearLayout) views[5], (EditText) views[15],
                (EditText) views[10], (LinearLayout) views[9], (LinearLayout) views[14], (Spinner) views[4],
                (TextView) views[3], (EditText) views[21], (LinearLayout) views[20], (ImageView) views[26],
                (CheckBox) views[25], (LinearLayout) views[24], (EditText) views[19], (LinearLayout) views[18],
                (EditText) views[28], (EditText) views[23], (LinearLayout) views[22], (LinearLayout) views[27],
                (Spinner) views[17], (TextView) views[16], (NestedScrollView) views[0]);
        // The root scroll view is slot 0; its tag is cleared, then root is tagged with this
        // binding under R.id.dataBinding so the binding can be found from the view.
        this.rootScroll.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Marks the binding dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // All three methods touch mDirtyFlags under this object's lock, so a pass on one thread
        // and an invalidation on another cannot interleave their reads and writes.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True for any nonzero value, such as 1 from construction until executeBindings runs.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();

    }

}
