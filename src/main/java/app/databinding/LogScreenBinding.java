/*
 * Binds a screen with a header card, a second card with an image, two recycler views and a bottom
 * action area. The rows and columns values are applied as colors: rows as the header card's
 * background, columns as the other card's background and as the image tint. Each setter marks its
 * own bit and invalidateAll sets a third bit. executeBindings then updates only the views tied to
 * the bits that are set.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.ixtenix.oleg.gsm.trinket.R;

public class LogScreenBinding extends ListLayoutBinding {

  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  public final FrameLayout frameLayout;

  public final ImageView imageView;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 4 to 8 are found by id. Slots 0 to 3 are tagged views, and the constructor clears
    // their tags.
    sViewsWithIds.put(R.id.display_bottom, 4);
    sViewsWithIds.put(R.id.logRecycler, 5);
    sViewsWithIds.put(R.id.actions_layout, 6);
    sViewsWithIds.put(R.id.actionsRecycler, 7);
    sViewsWithIds.put(R.id.btn_requests, 8);
  }

  public LogScreenBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null,
            sViewsWithIds));
  }

  // The views are mapped once and then handed to the superclass
  private LogScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the order the superclass constructor expects, not slot order. Slot 0,
    // the root FrameLayout, and slot 3, the ImageView, are kept in this class.
    super(bindingComponent, root, 0, (LinearLayout) bindings[6], (RecyclerView) bindings[7],
            (CardView) bindings[1], (FrameLayout) bindings[8], (CardView) bindings[2],
            (Guideline) bindings[4], (RecyclerView) bindings[5]);
    card.setTag(null);
    headerCard.setTag(null);
    frameLayout = (FrameLayout) bindings[0];
    frameLayout.setTag(null);
    imageView = (ImageView) bindings[3];
    imageView.setTag(null);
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
    int mRows = this.rows;
    int mColumns = this.columns;
    // Bit 1 is rows from setRowCount, bit 2 is columns from setColumnCount, and bit 4 is
    // invalidateAll. Example: flags 2 gives 2 & 6 = 2 and 2 & 5 = 0, so only the card and the
    // image change. Flags 4 passes both masks and updates all three views.
    long dirtyFlagsAnd5 = dirtyFlags & 5L;
    if ((dirtyFlags & 6L) != 0L) {
      card.setCardBackgroundColor(mColumns);
      // The image tint is skipped while ViewDataBinding.SDK_INT is below 21, but card still takes
      // mColumns.
      if(ViewDataBinding.SDK_INT >= 21) {
        imageView.setImageTintList(ColorStateList.valueOf(mColumns));
      }
    }
    if (dirtyFlagsAnd5 != 0L) {
      headerCard.setCardBackgroundColor(mRows);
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
      this.mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public void setColumnCount(int columns) {
    this.columns = columns;
    synchronized (this) {
      this.mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(2);
    requestRebind();
  }

  @Override
  public void setRowCount(int rows) {
    this.rows = rows;
    synchronized (this) {
      this.mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(16);
    requestRebind();
  }
}
