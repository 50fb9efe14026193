/*
 * Base binding for a schedule editing form. It holds type and periodicity spinners, name and
 * command fields, and seven weekday checkboxes in their own layout. It also holds a
 * repetition-count picker in its own layout, an add-time button and a list of times. These are
 * only final view references supplied by the subclass constructor; there is no bound data or
 * setter.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.shawnlin.numberpicker.NumberPicker;

public abstract class ScheduleBinding extends ViewDataBinding {

    public final ImageView addTimeButton;

    public final CheckBox fridayCheck;

    public final CheckBox mondayCheck;

    public final Spinner periodicitySpinner;

    public final NumberPicker repetitionCountPicker;

    public final LinearLayout repetitionCountLayout;

    public final CheckBox saturdayCheck;

    /**
     * scheduleNameEdit and scheduleCommandEdit share the type EditText, so swapping them still
     * compiles.
     */
    public final EditText scheduleNameEdit;

    public final EditText scheduleCommandEdit;

    public final CheckBox sundayCheck;

    public final CheckBox thursdayCheck;

    public final RecyclerView timeList;

    public final CheckBox tuesdayCheck;

    public final Spinner typeSpinner;

    public final CheckBox wednesdayCheck;

    public final LinearLayout weekDaysLayout;

    /**
     * The parameter order differs from the field order. Here the command field comes before the
     * name field, while the body assigns name first, so callers must follow the parameter list
     * exactly.
     */
    public ScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView addTimeButton, CheckBox fridayCheck, CheckBox mondayCheck, Spinner periodicitySpinner, NumberPicker repetitionCountPicker, LinearLayout repetitionCountLayout, CheckBox saturdayCheck, EditText scheduleCommandEdit, EditText scheduleNameEdit, CheckBox sundayCheck, CheckBox thursdayCheck, RecyclerView timeList, CheckBox tuesdayCheck, Spinner typeSpinner, CheckBox wednesdayCheck, LinearLayout weekDaysLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addTimeButton = addTimeButton;
        this.fridayCheck = fridayCheck;
        this.mondayCheck = mondayCheck;
        this.periodicitySpinner = periodicitySpinner;
        this.repetitionCountPicker = repetitionCountPicker;
        this.repetitionCountLayout = repetitionCountLayout;
        this.saturdayCheck = saturdayCheck;
        this.scheduleNameEdit = scheduleNameEdit;
        this.scheduleCommandEdit = scheduleCommandEdit;
        this.sundayCheck = sundayCheck;
        this.thursdayCheck = thursdayCheck;
        this.timeList = timeList;
        this.tuesdayCheck = tuesdayCheck;
        this.typeSpinner = typeSpinner;
        this.wednesdayCheck = wednesdayCheck;
        this.weekDaysLayout = weekDaysLayout;
    }

}
