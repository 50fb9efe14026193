/*
 * Maps the check dialog's inflated views by slot index, links the included OkCancelBinding, and on
 * each rebind shows or hides the check box and message text from mVisible. setVisible and
 * invalidateAll set bits in mDirtyFlags under the object lock and request a rebind.
 * executeBindings takes and clears those bits, updates only the views they cover, and then runs
 * the included binding's executeBindingsInternal.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.ixtenix.oleg.gsm.trinket.R;

public class CheckDialogBinding extends BaseCheckDialogBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  /**
   * Starts with every bit set. The invalidateAll() call at the end of the constructor replaces it with 4.
   */
  public long mDirtyFlags = -1L;

  public final ConstraintLayout rootLayout;

  static {
    // There are five binding slots. The root layout in slot 0 includes the buttons layout, and
    // that layout's binding lands in slot 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes
            .setIncludes(0, new String[] {"layout_dialog_buttons"}, new int[] {3}, new int[] {
                    R.layout.layout_dialog_buttons });
    sViewsWithIds = new SparseIntArray();
    // This id comes from another package's resources. Its view goes into slot 4 and becomes
    // titleText.
    sViewsWithIds.put(com.mopub.mobileads.R.id.text, 4);
  }

  public CheckDialogBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes,
            sViewsWithIds));
  }

  // The views are mapped once and then handed to the superclass
  private CheckDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 1 and 2 are the check box and message text. Their binding tags are cleared next, and
    // the root is tagged with this binding.
    super(bindingComponent, root, 1, (OkCancelBinding) bindings[3], (CheckBox) bindings[1],
            (TextView) bindings[2], (TextView) bindings[4]);
    if(buttonsLayout != null) {
      buttonsLayout.mContainingBinding = this;
    }
    checkBox.setTag(null);
    messageText.setTag(null);
    rootLayout = (ConstraintLayout) bindings[0];
    rootLayout.setTag(null);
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
    boolean mVisible= this.mVisible;
    int visibility = 0;
    // Bit 2 comes from setVisible and bit 4 from invalidateAll, so either one refreshes
    // visibility. For example, mVisible false gives 8 (View.GONE) and true gives 0 (View.VISIBLE).
    long dirtyFlagsOr6 = dirtyFlags & 6L;
    if (dirtyFlagsOr6 != 0L) {
      if (dirtyFlagsOr6 != 0L) {
        dirtyFlags |= (mVisible ? 16L : 8L);
      }
      visibility = (mVisible ? 0 : 8);
    }
    if ((dirtyFlags & 6L) != 0L) {
      checkBox.setVisibility(visibility);
      messageText.setVisibility(visibility);
    }
    buttonsLayout.executeBindingsInternal();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
         }
    if ((this.buttonsLayout.hasPendingBindings())) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 4L;
    }
    this.buttonsLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public void setVisible(boolean visible) {
    this.mVisible = visible;
    synchronized (this) {
      this.mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(36);
    requestRebind();
  }
}
