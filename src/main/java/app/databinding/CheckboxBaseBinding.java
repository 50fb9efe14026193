/*
 * Abstract binding for the layout inflated as dlg_battery_optimization. It holds the included
 * OK/Cancel buttons binding, the enabled checkbox and the summary text, and concrete subclasses
 * pass those views in through the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.ixtenix.oleg.gsm.trinket.R;

public abstract class CheckboxBaseBinding extends ViewDataBinding {

    @Nullable
    public final OkCancelBinding includedButtons;
    public final CheckBox enabledCheckbox;
    public final TextView summary;

    /**
     * titleText is accepted but not stored, so only three of the four views passed in are
     * reachable through fields.
     */
    public CheckboxBaseBinding(Object c, View root, int fieldCount, OkCancelBinding includedButtons, CheckBox enabledCheckbox, TextView titleText, TextView summary) {
        super(c, root, fieldCount);
        this.includedButtons = includedButtons;
        this.enabledCheckbox = enabledCheckbox;
        this.summary = summary;
    }

    public static final int DEFAULT_VALUE = 0;

    /**
     * Inflates dlg_battery_optimization and returns its binding.
     */
    public static CheckboxBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil selects the generated binding class for this layout and returns it typed
        // as this base class.
        return DataBindingUtil.inflate(inflater, R.layout.dlg_battery_optimization, root, attachToRoot);
    }
}
