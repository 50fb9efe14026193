/*
 * Applies one bound color as the background tint of both the image button and the action button.
 * setColor stores the value, sets bit 0x1 and requests a rebind. executeBindings takes the bits
 * under the lock and repaints when bit 0x1 or the full-rebind bit 0x2 is set.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import ru.ixtenix.oleg.gsm.trinket.R;

public class ButtonBarBindingImpl extends ButtonBarBinding  {

    public long dirtyFlags = -1L;
    public final FrameLayout frame;

    public ButtonBarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the frame at 0, the action button at 1 and the image button at 2, each
        // found by its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private ButtonBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageButton) bindings[2]
                , (Button) bindings[1]
        );
        this.imageButton.setTag(null);
        this.frame = (FrameLayout) bindings[0];
        this.frame.setTag(null);
        this.actionButton.setTag(null);
        root.setTag(R.id.dataBinding, this);

        // The first pass tints with color as it stands. That is 0 unless setColor ran first, and 0
        // as an ARGB int is fully transparent.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int tintColor = this.color;


        if ((dirtyFlags & 0x3L) != 0) {
            // Background tint lists exist from API 21. On older devices the buttons keep their own
            // backgrounds.
            if (ViewDataBinding.SDK_INT >= 21) {
                this.imageButton.setBackgroundTintList(ColorStateList.valueOf(tintColor));
            }
            if (ViewDataBinding.SDK_INT >= 21) {
                this.actionButton.setBackgroundTintList(ColorStateList.valueOf(tintColor));
            }
        }
    }

    @Override
    public void setColor(int color) {
        this.color = color;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }
}
