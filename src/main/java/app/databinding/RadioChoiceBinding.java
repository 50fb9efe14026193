/*
 * Binds a choice dialog made of a first row holding the content and an included OkCancelBinding, a
 * second row with two included single-choice items, a radio button and a masked field. mIndex
 * picks the active option: 0 enables the first item, 1 the second, and 2 checks the radio button.
 * invalidateAll sets bit 16 and setIndex sets bit 8. executeBindings applies the index on either
 * bit, sets the item labels only on bit 16, and then runs all three included bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.adapters.widget.CheckedAdapters;
import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.ui.view.MaskedEditText;

public class RadioChoiceBinding extends BaseMaskedInputBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  public final LinearLayout firstRow;

  public final LinearLayout secondRow;

  public final RadioButton radioButton;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    // Layout 0 includes the buttons layout at slot 5. Layout 1, the second row, includes two
    // single-choice item layouts at slots 3 and 4.
    sIncludes
            .setIncludes(0, new String[] {"layout_dialog_buttons"}, new int[] {5}, new int[] {
                    R.layout.layout_dialog_buttons });
    sIncludes.setIncludes(1, new String[] {"layout_single_choice_item",
            "layout_single_choice_item"}, new int[] {3,
            4}, new int[] {R.layout.layout_single_choice_item,R.layout.layout_single_choice_item });
    sViewsWithIds = new SparseIntArray();
    // Slots 6 to 8 are found by id. Slot 8 is passed to the superclass as inputField.
    sViewsWithIds.put(R.id.radioButtons, 6);
    sViewsWithIds.put(R.id.rb3, 7);
    sViewsWithIds.put(R.id.masked, 8);
  }

  public RadioChoiceBinding(DataBindingComponent bindingComponent,
                            View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes,
            sViewsWithIds));
  }

  // The views are mapped once and then handed to the superclass
  private RadioChoiceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 3 here. Slot 3 becomes cancelButton and slot 4 becomes okButton, so
    // both are the included single-choice item bindings, not the buttons layout.
    super(bindingComponent, root, 3, (OkCancelBinding) bindings[5], (MaskedEditText) bindings[8],
            (NestedScrollView) bindings[6], (ItemStateBinding) bindings[3],
            (ItemStateBinding) bindings[4], (LinearLayout) bindings[7]);
    if(buttonsLayout != null) {
      buttonsLayout.mContainingBinding = this;
    }
    this.firstRow = (LinearLayout) bindings[0];
    firstRow.setTag(null);
    this.secondRow = (LinearLayout) bindings[1];
    secondRow.setTag(null);
    this.radioButton = (RadioButton) bindings[2];
    radioButton.setTag(null);
    if(cancelButton != null) {
      cancelButton.mContainingBinding = this;
    }
    if(okButton != null) {
      okButton.mContainingBinding = this;
    }
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    int mIndex = this.mIndex;
    boolean mIndexEqualsInt0 = false;
    boolean mIndexEqualsInt2 = false;
    boolean mIndexEqualsInt1 = false;
    long dirtyFlagsAnd24 = dirtyFlags & 24L;
    if (dirtyFlagsAnd24 != 0L) {
      // Example: index 1 makes only mIndexEqualsInt1 true, so okButton is enabled, cancelButton is
      // disabled and the radio button is unchecked. An index outside 0 to 2 leaves all three off.
      mIndexEqualsInt0 = (mIndex == 0);
      mIndexEqualsInt2 = (mIndex == 2);
      mIndexEqualsInt1 = (mIndex == 1);
    }
    if (dirtyFlagsAnd24 != 0L) {
      CheckedAdapters.setChecked(radioButton, mIndexEqualsInt2);
      cancelButton.setEnabled(mIndexEqualsInt0);
      okButton.setEnabled(mIndexEqualsInt1);
    }
    // The labels come from string resources and do not depend on mIndex. Only invalidateAll's bit
    // 16 sets them, not setIndex's bit 8.
    if ((dirtyFlags & 16L) != 0L) {
      cancelButton.setLabel(getRoot().getResources().getString(R.string.log_settings_inc_format_summary1));
      okButton.setLabel(getRoot().getResources().getString(R.string.log_settings_inc_format_summary2));
    }
    // The included bindings run after this binding's own view updates.
    cancelButton.executeBindingsInternal();
    okButton.executeBindingsInternal();
    buttonsLayout.executeBindingsInternal();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
           }
    // Pending work in any of the three included bindings counts, so the result stays true until
    // all of them are bound.
    if ((this.cancelButton.hasPendingBindings())) {
      return true;
    }
    if ((this.okButton.hasPendingBindings())) {
      return true;
    }
    if ((this.buttonsLayout.hasPendingBindings())) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 16L;
    }
    // The three included bindings get invalidateAll() too, the same three that hasPendingBindings() checks.
    this.cancelButton.invalidateAll();
    this.okButton.invalidateAll();
    this.buttonsLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public void setIndex(int index) {
    this.mIndex = index;
    synchronized (this) {
      this.mDirtyFlags |= 8L;
    }
    notifyPropertyChanged(8);
    requestRebind();
  }
}
