/*
 * Binds a card item's title, background color, value text, text color and click handler to its
 * views. Each setter stores its value, sets one dirty bit and requests a rebind. executeBindings
 * later takes and clears the bits under the lock, derives extra bits for which branch applies, and
 * touches only the views whose inputs changed. Clicks on the root layout go through a ClickHandler
 * back to onItemClick, which forwards them to whatever click handler is set at that moment.
 */
package app.databinding;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import core.util.StringUtil;

import ru.ixtenix.oleg.gsm.trinket.R;
import ui.listener.ClickHandler;

public class ItemCardBindingImpl extends ItemCardBinding implements ClickHandler.ItemClickCallback {

    public final ConstraintLayout rootLayout;
    public final TextView valueView;
    public final View.OnClickListener rootClickListener;

    /**
     * Bits: 0x1 title, 0x2 counter, 0x4 click handler, 0x8 text color, 0x10 background color, 0x20
     * full refresh; bits from 0x40 up are only set on the local copy inside executeBindings.
     */
    public long dirtyFlags;

    public ItemCardBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // No id map is passed, so all four slots are filled from views the layout marks for
        // binding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    // Views are mapped once and handed over to the super constructor.
    private ItemCardBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[1], (TextView) bindings[3]);
        this.dirtyFlags = -1L;
        this.cardView.setTag((Object)null);
        (this.rootLayout = (ConstraintLayout) bindings[0]).setTag((Object)null);
        (this.valueView = (TextView) bindings[2]).setTag((Object)null);
        this.titleView.setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        // The ClickHandler gets this binding as its callback and the id 1, which onItemClick does
        // not use.
        this.rootClickListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is inside every mask in executeBindings, so a full refresh rebinds every view,
            // including the root click listener.
            this.dirtyFlags = 32L;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final String title = this.title;
        final Integer counter = this.counter;
        final Integer textColor = this.textColor;
        final int backgroundColor = this.backgroundColor;
        boolean darkBackground = true;
        // 0x3A covers counter, text color, background and full refresh, since any of these can
        // change the value text; 0x200 then means a counter is present and 0x100 means it is
        // absent.
        final long counterFlags = dirtyFlags & 0x3AL;
        boolean hasCounter;
        if (counterFlags != 0L) {
            hasCounter = counter != null;
            if (counterFlags != 0L) {
                if (hasCounter) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        } else {
            hasCounter = false;
        }
        boolean hasTextColor;
        // Text color and background both feed the value color, so 0x38 gates this block; 0x800 or
        // 0x400 records whether an explicit text color exists.
        if ((dirtyFlags & 0x38L) != 0L) {
            hasTextColor = textColor != null;
            if ((dirtyFlags & 0x100L) != 0L) {
                if (hasTextColor) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x38L) != 0L) {
                if (hasTextColor) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
        } else {
            hasTextColor = false;
        }
        // This second pass runs whenever the counter is absent, so the 0x80/0x40 choice is made
        // even when only the counter changed.
        final long noCounterFlags = dirtyFlags & 0x100L;
        if (noCounterFlags != 0L) {
            hasTextColor = textColor != null;
            if (noCounterFlags != 0L) {
                if (hasTextColor) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x38L) != 0L) {
                if (hasTextColor) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
        }
        // With a counter present, the value text is the counter run through StringUtil.fromInt; a
        // null counter never reaches safeUnbox here.
        final String counterText = (dirtyFlags & 0x200L) != 0L ? StringUtil.fromInt(ViewDataBinding.safeUnbox(counter)) : null;
        int defaultTextColor;
        String fallbackText;
        if ((dirtyFlags & 0x440L) != 0L) {
            final long luminanceFlags = dirtyFlags & 0x400L;
            // Reached only when no text color is set and a color input changed, so a default color
            // must be chosen from the background.
            if (luminanceFlags != 0L) {
                // Light text on dark backgrounds, judged by the relative luminance of the background
                final double red = Color.red(backgroundColor) / 255.0;
                final double green = Color.green(backgroundColor) / 255.0;
                // Example: white gives 0.0722 + 0.7152 + 0.2126 = 1.0, above 0.179, so the
                // background counts as light and primaryText is used; black gives 0, so
                // toolbarPrimaryText is used.
                if (!(Color.blue(backgroundColor) / 255.0 * 0.0722 + (green * 0.7152 + red * 0.2126) <= 0.179)) {
                    darkBackground = false;
                }
                if (luminanceFlags != 0L) {
                    dirtyFlags |= darkBackground ? 0x2000L : 0x1000L;
                }
                defaultTextColor = ViewDataBinding.getColorFromResource(this.valueView, darkBackground ? R.color.toolbarPrimaryText : R.color.primaryText);
            } else {
                defaultTextColor = 0;
            }
            // With neither a counter nor a text color, the value text falls back to
            // StringUtil.fromInt of the background color.
            fallbackText = (dirtyFlags & 0x40L) != 0L ? StringUtil.fromInt(backgroundColor) : null;
        } else {
            fallbackText = null;
            defaultTextColor = 0;
        }
        final String textColorText = (dirtyFlags & 0x80L) != 0L ? StringUtil.fromInt(ViewDataBinding.safeUnbox(textColor)) : null;
        // When no counter is present, an explicit text color replaces the fallback text; otherwise
        // the fallback is discarded.
        if ((dirtyFlags & 0x100L) != 0L) {
            if (hasTextColor) {
                fallbackText = textColorText;
            }
        } else {
            fallbackText = null;
        }
        final long textColorFlags = dirtyFlags & 0x38L;
        // Example: a null textColor on a black card yields the toolbarPrimaryText color; a
        // non-null textColor is used as given.
        final int valueColor = textColorFlags != 0L ? ViewDataBinding.safeUnbox(Integer.valueOf(hasTextColor ? textColor.intValue() : defaultTextColor)) : 0;
        final long valueFlags = dirtyFlags & 0x3AL;
        // Example: counter 3 shows the counter's text; counter null with textColor set shows the
        // text color's own value as text.
        final String valueText = valueFlags != 0L ? hasCounter ? counterText : fallbackText : null;
        if ((dirtyFlags & 0x30L) != 0L) {
            this.cardView.setCardBackgroundColor(backgroundColor);
        }
        if ((dirtyFlags & 0x20L) != 0L) {
            // Only a full refresh installs the listener. The 0x4 bit from setClickHandler matches
            // no mask, since onItemClick reads the field at click time.
            this.rootLayout.setOnClickListener(this.rootClickListener);
        }
        if (valueFlags != 0L) {
            TextViewBindingAdapter.setText(this.valueView, valueText);
        }
        if (textColorFlags != 0L) {
            this.valueView.setTextColor(valueColor);
        }
        if ((dirtyFlags & 0x21L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }

    @Override
    public void setBackgroundColor(final int backgroundColor) {
        this.backgroundColor = backgroundColor;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setCounter(final Integer counter) {
        this.counter = counter;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setTextColor(final Integer textColor) {
        this.textColor = textColor;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public void setTitle(final String title) {
        this.title = title;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(final View.OnClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(final int n, final View view) {
        final View.OnClickListener clickHandler = this.clickHandler;
        // With no handler set, clicks are ignored.
        if (clickHandler != null) {
            clickHandler.onClick(view);
        }
    }
}
