/*
 * Concrete binding for the schedule form. mapBindings fills seventeen slots: the scroll container
 * at slot 0 and sixteen views at slots 1 to 16 through the id table. The private constructor casts
 * these slots and passes them to the base class. With no bound expressions, the flag word only
 * marks a pending pass: invalidateAll() sets bit 1 and executeBindings() clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;

import com.shawnlin.numberpicker.NumberPicker;

import ru.ixtenix.oleg.gsm.trinket.R;

public class ScheduleBindingImpl extends ScheduleBinding {

    /**
     * Slots follow the form's order, from the type spinner at 1 to the time list at 16. They must
     * agree with the casts in the private constructor and with the count passed to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mPendingFlags = -1L;

    public final NestedScrollView scrollContainer;

    static {

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.type_spinner, 1);
        sViewsWithIds.put(R.id.schedule_name, 2);
        sViewsWithIds.put(R.id.schedule_command, 3);
        sViewsWithIds.put(R.id.periodicity, 4);
        sViewsWithIds.put(R.id.week_days_layout, 5);
        sViewsWithIds.put(R.id.monday, 6);
        sViewsWithIds.put(R.id.tuesday, 7);
        sViewsWithIds.put(R.id.wednesday, 8);
        sViewsWithIds.put(R.id.thursday, 9);
        sViewsWithIds.put(R.id.friday, 10);
        sViewsWithIds.put(R.id.saturday, 11);
        sViewsWithIds.put(R.id.sunday, 12);
        sViewsWithIds.put(R.id.repetition_count_layout, 13);
        sViewsWithIds.put(R.id.repetition_count, 14);
        sViewsWithIds.put(R.id.add_time, 15);
        sViewsWithIds.put(R.id.time_list, 16);
    }

    public ScheduleBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 17 is one root slot plus the sixteen table ids, so adding an id requires raising this
        // count.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 17, null, sViewsWithIds));
    }

    private ScheduleBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Example: schedule_command is slot 3 and schedule_name slot 2, and they are passed 3 then
        // 2 to match the base constructor's parameter order.
        super(bindingComponent, view, 0, (ImageView) objects[15], (CheckBox) objects[10], (CheckBox) objects[6], (Spinner) objects[4], (NumberPicker) objects[14], (LinearLayout) objects[13], (CheckBox) objects[11], (EditText) objects[3], (EditText) objects[2], (CheckBox) objects[12], (CheckBox) objects[9], (RecyclerView) objects[16], (CheckBox) objects[7], (Spinner) objects[1], (CheckBox) objects[8], (LinearLayout) objects[5]);
        this.scrollContainer = (NestedScrollView) objects[0];
        this.scrollContainer.setTag(null);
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
        synchronized (this) {
            // Bit 1 is the only flag. hasPendingBindings() stays true until the next pass clears it.
            this.mPendingFlags = 1L;
        }
        requestRebind();
    }

}
