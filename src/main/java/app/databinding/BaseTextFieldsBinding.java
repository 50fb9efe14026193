/*
 * Abstract binding for a dialog with five bound strings, an enabled flag and an included
 * OkCancelBinding. The six abstract setters are the points where a subclass stores these values.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseTextFieldsBinding extends ViewDataBinding {

  public final OkCancelBinding includedLayout;

  public String mFirstText;

  public boolean mIsEnabled;

  public String mFifthText;

  public String mThirdText;

  public String mSecondText;

  public String mFourthText;

  public BaseTextFieldsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               OkCancelBinding includedLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedLayout = includedLayout;
  }

  /**
   * The setter names do not match the field names. The parameter names pair setTitle with
   * mFirstText, setSubtitle with mSecondText, setValue with mThirdText, setHint with mFourthText
   * and setSummary with mFifthText.
   */
  public abstract void setTitle(String firstText);

  public abstract void setSubtitle(String secondText);

  public abstract void setValue(String thirdText);

  public abstract void setEnabled(boolean isEnabled);

  public abstract void setHint(String fourthText);

  public abstract void setSummary(String fifthText);

}
