package app.databinding;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TimePickerBaseBinding extends ViewDataBinding {

    @Nullable
    public final OkCancelBinding includedButtons;
    public final NumberPicker hoursPicker;
    public final NumberPicker minutesPicker;

    /**
     * Only the buttons and both pickers become fields. The dots view is taken by position alone.
     */
    public TimePickerBaseBinding(Object c, View root, int fieldCount, OkCancelBinding includedButtons, TextView dots, NumberPicker hoursPicker, NumberPicker minutesPicker) {
        super(c, root, fieldCount);
        this.includedButtons = includedButtons;
        this.hoursPicker = hoursPicker;
        this.minutesPicker = minutesPicker;
    }

    public static final int DEFAULT_VALUE = 0;
}
