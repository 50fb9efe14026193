/*
 * Abstract binding that holds the purchase screen's four cards, three texts and a loading bar,
 * plus the nullable mIsFree that a subclass applies through setFree.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

abstract public class PurchaseCardsBinding extends ViewDataBinding {

  public final CardView adsCard;

  public final TextView adsPriceText;

  public final CardView donateCard;

  public final TextView donatePriceText;

  public final CardView removeCard;

  public final TextView removeText;

  public final CardView supportCard;

  public final ProgressBar loadingBar;

  /**
   * Declared as Boolean, not boolean, so it can be null. PurchaseBinding treats null the same as
   * true.
   */
  public Boolean mIsFree;

  public PurchaseCardsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              CardView adsCard, TextView adsPriceText, CardView donateCard,
                              ProgressBar loadingBar, TextView donatePriceText,
                              CardView removeCard, TextView removeText, CardView supportCard) {
    // The fields are assigned before the subclass constructor goes on, so they are set by the time
    // it clears tags and calls invalidateAll.
    super(_bindingComponent, _root, _localFieldCount);
    this.adsCard = adsCard;
    this.adsPriceText = adsPriceText;
    this.donateCard = donateCard;
    this.donatePriceText = donatePriceText;
    this.loadingBar = loadingBar;
    this.removeCard = removeCard;
    this.removeText = removeText;
    this.supportCard = supportCard;
  }

  public abstract void setFree(Boolean isFree);

}
