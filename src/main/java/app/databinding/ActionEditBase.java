/*
 * Holds final references to the widgets of an action editing screen: one name field and, for a
 * left and a right button, a type spinner, name, command, parameter-command, icon-with-checkbox
 * and parameter inputs, each beside its container layout. A concrete binding resolves these views
 * from the inflated layout and passes them to the constructor, which assigns every field once
 * after handing the binding component, root and local field count to ViewDataBinding. Nothing here
 * changes the widgets afterwards; callers read and drive them directly.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

public abstract class ActionEditBase extends ViewDataBinding {

    /**
     * Editor for the action's name; ActionEditBinding takes it from view slot 2, while its
     * surrounding TextInputLayout comes from slot 1.
     */
    public final AppCompatEditText actionName;

    public final EditText leftButtonCommand;

    /**
     * Container of the left command editor, so a caller can show or hide the label and input
     * together.
     */
    public final LinearLayout leftButtonCommandLayout;

    public final ImageView leftButtonIcon;

    /**
     * Checkbox paired with the left icon; ActionEditBinding wires it from the layout id
     * leftButtonIconCB, so the field name and layout id differ.
     */
    public final CheckBox leftButtonIconCheck;

    public final LinearLayout leftButtonIconLayout;

    public final EditText leftButtonName;

    public final LinearLayout leftButtonNameLayout;

    public final EditText leftButtonParam;

    /**
     * Parameter-command editor, separate from the plain parameter editor leftButtonParam; each has
     * its own container layout.
     */
    public final EditText leftButtonParamCommand;

    public final LinearLayout leftButtonParamCommandLayout;

    public final LinearLayout leftButtonParamLayout;

    /**
     * Spinner choosing the left button's type; it sits in slot 4, right after the left type title
     * in slot 3.
     */
    public final Spinner leftButtonType;

    public final EditText rightButtonCommand;

    public final LinearLayout rightButtonCommandLayout;

    public final ImageView rightButtonIcon;

    /**
     * Right-side counterpart of leftButtonIconCheck, wired from the layout id rightButtonIconCB.
     */
    public final CheckBox rightButtonIconCheck;

    public final LinearLayout rightButtonIconLayout;

    public final EditText rightButtonName;

    public final LinearLayout rightButtonNameLayout;

    public final EditText rightButtonParam;

    public final EditText rightButtonParamCommand;

    public final LinearLayout rightButtonParamCommandLayout;

    public final LinearLayout rightButtonParamLayout;

    /**
     * Spinner choosing the right button's type; slot 17 in ActionEditBinding's id table.
     */
    public final Spinner rightButtonType;

    /**
     * Top-level scroll container; ActionEditBinding passes the root view, slot 0, here.
     */
    public final NestedScrollView rootScroll;

    /**
     * Parameters run left side first, then right side, then the root; super must run first, and
     * each final field must be assigned exactly once here for the class to compile.
     */
    public ActionEditBase(Object _bindingComponent, View _root, int _localFieldCount, AppCompatEditText actionName, TextInputLayout actionNameLayout, EditText leftButtonCommand, LinearLayout leftButtonCommandLayout, ImageView leftButtonIcon, CheckBox leftButtonIconCheck, LinearLayout leftButtonIconLayout, EditText leftButtonName, LinearLayout leftButtonNameLayout, EditText leftButtonParam, EditText leftButtonParamCommand, LinearLayout leftButtonParamCommandLayout, LinearLayout leftButtonParamLayout, Spinner leftButtonType, TextView leftButtonTypeTitle, EditText rightButtonCommand, LinearLayout rightButtonCommandLayout, ImageView rightButtonIcon, CheckBox rightButtonIconCheck, LinearLayout rightButtonIconLayout, EditText rightButtonName, LinearLayout rightButtonNameLayout, EditText rightButtonParam, EditText rightButtonParamCommand, LinearLayout rightButtonParamCommandLayout, LinearLayout rightButtonParamLayout, Spinner rightButtonType, TextView rightButtonTypeTitle, NestedScrollView rootScroll) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionName = actionName;
        this.leftButtonCommand = leftButtonCommand;
        this.leftButtonCommandLayout = leftButtonCommandLayout;
        this.leftButtonIcon = leftButtonIcon;
        this.leftButtonIconCheck = leftButtonIconCheck;
        this.leftButtonIconLayout = leftButtonIconLayout;
        this.leftButtonName = leftButtonName;
        this.leftButtonNameLayout = leftButtonNameLayout;
        this.leftButtonParam = leftButtonParam;
        this.leftButtonParamCommand = leftButtonParamCommand;
        this.leftButtonParamCommandLayout = leftButtonParamCommandLayout;
        this.leftButtonParamLayout = leftButtonParamLayout;
        this.leftButtonType = leftButtonType;
        this.rightButtonCommand = rightButtonCommand;
        this.rightButtonCommandLayout = rightButtonCommandLayout;
        this.rightButtonIcon = rightButtonIcon;
        this.rightButtonIconCheck = rightButtonIconCheck;
        this.rightButtonIconLayout = rightButtonIconLayout;
        this.rightButtonName = rightButtonName;
        this.rightButtonNameLayout = rightButtonNameLayout;
        this.rightButtonParam = rightButtonParam;
        this.rightButtonParamCommand = rightButtonParamCommand;
        this.rightButtonParamCommandLayout = rightButtonParamCommandLayout;
        this.rightButtonParamLayout = rightButtonParamLayout;
        this.rightButtonType = rightButtonType;
        this.rootScroll = rootScroll;
    }
}
