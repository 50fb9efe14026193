package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class CheckboxBaseBinding extends ViewDataBinding {

    @Nullable
    public final OkCancelBinding includedButtons;
    public final CheckBox enabledCheckbox;
    public final TextView summary;

    /**
     * The title text is taken by position alone. Only the buttons, checkbox and summary become
     * fields.
     */
    public CheckboxBaseBinding(Object c, View root, int fieldCount, OkCancelBinding includedButtons, CheckBox enabledCheckbox, TextView titleText, TextView summary) {
        super(c, root, fieldCount);
        this.includedButtons = includedButtons;
        this.enabledCheckbox = enabledCheckbox;
        this.summary = summary;
    }

    public static final int DEFAULT_VALUE = 0;
}
