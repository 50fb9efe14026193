/*
 * Abstract binding for a scrolling preferences screen made of eleven PreferenceView rows, two
 * divider views and the NestedScrollView that holds them. A concrete subclass maps these views out
 * of the inflated layout and hands them to the constructor. The only bound variable is a single
 * click listener.
 */
package app.databinding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import ru.ixtenix.oleg.gsm.trinket.ui.view.PreferenceView;

public abstract class BasePreferencesBinding extends ViewDataBinding {

  public final View firstDivider;

  public final PreferenceView eighthPreference;

  public final PreferenceView eleventhPreference;

  public final PreferenceView fifthPreference;

  public final PreferenceView firstPreference;

  public final PreferenceView fourthPreference;

  public final PreferenceView ninthPreference;

  public final PreferenceView secondPreference;

  public final View secondDivider;

  public final PreferenceView seventhPreference;

  public final NestedScrollView scrollContainer;

  public final PreferenceView sixthPreference;

  public final PreferenceView tenthPreference;

  public final PreferenceView thirdPreference;

  /**
   * The subclass's setClickHandler fills this field. Nothing in this base class attaches it to a
   * view.
   */
  public View.OnClickListener mClickHandler;

  /**
   * Arguments come in a different order from the fields: the third is the first divider and the
   * eighth is the scroll container, which is stored as scrollContainer. Every row has the same
   * PreferenceView type, so swapping two row arguments still compiles but binds the wrong rows.
   */
  public BasePreferencesBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                PreferenceView firstPreference, PreferenceView secondPreference,
                                View firstDivider, PreferenceView thirdPreference,
                                PreferenceView fourthPreference, PreferenceView fifthPreference,
                                PreferenceView sixthPreference, NestedScrollView scrollableContent,
                                PreferenceView seventhPreference, View secondDivider,
                                PreferenceView eighthPreference, PreferenceView ninthPreference,
                                PreferenceView tenthPreference, PreferenceView eleventhPreference) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eighthPreference = eighthPreference;
    this.eleventhPreference = eleventhPreference;
    this.fifthPreference = fifthPreference;
    this.firstDivider = firstDivider;
    this.firstPreference = firstPreference;
    this.fourthPreference = fourthPreference;
    this.ninthPreference = ninthPreference;
    this.secondPreference = secondPreference;
    this.secondDivider = secondDivider;
    this.seventhPreference = seventhPreference;
    this.scrollContainer = scrollableContent;
    this.sixthPreference = sixthPreference;
    this.tenthPreference = tenthPreference;
    this.thirdPreference = thirdPreference;
  }

  public abstract void setClickHandler(View.OnClickListener clickHandler);

}
