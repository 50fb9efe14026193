/*
 * Holds the views of a PIN entry screen: the left and right dots, the content and dot rows, the
 * scroll container, the title, and the error and message texts. It also keeps the fragment that
 * handles input and a fingerprint flag. The subclass implements the two setters, which wire click
 * handling to the fragment and show or hide a dot based on the flag.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.gridlayout.widget.GridLayout;

import app.ui.fragment.PinFragment;

public abstract class PinLockBinding extends ViewDataBinding {

    public PinFragment viewModel;
    public boolean fingerprintEnabled;


    public abstract void setViewModel(PinFragment viewModel);

    public abstract void setFingerprintEnabled(boolean fingerprintEnabled);


    /**
     * The keypad grid is passed in with the other views, while the key buttons themselves are kept
     * by the subclass.
     */
    public PinLockBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView dotLeft
            , ImageView dotRight
            , GridLayout gridLayout
            , LinearLayout layoutContent
            , LinearLayout layoutDots
            , NestedScrollView scrollView
            , TextView pinTitle
            , TextView viewError
            , TextView viewMessage) {
        super(bindingComponent, root, localFieldCount);
        this.dotLeft = dotLeft;
        this.dotRight = dotRight;
        this.layoutContent = layoutContent;
        this.layoutDots = layoutDots;
        this.scrollView = scrollView;
        this.pinTitle = pinTitle;
        this.errorView = viewError;
        this.messageView = viewMessage;
    }
    public final ImageView dotLeft;
    public final ImageView dotRight;
    public final LinearLayout layoutContent;
    public final LinearLayout layoutDots;
    public final NestedScrollView scrollView;
    public final TextView pinTitle;
    public final TextView errorView;
    public final TextView messageView;
}
