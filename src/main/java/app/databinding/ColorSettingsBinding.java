/*
 * Builds and updates the colour settings screen: fifteen copies of one card layout included inside
 * a scroll view. Each card shows a title, a background colour and a text colour taken from the
 * values held in the base class. Setters store a value, set a dirty bit under the object lock and
 * request a rebind. executeBindings later takes and clears all bits at once, pushes only the
 * affected colours into the card bindings, then lets each card run its own pending work. Several
 * colours fan out to more than one card, so one setter call can repaint several cards. The cards
 * send their rebind requests to this parent rather than scheduling their own.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.ixtenix.oleg.gsm.trinket.R;

/**
 * Colour settings screen: fifteen cards in a scroll view. Each setter owns one dirty bit, from
 * 0x8000 (displayColor) up to 0x40000000 (unreadErrorColor), with 0x400000 for the click
 * listener. Bit 0x80000000 means a full rebind.
 */
public class ColorSettingsBinding extends ColorSettingsBaseBinding {
    /**
     * Describes where the included card layouts sit in the hierarchy, so mapBindings can bind them
     * into slots of the bindings array; built once in the static block and shared by every
     * instance.
     */
    public static final ViewDataBinding.IncludedLayouts includes;

    static {
        // Seventeen slots in all: the scroll view at 0, the inner linear layout at 1 and the
        // fifteen cards at 2 through 16. The same count is passed to mapBindings in the public
        // constructor, and the two must agree.
        includes = new ViewDataBinding.IncludedLayouts(17);
        // All includes live inside the view at slot 1 and use the same layout. The three arrays
        // therefore run in parallel: entry i gives the layout name, the bindings slot and the
        // layout id of one included card, and slots 2 to 16 are read back in the private
        // constructor.
        includes.setIncludes(1
                , new String[]{"layout_color_settings", "layout_color_settings"
                        , "layout_color_settings", "layout_color_settings"
                        , "layout_color_settings", "layout_color_settings"
                        , "layout_color_settings", "layout_color_settings"
                        , "layout_color_settings", "layout_color_settings"
                        , "layout_color_settings", "layout_color_settings"
                        , "layout_color_settings", "layout_color_settings"
                        , "layout_color_settings"}
                , new int[]{2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16}
                , new int[]{R.layout.layout_color_settings, R.layout.layout_color_settings
                        , R.layout.layout_color_settings, R.layout.layout_color_settings
                        , R.layout.layout_color_settings, R.layout.layout_color_settings
                        , R.layout.layout_color_settings, R.layout.layout_color_settings
                        , R.layout.layout_color_settings, R.layout.layout_color_settings
                        , R.layout.layout_color_settings, R.layout.layout_color_settings
                        , R.layout.layout_color_settings, R.layout.layout_color_settings
                        , R.layout.layout_color_settings});
    }


    /**
     * Pending-change bits, guarded by the object lock. The initial -1 is replaced by the
     * full-rebind bit when the constructor calls invalidateAll, and executeBindings resets it to 0
     * after taking a copy.
     */
    public long dirtyFlags = -1L;

    /**
     * Finds the root's views and included cards in one pass over the hierarchy, then delegates to
     * the private constructor. root must be inflated from the layout this binding belongs to,
     * since the slots are cast to fixed types.
     */
    public ColorSettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17
                , includes, null));
    }

    // The views are mapped once and handed over as an array
    private ColorSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot numbers do not follow the base constructor's parameter order, hence the
        // shuffled indexes. Display is slot 2, body 3, buttons 4, body text colour 5, buttons text
        // colour 6, parameter text 7, incoming unread 8, incoming read 9, sending command 10, sent
        // command 11, delivered command 12, dtmf command 13, outgoing call 14, unread error 15 and
        // read error 16.
        super(bindingComponent, root, 15, (ItemCardBinding) bindings[3]
                , (ItemCardBinding) bindings[5], (ItemCardBinding) bindings[4]
                , (ItemCardBinding) bindings[6], (ItemCardBinding) bindings[12]
                , (ItemCardBinding) bindings[2], (ItemCardBinding) bindings[13]
                , (ItemCardBinding) bindings[9], (ItemCardBinding) bindings[8]
                , (ItemCardBinding) bindings[14], (ItemCardBinding) bindings[7]
                , (ItemCardBinding) bindings[16], (ItemCardBinding) bindings[10]
                , (ItemCardBinding) bindings[11], (ItemCardBinding) bindings[15]);
        // Linking each card to this binding makes a card's own rebind request go to this parent.
        // The cards are then bound from this class's executeBindings instead of scheduling
        // separate passes.
        if (this.bodyBinding != null) {
            this.bodyBinding.mContainingBinding = this;
        }
        if (this.bodyTextColorBinding != null) {
            this.bodyTextColorBinding.mContainingBinding = this;
        }
        if (this.buttonsBinding != null) {
            this.buttonsBinding.mContainingBinding = this;
        }
        if (this.buttonsTextColorBinding != null) {
            this.buttonsTextColorBinding.mContainingBinding = this;
        }
        if (this.deliveredCommandBinding != null) {
            this.deliveredCommandBinding.mContainingBinding = this;
        }
        if (this.displayBinding != null) {
            this.displayBinding.mContainingBinding = this;
        }
        if (this.dtmfCommandBinding != null) {
            this.dtmfCommandBinding.mContainingBinding = this;
        }
        if (this.incomingReadBinding != null) {
            this.incomingReadBinding.mContainingBinding = this;
        }
        if (this.incomingUnreadBinding != null) {
            this.incomingUnreadBinding.mContainingBinding = this;
        }
        if (this.outgoingCallBinding != null) {
            this.outgoingCallBinding.mContainingBinding = this;
        }
        if (this.parameterTextBinding != null) {
            this.parameterTextBinding.mContainingBinding = this;
        }
        if (this.readErrorBinding != null) {
            this.readErrorBinding.mContainingBinding = this;
        }
        if (this.sendingCommandBinding != null) {
            this.sendingCommandBinding.mContainingBinding = this;
        }
        if (this.sentCommandBinding != null) {
            this.sentCommandBinding.mContainingBinding = this;
        }
        if (this.unreadErrorBinding != null) {
            this.unreadErrorBinding.mContainingBinding = this;
        }
        // Clears the tag that mapBindings used to locate each view. The scroll view and the linear
        // layout are never touched again by the binding passes.
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        View view = root;
        // Stores this binding on the root under R.id.dataBinding, where the data binding library
        // looks to return the existing binding for that view instead of building a new one.
        view.setTag(R.id.dataBinding, this);
        // Marks everything dirty and schedules the first pass, so titles, colours and the listener
        // are applied even if no setter is ever called; colours not yet set go out as 0.
        invalidateAll();
    }

    /**
     * The outer scroll view from slot 0 and the linear layout from slot 1 that holds the fifteen
     * cards.
     */
    public final NestedScrollView scrollView;
    public final LinearLayout contentLayout;

    @Override
    public void executeBindings() {
        // Taking the flags and zeroing them in one locked step means a setter that runs during
        // this pass sets its bit afresh. That change is then picked up by the next pass rather
        // than lost.
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // Each value is copied once, so every card fed from the same colour in this pass receives
        // the same value.
        int displayColor = this.displayColor;
        int sentCommandColor = this.sentCommandColor;
        int bodyColor = this.bodyColor;
        int bodyTextColor = this.bodyTextColor;
        int readErrorColor = this.readErrorColor;
        int dtmfCommandColor = this.dtmfCommandColor;
        int sendingCommandColor = this.sendingCommandColor;
        View.OnClickListener clickListener = this.clickListener;
        int buttonsTextColor = this.buttonsTextColor;
        int incomingUnreadColor = this.incomingUnreadColor;
        int outgoingCallColor = this.outgoingCallColor;
        int deliveredCommandColor = this.deliveredCommandColor;
        int buttonsColor = this.buttonsColor;
        int parameterTextColor = this.parameterTextColor;
        int incomingReadColor = this.incomingReadColor;
        int unreadErrorColor = this.unreadErrorColor;

        // Each mask joins a colour's own bit with the full-rebind bit 0x80000000, so a full rebind
        // refreshes every colour. For example, after setBodyColor and setDisplayColor the flags
        // are 0x28000. 0x28000 & 0x80020000 is 0x20000 and 0x28000 & 0x80008000 is 0x8000, so both
        // blocks run. The titles block, which tests 0x80000000 alone, is skipped.
        boolean displayColorFlag = (flags & 0x80008000L) != 0;
        boolean sentCommandColorFlag = (flags & 0x80010000L) != 0;
        boolean bodyColorFlag = (flags & 0x80020000L) != 0;
        boolean bodyTextColorFlag = (flags & 0x80040000L) != 0;
        boolean readErrorColorFlag = (flags & 0x80080000L) != 0;
        boolean dtmfCommandColorFlag = (flags & 0x80100000L) != 0;
        boolean sendingCommandColorFlag = (flags & 0x80200000L) != 0;
        boolean buttonsTextColorFlag = (flags & 0x80800000L) != 0;
        boolean incomingUnreadColorFlag = (flags & 0x81000000L) != 0;
        boolean outgoingCallColorFlag = (flags & 0x82000000L) != 0;
        boolean deliveredCommandColorFlag = (flags & 0x84000000L) != 0;
        boolean buttonsColorFlag = (flags & 0x88000000L) != 0;
        boolean parameterTextColorFlag = (flags & 0x90000000L) != 0;
        boolean incomingReadColorFlag = (flags & 0xa0000000L) != 0;
        boolean unreadErrorColorFlag = (flags & 0xc0000000L) != 0;

        // The listener bit 0x400000 joined with the full-rebind bit; the same listener, or null,
        // goes to all fifteen cards.
        if ((flags & 0x80400000L) != 0) {
            this.bodyBinding.setClickHandler(clickListener);
            this.bodyTextColorBinding.setClickHandler(clickListener);
            this.buttonsBinding.setClickHandler(clickListener);
            this.buttonsTextColorBinding.setClickHandler(clickListener);
            this.deliveredCommandBinding.setClickHandler(clickListener);
            this.displayBinding.setClickHandler(clickListener);
            this.dtmfCommandBinding.setClickHandler(clickListener);
            this.incomingReadBinding.setClickHandler(clickListener);
            this.incomingUnreadBinding.setClickHandler(clickListener);
            this.outgoingCallBinding.setClickHandler(clickListener);
            this.parameterTextBinding.setClickHandler(clickListener);
            this.readErrorBinding.setClickHandler(clickListener);
            this.sendingCommandBinding.setClickHandler(clickListener);
            this.sentCommandBinding.setClickHandler(clickListener);
            this.unreadErrorBinding.setClickHandler(clickListener);
        }
        // bodyColor fills both body cards and is also passed to the body card's setCounter.
        if (bodyColorFlag) {
            this.bodyBinding.setBackgroundColor(bodyColor);
            this.bodyBinding.setCounter(bodyColor);
            this.bodyTextColorBinding.setBackgroundColor(bodyColor);
        }
        // bodyTextColor is the text colour of both body cards. buttonsTextColor does the same for both
        // buttons cards further down.
        if (bodyTextColorFlag) {
            this.bodyBinding.setTextColor(bodyTextColor);
            this.bodyTextColorBinding.setTextColor(bodyTextColor);
        }
        // Titles come from string resources, and no setter bit covers them, so only invalidateAll,
        // including the call in the constructor, refreshes them.
        if ((flags & 0x80000000L) != 0) {
            this.bodyBinding.setTitle(getRoot().getResources().getString(R.string.item_body));
            this.bodyTextColorBinding.setTitle(getRoot().getResources().getString(R.string.item_body_text_color));
            this.buttonsBinding.setTitle(getRoot().getResources().getString(R.string.item_buttons));
            this.buttonsTextColorBinding.setTitle(getRoot().getResources().getString(R.string.item_buttons_text_color));
            this.deliveredCommandBinding.setTitle(getRoot().getResources().getString(R.string.item_delivered_command_color));
            this.displayBinding.setTitle(getRoot().getResources().getString(R.string.item_display));
            this.dtmfCommandBinding.setTitle(getRoot().getResources().getString(R.string.item_dtmf_command_color));
            this.incomingReadBinding.setTitle(getRoot().getResources().getString(R.string.item_incoming_read));
            this.incomingUnreadBinding.setTitle(getRoot().getResources().getString(R.string.item_incoming_unread));
            this.outgoingCallBinding.setTitle(getRoot().getResources().getString(R.string.item_outgoing_call_color));
            this.parameterTextBinding.setTitle(getRoot().getResources().getString(R.string.item_parameter_text_color));
            this.readErrorBinding.setTitle(getRoot().getResources().getString(R.string.item_read_error_color));
            this.sendingCommandBinding.setTitle(getRoot().getResources().getString(R.string.item_sending_command_color));
            this.sentCommandBinding.setTitle(getRoot().getResources().getString(R.string.item_sent_command_color));
            this.unreadErrorBinding.setTitle(getRoot().getResources().getString(R.string.item_unread_error_color));
        }
        // buttonsColor fills the buttons, buttons-text-colour and parameter-text cards, and feeds
        // the buttons card's setCounter.
        if (buttonsColorFlag) {
            this.buttonsBinding.setBackgroundColor(buttonsColor);
            this.buttonsBinding.setCounter(buttonsColor);
            this.buttonsTextColorBinding.setBackgroundColor(buttonsColor);
            this.parameterTextBinding.setBackgroundColor(buttonsColor);
        }
        if (buttonsTextColorFlag) {
            this.buttonsBinding.setTextColor(buttonsTextColor);
            this.buttonsTextColorBinding.setTextColor(buttonsTextColor);
        }
        // displayColor fills the ten cards that bodyColor and buttonsColor leave out.
        if (displayColorFlag) {
            this.deliveredCommandBinding.setBackgroundColor(displayColor);
            this.displayBinding.setBackgroundColor(displayColor);
            this.dtmfCommandBinding.setBackgroundColor(displayColor);
            this.incomingReadBinding.setBackgroundColor(displayColor);
            this.incomingUnreadBinding.setBackgroundColor(displayColor);
            this.outgoingCallBinding.setBackgroundColor(displayColor);
            this.readErrorBinding.setBackgroundColor(displayColor);
            this.sendingCommandBinding.setBackgroundColor(displayColor);
            this.sentCommandBinding.setBackgroundColor(displayColor);
            this.unreadErrorBinding.setBackgroundColor(displayColor);
        }
        // From here on, each colour sets the text of exactly one card, and these blocks fix the
        // pairing: dtmfCommandColor → dtmfCommand, incomingReadColor → incomingRead, incomingUnreadColor →
        // incomingUnread, parameterTextColor → parameterText, readErrorColor → readError, sendingCommandColor
        // → sendingCommand, sentCommandColor → sentCommand.
        if (deliveredCommandColorFlag) {
            this.deliveredCommandBinding.setTextColor(deliveredCommandColor);
        }
        if (dtmfCommandColorFlag) {
            this.dtmfCommandBinding.setTextColor(dtmfCommandColor);
        }
        if (incomingReadColorFlag) {
            this.incomingReadBinding.setTextColor(incomingReadColor);
        }
        if (incomingUnreadColorFlag) {
            this.incomingUnreadBinding.setTextColor(incomingUnreadColor);
        }
        if (outgoingCallColorFlag) {
            this.outgoingCallBinding.setTextColor(outgoingCallColor);
        }
        if (parameterTextColorFlag) {
            this.parameterTextBinding.setTextColor(parameterTextColor);
        }
        if (readErrorColorFlag) {
            this.readErrorBinding.setTextColor(readErrorColor);
        }
        if (sendingCommandColorFlag) {
            this.sendingCommandBinding.setTextColor(sendingCommandColor);
        }
        if (sentCommandColorFlag) {
            this.sentCommandBinding.setTextColor(sentCommandColor);
        }
        if (unreadErrorColorFlag) {
            this.unreadErrorBinding.setTextColor(unreadErrorColor);
        }
        // Each card applies the values just pushed into it. Because the cards are linked to this
        // parent, this call is what updates their views. A card added to the screen must appear
        // here as well as in hasPendingBindings and invalidateAll.
        this.displayBinding.executeBindingsInternal();
        this.bodyBinding.executeBindingsInternal();
        this.buttonsBinding.executeBindingsInternal();
        this.bodyTextColorBinding.executeBindingsInternal();
        this.buttonsTextColorBinding.executeBindingsInternal();
        this.parameterTextBinding.executeBindingsInternal();
        this.incomingUnreadBinding.executeBindingsInternal();
        this.incomingReadBinding.executeBindingsInternal();
        this.sendingCommandBinding.executeBindingsInternal();
        this.sentCommandBinding.executeBindingsInternal();
        this.deliveredCommandBinding.executeBindingsInternal();
        this.dtmfCommandBinding.executeBindingsInternal();
        this.outgoingCallBinding.executeBindingsInternal();
        this.unreadErrorBinding.executeBindingsInternal();
        this.readErrorBinding.executeBindingsInternal();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has bits left or any card still has work; the first card that
        // reports work ends the check.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.displayBinding.hasPendingBindings()) {
            return true;
        }
        if (this.bodyBinding.hasPendingBindings()) {
            return true;
        }
        if (this.buttonsBinding.hasPendingBindings()) {
            return true;
        }
        if (this.bodyTextColorBinding.hasPendingBindings()) {
            return true;
        }
        if (this.buttonsTextColorBinding.hasPendingBindings()) {
            return true;
        }
        if (this.parameterTextBinding.hasPendingBindings()) {
            return true;
        }
        if (this.incomingUnreadBinding.hasPendingBindings()) {
            return true;
        }
        if (this.incomingReadBinding.hasPendingBindings()) {
            return true;
        }
        if (this.sendingCommandBinding.hasPendingBindings()) {
            return true;
        }
        if (this.sentCommandBinding.hasPendingBindings()) {
            return true;
        }
        if (this.deliveredCommandBinding.hasPendingBindings()) {
            return true;
        }
        if (this.dtmfCommandBinding.hasPendingBindings()) {
            return true;
        }
        if (this.outgoingCallBinding.hasPendingBindings()) {
            return true;
        }
        if (this.unreadErrorBinding.hasPendingBindings()) {
            return true;
        }
        if (this.readErrorBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any single bits already set are dropped; the full-rebind
            // bit covers them anyway, since every mask in executeBindings includes it.
            dirtyFlags = 0x80000000L;
        }
        // Each card is invalidated too, so its own values are re-applied on the same pass even
        // where none of this screen's colours touch it.
        this.displayBinding.invalidateAll();
        this.bodyBinding.invalidateAll();
        this.buttonsBinding.invalidateAll();
        this.bodyTextColorBinding.invalidateAll();
        this.buttonsTextColorBinding.invalidateAll();
        this.parameterTextBinding.invalidateAll();
        this.incomingUnreadBinding.invalidateAll();
        this.incomingReadBinding.invalidateAll();
        this.sendingCommandBinding.invalidateAll();
        this.sentCommandBinding.invalidateAll();
        this.deliveredCommandBinding.invalidateAll();
        this.dtmfCommandBinding.invalidateAll();
        this.outgoingCallBinding.invalidateAll();
        this.unreadErrorBinding.invalidateAll();
        this.readErrorBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setBodyColor(int bodyColor) {
        this.bodyColor = bodyColor;
        synchronized (this) {
            dirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void setBodyTextColor(int bodyTextColor) {
        this.bodyTextColor = bodyTextColor;
        synchronized (this) {
            this.dirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public void setButtonsColor(int buttonsColor) {
        // This one bit repaints three card backgrounds on the next pass.
        this.buttonsColor = buttonsColor;
        synchronized (this) {
            this.dirtyFlags |= 0x8000000L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public void setButtonsTextColor(int buttonsTextColor) {
        this.buttonsTextColor = buttonsTextColor;
        synchronized (this) {
            this.dirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public void setDeliveredCommandColor(int deliveredCommandColor) {
        this.deliveredCommandColor = deliveredCommandColor;
        synchronized (this) {
            this.dirtyFlags |= 0x4000000L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public void setDisplayColor(int displayColor) {
        // Bit 0x8000 repaints the backgrounds of ten cards on the next pass.
        this.displayColor = displayColor;
        synchronized (this) {
            this.dirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public void setIncomingReadColor(int incomingReadColor) {
        // Only the incoming read card's text changes; its background follows displayColor.
        this.incomingReadColor = incomingReadColor;
        synchronized (this) {
            dirtyFlags |= 0x20000000L;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }

    @Override
    public void setDtmfCommandColor(int dtmfCommandColor) {
        this.dtmfCommandColor = dtmfCommandColor;
        synchronized (this) {
            dirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public void setReadErrorColor(int readErrorColor) {
        this.readErrorColor = readErrorColor;
        synchronized (this) {
            dirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(32);
        requestRebind();
    }

    @Override
    public void setIncomingUnreadColor(int incomingUnreadColor) {
        this.incomingUnreadColor = incomingUnreadColor;
        synchronized (this) {
            dirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(25);
        requestRebind();
    }

    @Override
    public void setSendingCommandColor(int sendingCommandColor) {
        this.sendingCommandColor = sendingCommandColor;
        synchronized (this) {
            dirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(34);
        requestRebind();
    }

    /**
     * Only the parameter text card's text changes; its background follows buttonsColor instead.
     */
    @Override
    public void setParameterTextColor(int parameterTextColor) {
        this.parameterTextColor = parameterTextColor;
        synchronized (this) {
            dirtyFlags |= 0x10000000L;
        }
        notifyPropertyChanged(30);
        requestRebind();
    }

    @Override
    public void setOutgoingCallColor(int outgoingCallColor) {
        this.outgoingCallColor = outgoingCallColor;
        synchronized (this) {
            dirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(29);
        requestRebind();
    }

    @Override
    public void setSentCommandColor(int sentCommandColor) {
        this.sentCommandColor = sentCommandColor;
        synchronized (this) {
            dirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(35);
        requestRebind();
    }

    @Override
    public void setUnreadErrorColor(int unreadErrorColor) {
        this.unreadErrorColor = unreadErrorColor;
        synchronized (this) {
            dirtyFlags |= 0x40000000L;
        }
        notifyPropertyChanged(45);
        requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        // Accepts null; the next pass then hands null to every card's setClickHandler.
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(27);
        requestRebind();
    }
}
