/*
 * Paints a title, a subtitle and an icon with one color, held in the inherited value field.
 * setValue marks bit 1 and invalidateAll sets bit 2. When either bit is set, executeBindings
 * applies the color to both texts and, on SDK 21 or later, as the icon tint.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.ixtenix.oleg.gsm.trinket.R;

public class ColoredTextBinding extends TextIconBinding {

  public long mDirtyFlags = -1L;

  public final ConstraintLayout rootLayout;

  public ColoredTextBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots with no includes and no id map: slot 0 is the root layout, 1 the icon, 2 the
    // title and 3 the subtitle.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
  }

  // The views are mapped once and then handed to the superclass
  private ColoredTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[3],
            (ImageView) bindings[1]);
    title.setTag(null);
    rootLayout = (ConstraintLayout) bindings[0];
    rootLayout.setTag(null);
    subtitle.setTag(null);
    icon.setTag(null);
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
    int mValue = this.value;
    // Example: right after construction mDirtyFlags is 2, and 2 & 3 is nonzero. The first rebind
    // therefore applies value even if setValue was never called.
    if ((dirtyFlags & 3L) != 0L) {
      title.setTextColor(mValue);
      subtitle.setTextColor(mValue);
      // While ViewDataBinding.SDK_INT is below 21, the icon keeps its tint and only the two texts change
      // color.
      if(ViewDataBinding.SDK_INT >= 21) {
        icon.setImageTintList(ColorStateList.valueOf(mValue));
      }
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public void setValue(int value) {
    this.value = value;
    synchronized (this) {
      this.mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(9);
    requestRebind();
  }
}
