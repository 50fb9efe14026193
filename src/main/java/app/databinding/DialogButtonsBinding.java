/*
 * Declares the binding for a dialog button row. It holds a caption TextView and left and right
 * ButtonView fields, which a subclass fills through the constructor from views it maps out of the
 * inflated layout. The static inflate method goes through DataBindingUtil, which returns the
 * concrete binding registered for the layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.ui.view.ButtonView;

public abstract class DialogButtonsBinding extends ViewDataBinding {

    public static final int DEFAULT_STATE;

    public final TextView actionName;
    public final ButtonView leftButton;
    public final ButtonView rightButton;

    static {
        DEFAULT_STATE = 0;
    }

    /**
     * The two Guideline arguments are accepted but not kept in any field.
     */
    public DialogButtonsBinding(Object bindingComponent, View root, int localFieldCount, TextView actionName, ButtonView leftButton, Guideline leftButtonBorder, ButtonView rightButton, Guideline rightButtonBorder) {
        super(bindingComponent, root, localFieldCount);
        this.actionName = actionName;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

    /**
     * Inflates layout_action_item and returns its binding.
     */
    public static DialogButtonsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_action_item, root, attachToRoot);
    }
}
