/*
 * Binds one row, made of a radio button and a text label, to three inherited values. label becomes
 * the text, enabled sets the checked state, and visible sets alpha and clickability. Each setter
 * marks its own bit (label 0x1, enabled 0x2, visible 0x4), and 0x8 stands for a full rebind. Each
 * mask in executeBindings is therefore one value's bit joined with 0x8.
 */
package app.databinding;

import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import ru.ixtenix.oleg.gsm.trinket.R;

public class RadioItemBinding extends ItemStateBinding {

    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;
    public final TextView textView;
    public final RadioButton radioButton;

    public RadioItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    // The views are mapped once and handed over as an array
    private RadioItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: the row observes no observable objects and changes only through its
        // setters.
        super(bindingComponent, root, 0);
        // Slot 0 is the root layout, 1 the radio button and 2 the text view; clearing each tag
        // removes the marker mapBindings used to find it.
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        radioButton = (RadioButton) bindings[1];
        radioButton.setTag(null);
        textView = (TextView) bindings[2];
        textView.setTag(null);
        View view = root;
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        String label = this.label;
        boolean enabled = this.enabled;
        boolean visible = this.visible;

        float textColorAlpha = 0.0f;
        boolean click = false;
        // With mask 0xc, a change of visible or a full rebind works out both effects. With visible
        // true the row is not clickable and both views get alpha 0.5. With visible false the row
        // is clickable at alpha 1.0.
        if ((flags & 0xcL) != 0) {
            if ((flags & 0xcL) != 0) {
                if (visible) {
                    flags |= 0x20L;
                } else {
                    flags |= 0x10L;
                }
            }
            click = !visible;
            if (visible) {
                textColorAlpha = 0.5f;
            } else {
                textColorAlpha = 1.0f;
            }
        }
        if ((flags & 0xcL) != 0) {

            rootLayout.setClickable(click);
            // setAlpha exists only from API level 11, hence the guard.
            if (Build.VERSION.SDK_INT >= 11) {
                radioButton.setAlpha(textColorAlpha);
                textView.setAlpha(textColorAlpha);
            }
        }

        if ((flags & 0xaL) != 0) {

            // The enabled value becomes the radio button's checked state.
            CompoundButtonBindingAdapter.setChecked(radioButton, enabled);
        }

        if ((flags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(textView, label);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        requestRebind();
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        requestRebind();
    }
}
