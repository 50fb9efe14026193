/*
 * Binds a log details dialog made of label and value TextView pairs plus an included
 * dialog-buttons layout. Each setter stores its value and sets one dirty bit: title 2, summary 4,
 * subtitle 8, value 0x10, enabled 0x20, hint 0x40; invalidateAll sets 0x80, which is part of every
 * mask. executeBindings copies and clears the flags, and for each changed text hides its pair when
 * the text is empty or shows it and sets the text. The enabled flag chooses which string resource
 * leftButtonLabel shows. Each pass ends by running the included binding, and pending state covers
 * both bindings.
 */
package app.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.ixtenix.oleg.gsm.trinket.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class DialogShowLogBinding extends BaseTextFieldsBinding {

    /**
     * 12 slots; the root, slot 0, includes layout_dialog_buttons, whose binding lands in slot 11.
     */
    public static final IncludedLayouts INCLUDES = new IncludedLayouts(12);

    static {
        INCLUDES.setIncludes(0, new String[]{"layout_dialog_buttons"}, new int[]{11}, new int[]{R.layout.layout_dialog_buttons});
    }

    public final LinearLayout rootLayout;

    public final TextView titleLabel;
    public final TextView messageLabel;
    public final TextView titleValue;
    public final TextView leftButtonLabel;
    public final TextView leftButtonValue;
    public final TextView commandLabel;
    public final TextView commandValue;
    public final TextView nameLabel;
    public final TextView nameValue;
    public final TextView messageValue;

    /**
     * -1 keeps the binding pending until invalidateAll sets it to 128.
     */
    public long dirtyFlags = -1L;

    public DialogShowLogBinding(DataBindingComponent bindingComponent, View root) {
        // Slots: root 0, the ten TextViews 1 to 10, the included buttons 11; no id table is
        // needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, INCLUDES, null));
    }

    private DialogShowLogBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // The included binding from slot 11 goes to the base class, where it is held as
        // includedLayout.
        super(bindingComponent, root, 1, (OkCancelBinding) views[11]);
        // Links the included binding back to this one so its rebind requests are routed through
        // this binding.
        if (includedLayout != null)
            includedLayout.mContainingBinding = this;
        // Each slot is cast, then its tag is cleared, and root is finally tagged with this
        // binding.
        rootLayout = (LinearLayout) views[0];
        rootLayout.setTag(null);

        titleLabel = (TextView) views[1];
        titleLabel.setTag(null);
        messageLabel = (TextView) views[10];
        messageLabel.setTag(null);
        titleValue = (TextView) views[2];
        titleValue.setTag(null);
        leftButtonLabel = (TextView) views[3];
        leftButtonLabel.setTag(null);
        leftButtonValue = (TextView) views[4];
        leftButtonValue.setTag(null);
        commandLabel = (TextView) views[5];
        commandLabel.setTag(null);
        commandValue = (TextView) views[6];
        commandValue.setTag(null);
        nameLabel = (TextView) views[7];
        nameLabel.setTag(null);
        nameValue = (TextView) views[8];
        nameValue.setTag(null);
        messageValue = (TextView) views[9];
        messageValue.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Setter values are read once so this whole pass works on one consistent set.
        String firstText = this.mFirstText;
        String fourthText = this.mFourthText;
        String fifthText = this.mFifthText;
        String secondText = this.mSecondText;
        boolean enabled = this.mIsEnabled;
        String thirdText = this.mThirdText;
        // Copy that gains only bits 256 and up, so testing it against masks such as 0x82 gives the
        // same result as testing dirtyFlags.
        long dirtyFlagsA = dirtyFlags;

        // 0 is View.VISIBLE, but a variable whose branch is skipped is never applied, because the
        // matching apply block is skipped too.
        int visibilityCommandLabel = 0;
        int visibilityCommandLabel2 = 0;
        int visibilityCommandLabel3 = 0;
        int commandVisibility = 0;
        String value = null;
        int visibilityCommandLabel4 = 0;

        // Mask 0x82 means title changed or full invalidation; after setTitle("") the flags are 2,
        // isEmpty is true, and titleLabel and titleValue become GONE.
        if ((dirtyFlags & 0x82L) != 0L) {
            boolean isEmpty = TextUtils.isEmpty(firstText);
            if ((dirtyFlags & 0x82L) != 0L) {
                if (isEmpty) {
                    dirtyFlagsA |= 524288L;
                } else {
                    dirtyFlagsA |= 262144L;
                }
            }
            visibilityCommandLabel = isEmpty ? View.GONE : View.VISIBLE;
        }
        // Summary text, bit 4, drives the name pair.
        if ((dirtyFlags & 0x84L) != 0L) {
            boolean isEmpty2 = TextUtils.isEmpty(fourthText);
            if ((dirtyFlags & 0x84L) != 0L) {
                if (isEmpty2) {
                    dirtyFlagsA |= 131072L;
                } else {
                    dirtyFlagsA |= 65536L;
                }
            }
            visibilityCommandLabel2 = isEmpty2 ? View.GONE : View.VISIBLE;
        }
        // Subtitle text, bit 8, drives the message pair.
        if ((dirtyFlags & 0x88L) != 0L) {
            boolean isEmpty3 = TextUtils.isEmpty(fifthText);
            if ((dirtyFlags & 0x88L) != 0L) {
                if (isEmpty3) {
                    dirtyFlagsA |= 512L;
                } else {
                    dirtyFlagsA |= 256L;
                }
            }
            visibilityCommandLabel3 = isEmpty3 ? View.GONE : View.VISIBLE;
        }
        // Value text, bit 0x10, drives leftButtonLabel and leftButtonValue visibility.
        if ((dirtyFlags & 0x90L) != 0L) {
            boolean isEmpty4 = TextUtils.isEmpty(secondText);
            if ((dirtyFlags & 0x90L) != 0L) {
                if (isEmpty4) {
                    dirtyFlagsA |= 2048L;
                } else {
                    dirtyFlagsA |= 1024L;
                }
            }
            visibilityCommandLabel4 = isEmpty4 ? View.GONE : View.VISIBLE;
        }
        // Only records the branch taken; the label text itself is chosen after all the checks.
        if ((dirtyFlags & 0xa0L) != 0L) {
            if ((dirtyFlags & 0xa0L) != 0L) {
                if (enabled) {
                    dirtyFlagsA |= 8192L;
                } else {
                    dirtyFlagsA |= 4096L;
                }
            }
        }
        // Hint text, bit 0x40, drives the command pair.
        if ((0xc0L & dirtyFlags) != 0L) {
            boolean isEmpty4 = TextUtils.isEmpty(thirdText);
            if ((0xc0L & dirtyFlags) != 0L) {
                if (isEmpty4) {
                    dirtyFlagsA |= 32768L;
                } else {
                    dirtyFlagsA |= 16384L;
                }
            }
            commandVisibility = isEmpty4 ? View.GONE : View.VISIBLE;
        }
        // enabled true picks dialog_show_log_message_dtmf_command and false picks
        // dialog_show_log_message_sms_text, both read from leftButtonLabel's resources.
        if ((dirtyFlagsA & 0xa0L) != 0L) {
            value = this.leftButtonLabel.getResources().getString(enabled ? R.string.dialog_show_log_message_dtmf_command :
                    R.string.dialog_show_log_message_sms_text);
        }

        // Apply phase: each block pushes the values computed above only for the bits that changed.
        if ((dirtyFlagsA & 0x82L) != 0L) {
            this.titleLabel.setVisibility(visibilityCommandLabel);
            this.titleValue.setVisibility(visibilityCommandLabel);
            TextViewBindingAdapter.setText(this.titleValue, firstText);
        }
        if ((dirtyFlagsA & 0x84L) != 0L) {
            this.nameLabel.setVisibility(visibilityCommandLabel2);
            this.nameValue.setVisibility(visibilityCommandLabel2);
            TextViewBindingAdapter.setText(this.nameValue, fourthText);
        }
        if ((dirtyFlagsA & 0x88L) != 0L) {
            this.messageLabel.setVisibility(visibilityCommandLabel3);
            TextViewBindingAdapter.setText(this.messageValue, fifthText);
            this.messageValue.setVisibility(visibilityCommandLabel3);
        }
        if ((dirtyFlagsA & 0x90L) != 0L) {
            this.leftButtonLabel.setVisibility(visibilityCommandLabel4);
            this.leftButtonValue.setVisibility(visibilityCommandLabel4);
            TextViewBindingAdapter.setText(this.leftButtonValue, secondText);
        }
        if ((dirtyFlagsA & 0xa0L) != 0L) {
            // leftButtonLabel's text follows enabled, bit 0x20, while its visibility follows the
            // value text, bit 0x10, so the two can change independently.
            TextViewBindingAdapter.setText(this.leftButtonLabel, value);
        }
        if ((dirtyFlagsA & 0xc0L) != 0L) {
            this.commandLabel.setVisibility(commandVisibility);
            this.commandValue.setVisibility(commandVisibility);
            TextViewBindingAdapter.setText(this.commandValue, thirdText);
        }
        // Runs on every pass, even when none of this binding's bits were set.
        this.includedLayout.executeBindingsInternal();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding has bits left or the included buttons binding has its own work.
        return includedLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 128 replaces any pending bits, but it matches every mask above, so all six groups
            // are rebound.
            this.dirtyFlags = 128L;
        }
        // The included layout is invalidated as well so the full refresh covers it.
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public void setTitle(String title) {
        // Feeds titleValue and the visibility of the title pair.
        this.mFirstText = title;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public void setSubtitle(String subtitle) {
        // Feeds messageValue and the visibility of messageLabel and messageValue.
        this.mFifthText = subtitle;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Chooses the string resource shown by leftButtonLabel.
        this.mIsEnabled = enabled;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }

    @Override
    public void setHint(String hint) {
        // Feeds commandValue and the visibility of the command pair.
        this.mThirdText = hint;
        synchronized (this) {
            this.dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public void setSummary(String summary) {
        // Feeds nameValue and the visibility of the name pair.
        this.mFourthText = summary;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(33);
        requestRebind();
    }

    @Override
    public void setValue(String value) {
        // Feeds leftButtonValue and the visibility of the left button pair.
        this.mSecondText = value;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

}
