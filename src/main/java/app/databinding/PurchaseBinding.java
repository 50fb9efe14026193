/*
 * Binds a purchase screen of four cards, a donate price text and a loading bar, all driven by the
 * nullable Boolean mIsFree. setFree marks bit 1 and invalidateAll sets bit 2. When either bit is
 * set, executeBindings flips visibility between the four cards and the pair of loading bar and
 * donate price text, so one group shows while the other is gone.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.ixtenix.oleg.gsm.trinket.R;

public class PurchaseBinding extends PurchaseCardsBinding {

  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  public final ConstraintLayout rootLayout;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 7 and 8 are found by id and become adsPriceText and removeText.
    sViewsWithIds.put(R.id.disable_ads_price, 7);
    sViewsWithIds.put(R.id.support_development_price, 8);
  }

  public PurchaseBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null,
            sViewsWithIds));
  }

  // The views are mapped once and then handed to the superclass
  private PurchaseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass order: slot 3 is adsCard, 1 donateCard, 5 loadingBar, 6
    // donatePriceText, 4 removeCard and 2 supportCard.
    super(bindingComponent, root, 0, (CardView) bindings[3], (TextView) bindings[7],
            (CardView) bindings[1], (ProgressBar) bindings[5], (TextView) bindings[6],
            (CardView) bindings[4], (TextView) bindings[8], (CardView) bindings[2]);
    adsCard.setTag(null);
    donateCard.setTag(null);
    rootLayout = (ConstraintLayout) bindings[0];
    rootLayout.setTag(null);
    loadingBar.setTag(null);
    donatePriceText.setTag(null);
    removeCard.setTag(null);
    supportCard.setTag(null);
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
    Boolean mIsFree = this.mIsFree;
    int mIsFreeViewGONEViewVISIBLE = 0;
    int mIsFreeViewVISIBLEViewGONE = 0;
    boolean mIsFreeNull = false;
    long dirtyFlagsAnd3 = dirtyFlags & 3L;
    boolean mIsFreeBooleanTrueViewVISIBLEViewGONE = false;
    if (dirtyFlagsAnd3 != 0L) {
      // Testing for null first keeps the later read from unboxing a null Boolean, which would
      // throw.
      mIsFreeNull = (mIsFree == null);
      if (dirtyFlagsAnd3 != 0L) {
        dirtyFlags |= mIsFreeNull ? 8L : 4L;
      }
    }
    if ((dirtyFlags & 3L) != 0L) {
      // A missing value counts as true
      mIsFreeBooleanTrueViewVISIBLEViewGONE = (mIsFreeNull ? true : mIsFree);
      if ((dirtyFlags & 3L) != 0L) {
        dirtyFlags |= (mIsFreeBooleanTrueViewVISIBLEViewGONE ? 32L : 16L) | (mIsFreeBooleanTrueViewVISIBLEViewGONE ? 128L : 64L);
      }
      // Example: setFree(false) gives 8 (View.GONE) to the loading bar and donate price text and 0
      // (View.VISIBLE) to the four cards. setFree(true) or setFree(null) gives the reverse.
      mIsFreeViewVISIBLEViewGONE = (mIsFreeBooleanTrueViewVISIBLEViewGONE ? 0 : 8);
      mIsFreeViewGONEViewVISIBLE = (mIsFreeBooleanTrueViewVISIBLEViewGONE ? 8 : 0);
    }
    if ((dirtyFlags & 3L) != 0L) {
      adsCard.setVisibility(mIsFreeViewGONEViewVISIBLE);
      donateCard.setVisibility(mIsFreeViewGONEViewVISIBLE);
      loadingBar.setVisibility(mIsFreeViewVISIBLEViewGONE);
      donatePriceText.setVisibility(mIsFreeViewVISIBLEViewGONE);
      removeCard.setVisibility(mIsFreeViewGONEViewVISIBLE);
      supportCard.setVisibility(mIsFreeViewGONEViewVISIBLE);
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
      // After construction this makes the first rebind apply mIsFree. If setFree has not run,
      // mIsFree is still null, so the cards start hidden and the loading bar shows.
      this.mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public void setFree(Boolean isFree) {
    this.mIsFree = isFree;
    synchronized (this) {
      this.mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(31);
    requestRebind();
  }
}
