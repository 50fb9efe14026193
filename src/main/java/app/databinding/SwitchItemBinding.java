/*
 * Base binding for a row with a title, a summary and an on/off switch, held in final fields set
 * once by a subclass constructor. The parameters come as title, switch, summary, unlike the field
 * order, so callers must follow the parameters.
 */
package app.databinding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SwitchItemBinding extends ViewDataBinding {

    public static final int UNSET_STATE = 0;

    public final Switch enableSwitch;

    public final TextView titleText;

    public final TextView summaryText;

    public SwitchItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, Switch enableSwitch, TextView summaryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.enableSwitch = enableSwitch;
        this.summaryText = summaryText;
    }

}
