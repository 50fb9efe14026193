package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.ixtenix.oleg.gsm.trinket.R;

/**
 * There are no bound variables. Bit 1 is the only flag, it is set by invalidateAll(), and executeBindings() has nothing to
 * apply.
 */
public class TitleRecyclerBinding extends RecyclerButtonBinding {

  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  public final ConstraintLayout rootLayout;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_view, 1);
    sViewsWithIds.put(R.id.recycler, 2);
    sViewsWithIds.put(R.id.btn_next, 3);
  }

  public TitleRecyclerBinding(DataBindingComponent bindingComponent, View root) {
    // The 4 covers slots 0 to 3. Slot 1 is cast to CardView, slot 2 to RecyclerView and slot 3 to
    // Button.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null,
            sViewsWithIds));
  }

  // The views are mapped once and then handed to the superclass
  private TitleRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (Button) bindings[3], (RecyclerView) bindings[2],
            (CardView) bindings[1]);
    rootLayout = (ConstraintLayout) bindings[0];
    rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // Clearing the flags is the whole rebind. hasPendingBindings() then returns false until invalidateAll() runs again.
    synchronized (this) {
      this.mDirtyFlags = 0L;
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
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }
}
