/*
 * Declares the contract for the colour settings screen. It holds fifteen ItemCardBinding cards as
 * final fields. It also declares fifteen colours and one click listener, each with an abstract
 * setter that a subclass implements and a plain field that holds the current value. The getters
 * read those fields directly, so a colour is visible through its getter as soon as the subclass
 * setter has stored it, even before the views are rebound. Until a setter runs, each colour reads
 * as 0 and the listener as null.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ColorSettingsBaseBinding extends ViewDataBinding {
    /**
     * Cards arrive in alphabetical order of their field names. Every parameter has the same type,
     * so the compiler cannot catch two swapped arguments, and a subclass must pass them in exactly
     * this order.
     */
    public ColorSettingsBaseBinding(Object bindingComponent, View root, int localFieldCount
            , final ItemCardBinding bodyBinding, final ItemCardBinding bodyTextColorBinding
            , final ItemCardBinding buttonsBinding, final ItemCardBinding buttonsTextColorBinding
            , final ItemCardBinding deliveredCommandBinding, final ItemCardBinding displayBinding
            , final ItemCardBinding dtmfCommandBinding, final ItemCardBinding incomingReadBinding
            , final ItemCardBinding incomingUnreadBinding, final ItemCardBinding outgoingCallBinding
            , final ItemCardBinding parameterTextBinding, final ItemCardBinding readErrorBinding
            , final ItemCardBinding sendingCommandBinding, final ItemCardBinding sentCommandBinding
            , final ItemCardBinding unreadErrorBinding) {
        super(bindingComponent, root, localFieldCount);
        this.bodyBinding = bodyBinding;
        this.bodyTextColorBinding = bodyTextColorBinding;
        this.buttonsBinding = buttonsBinding;
        this.buttonsTextColorBinding = buttonsTextColorBinding;
        this.deliveredCommandBinding = deliveredCommandBinding;
        this.displayBinding = displayBinding;
        this.dtmfCommandBinding = dtmfCommandBinding;
        this.incomingReadBinding = incomingReadBinding;
        this.incomingUnreadBinding = incomingUnreadBinding;
        this.outgoingCallBinding = outgoingCallBinding;
        this.parameterTextBinding = parameterTextBinding;
        this.readErrorBinding = readErrorBinding;
        this.sendingCommandBinding = sendingCommandBinding;
        this.sentCommandBinding = sentCommandBinding;
        this.unreadErrorBinding = unreadErrorBinding;
    }

    /**
     * Each field is the binding of one included card; they are final, so the set of cards is fixed
     * once the binding is built.
     */
    public final ItemCardBinding bodyBinding;
    public final ItemCardBinding bodyTextColorBinding;
    public final ItemCardBinding buttonsBinding;
    public final ItemCardBinding buttonsTextColorBinding;
    public final ItemCardBinding deliveredCommandBinding;
    public final ItemCardBinding displayBinding;
    public final ItemCardBinding dtmfCommandBinding;
    public final ItemCardBinding incomingReadBinding;
    public final ItemCardBinding incomingUnreadBinding;
    public final ItemCardBinding outgoingCallBinding;
    public final ItemCardBinding parameterTextBinding;
    public final ItemCardBinding readErrorBinding;
    public final ItemCardBinding sendingCommandBinding;
    public final ItemCardBinding sentCommandBinding;
    public final ItemCardBinding unreadErrorBinding;

    /**
     * In the subclass each setter stores its value, marks its own dirty bit and requests a rebind,
     * so the new colour reaches the cards on the next binding pass.
     */
    public abstract void setBodyTextColor(@Nullable int bodyTextColor);

    public abstract void setBodyColor(@Nullable int bodyColor);

    public abstract void setButtonsColor(@Nullable int buttonsColor);

    public abstract void setButtonsTextColor(@Nullable int buttonsTextColor);

    public abstract void setDeliveredCommandColor(@Nullable int deliveredCommandColor);

    public abstract void setDisplayColor(@Nullable int displayColor);

    public abstract void setIncomingReadColor(@Nullable int incomingReadColor);

    public abstract void setDtmfCommandColor(@Nullable int dtmfCommandColor);

    public abstract void setReadErrorColor(@Nullable int readErrorColor);

    public abstract void setIncomingUnreadColor(@Nullable int incomingUnreadColor);

    public abstract void setSendingCommandColor(@Nullable int sendingCommandColor);

    public abstract void setParameterTextColor(@Nullable int parameterTextColor);

    public abstract void setOutgoingCallColor(@Nullable int outgoingCallColor);

    public abstract void setSentCommandColor(@Nullable int sentCommandColor);

    public abstract void setUnreadErrorColor(@Nullable int unreadErrorColor);

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    /**
     * Current colour values, read by executeBindings in the subclass. Writing one of these fields
     * directly skips the dirty bit and the rebind request. The cards then keep the old colour
     * until that colour's own bit or a full rebind is next set, so go through the setters.
     */
    public int displayColor,
            bodyColor,
            bodyTextColor,
            buttonsColor,
            buttonsTextColor,
            dtmfCommandColor,
            readErrorColor,
            sendingCommandColor,
            sentCommandColor,
            unreadErrorColor,
            incomingUnreadColor,
            deliveredCommandColor,
            incomingReadColor,
            outgoingCallColor,
            parameterTextColor;

    /**
     * Handed to every card's setClickHandler during a rebind; null reaches the cards unchanged.
     */
    public View.OnClickListener clickListener;

    /**
     * The colour last set for each card, as the fragment names them.
     */
    public int getDisplayColor() {
        // Returns the stored field only; it neither forces a pending rebind nor reads anything
        // back from the views.
        return displayColor;
    }

    public int getBodyColor() {
        return bodyColor;
    }

    public int getButtonsColor() {
        return buttonsColor;
    }

    public int getIncomingUnreadColor() {
        return incomingUnreadColor;
    }

    public int getIncomingReadColor() {
        return incomingReadColor;
    }

    public int getSendingCommandColor() {
        return sendingCommandColor;
    }

    public int getSentCommandColor() {
        return sentCommandColor;
    }

    public int getDeliveredCommandColor() {
        return deliveredCommandColor;
    }

    public int getDtmfCommandColor() {
        return dtmfCommandColor;
    }

    public int getOutgoingCallColor() {
        return outgoingCallColor;
    }

    public int getUnreadErrorColor() {
        return unreadErrorColor;
    }

    public int getReadErrorColor() {
        return readErrorColor;
    }

    public int getBodyTextColor() {
        return bodyTextColor;
    }

    public int getButtonsTextColor() {
        return buttonsTextColor;
    }

    public int getParameterTextColor() {
        return parameterTextColor;
    }
}
