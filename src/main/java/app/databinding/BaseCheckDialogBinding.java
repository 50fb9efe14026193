/*
 * Abstract binding for a dialog with a title text, a message text, a check box and an included
 * OkCancelBinding. A concrete subclass maps the views and applies mVisible when its bindings run.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

abstract public class BaseCheckDialogBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  public final OkCancelBinding buttonsLayout;

  public final CheckBox checkBox;

  public final TextView messageText;

  public final TextView titleText;

  /**
   * Holds the value last given to setVisible. CheckDialogBinding reads it to show or hide the
   * check box and message text.
   */
  public boolean mVisible;

  static {
    DEFAULT_VALUE = 0;
  }

  public BaseCheckDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                OkCancelBinding buttonsLayout, CheckBox checkBox, TextView messageText,
                                TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonsLayout = buttonsLayout;
    this.checkBox = checkBox;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  public abstract void setVisible(boolean visible);

}
