/*
 * Abstract binding for the time picker dialog, holding the included buttons binding and the hour
 * and minute NumberPickers. Its static inflate returns the binding generated for dlg_time_picker,
 * typed as this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.ixtenix.oleg.gsm.trinket.R;

public abstract class TimePickerBaseBinding extends ViewDataBinding {

    @Nullable
    public final OkCancelBinding includedButtons;
    public final NumberPicker hoursPicker;
    public final NumberPicker minutesPicker;

    /**
     * The dots TextView is accepted but not stored, so only the include and the two pickers are
     * reachable through fields.
     */
    public TimePickerBaseBinding(Object c, View root, int fieldCount, OkCancelBinding includedButtons, TextView dots, NumberPicker hoursPicker, NumberPicker minutesPicker) {
        super(c, root, fieldCount);
        this.includedButtons = includedButtons;
        this.hoursPicker = hoursPicker;
        this.minutesPicker = minutesPicker;
    }

    public static final int DEFAULT_VALUE = 0;

    /**
     * Inflates dlg_time_picker and returns its binding.
     */
    public static TimePickerBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil picks the generated class registered for dlg_time_picker and returns it
        // as this base type.
        return DataBindingUtil.inflate(inflater, R.layout.dlg_time_picker, root, attachToRoot);
    }
}
