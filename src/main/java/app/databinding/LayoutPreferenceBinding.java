package app.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.ixtenix.oleg.gsm.trinket.R;

/**
 * Binding of one option row (layout_preference), used by PreferenceView and by the trinket
 * selection list. Slot 0 is the root, 1 the checkbox, 2 the label and 3 the summary.
 * Values: enabled checks the checkbox, level is the checkbox visibility (View.VISIBLE, INVISIBLE or
 * GONE), visible gives the row its enabled look (null counts as true), hint is the label, title the
 * summary, and subtitle the summary shown while title is empty. An empty summary is GONE.
 * Dirty bits: 0x1 enabled, 0x2 level, 0x4 visible, 0x8 title, 0x10 hint, 0x20 subtitle, 0x40 full
 * rebind.
 */
public class LayoutPreferenceBinding extends OptionsBaseBinding {

    public final LinearLayout rootLayout;
    public long dirtyFlags = -1L;

    public LayoutPreferenceBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    // The views are mapped once and handed over as an array
    private LayoutPreferenceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CheckBox) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.checkbox.setTag(null);
        this.label.setTag(null);
        this.summary.setTag(null);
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
        Boolean enabled = this.mEnabled;
        Integer level = this.mLevel;
        Boolean visible = this.mVisible;
        String title = this.mTitle;
        String hint = this.mHint;
        String subtitle = this.mSubtitle;
        if ((dirtyFlags & 0x41L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.checkbox, safeUnbox(enabled));
        }
        if ((dirtyFlags & 0x42L) != 0L) {
            this.checkbox.setVisibility(safeUnbox(level));
        }
        if ((dirtyFlags & 0x44L) != 0L) {
            boolean rowEnabled = visible == null || visible;
            this.label.setEnabled(rowEnabled);
            this.summary.setEnabled(rowEnabled);
            this.checkbox.setEnabled(rowEnabled);
        }
        if ((dirtyFlags & 0x50L) != 0L) {
            TextViewBindingAdapter.setText(this.label, hint);
        }
        if ((dirtyFlags & 0x68L) != 0L) {
            String summaryText = TextUtils.isEmpty(title) ? subtitle : title;
            TextViewBindingAdapter.setText(this.summary, summaryText);
            this.summary.setVisibility(TextUtils.isEmpty(summaryText) ? View.GONE : View.VISIBLE);
        }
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
            this.dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public void setEnabled(@Nullable Boolean enabled) {
        this.mEnabled = enabled;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public void setLevel(@Nullable Integer level) {
        this.mLevel = level;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public void setVisible(Boolean visible) {
        this.mVisible = visible;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }

    @Override
    public void setHint(@Nullable String hint) {
        this.mHint = hint;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String subtitle) {
        this.mSubtitle = subtitle;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }
}
