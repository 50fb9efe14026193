/*
 * Abstract binding for an input dialog with an included OkCancelBinding, two included
 * ItemStateBinding items, a MaskedEditText and a content row. mIndex is the one bound variable,
 * and a subclass applies it.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import ru.ixtenix.oleg.gsm.trinket.ui.view.MaskedEditText;

abstract public class BaseMaskedInputBinding extends ViewDataBinding {

  public final OkCancelBinding buttonsLayout;

  public final ItemStateBinding cancelButton;

  public final LinearLayout contentLayout;

  public final MaskedEditText inputField;

  public final ItemStateBinding okButton;

  /**
   * Set through setIndex. RadioChoiceBinding compares it with 0, 1 and 2 to decide which included
   * item is enabled or which view is checked.
   */
  public int mIndex;

  public BaseMaskedInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                OkCancelBinding buttonsLayout, MaskedEditText inputField,
                                NestedScrollView contentLayout, ItemStateBinding cancelButton,
                                ItemStateBinding okButton, LinearLayout firstRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonsLayout = buttonsLayout;
    this.cancelButton = cancelButton;
    this.contentLayout = firstRow;
    this.inputField = inputField;
    this.okButton = okButton;
  }

  public abstract void setIndex(int index);

}
