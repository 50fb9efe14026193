/*
 * Concrete settings binding: it maps thirteen view slots, keeps a dirty mask and installs one
 * shared click listener on six preference rows and two image buttons. setClickListener stores the
 * listener, marks bit 0x1 and requests a rebind. executeBindings then wraps the listener in a
 * reused ClickDelegate and sets that delegate on all eight views, or clears their listeners when
 * the listener is null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.ui.view.PreferenceView;

public class SettingsBindingImpl extends SettingsBinding {

    /**
     * Only slots 9 to 12 come from ids; the lower slots come from views the layout marks for
     * binding.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long dirtyFlags;
    public SettingsBindingImpl.ClickDelegate clickDelegate;

    static {
        VIEW_IDS.put(R.id.display_size, 9);
        VIEW_IDS.put(com.mopub.mobileads.R.id.title, 10);
        VIEW_IDS.put(R.id.seek_bar, 11);
        VIEW_IDS.put(R.id.percent, 12);
    }

    public SettingsBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, VIEW_IDS));
    }

    // Views are mapped once and handed over to the super constructor.
    private SettingsBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slot map: 0 scroll view, 1 second button, 2 first button, 3 fourth pref, 4 second pref,
        // 5 fifth pref, 6 sixth pref, 7 first pref, 8 third pref, 9 secondary layout, 10 seek
        // text, 11 seek bar, 12 percent text.
        super(bindingComponent, root, 0, (PreferenceView) bindings[7], (PreferenceView) bindings[3], (PreferenceView) bindings[4], (ConstraintLayout) bindings[9], (PreferenceView) bindings[6], (ImageButton) bindings[2], (TextView) bindings[12], (ImageButton) bindings[1], (NestedScrollView) bindings[0], (SeekBar) bindings[11], (PreferenceView) bindings[5], (TextView) bindings[10], (PreferenceView) bindings[8]);
        this.dirtyFlags = -1L;
        this.prefFirst.setTag((Object)null);
        this.prefSecond.setTag((Object)null);
        this.prefThird.setTag((Object)null);
        this.prefFourth.setTag((Object)null);
        this.buttonFirst.setTag((Object)null);
        this.buttonSecond.setTag((Object)null);
        this.scrollView.setTag((Object)null);
        this.prefFifth.setTag((Object)null);
        this.prefSixth.setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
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
            // Bit 0x2 marks a full refresh; with the 0x1 from setClickListener it forms the 0x3
            // mask.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SettingsBindingImpl.ClickDelegate clickDelegate2 = null;
        final View.OnClickListener clickListener = this.clickListener;
        if ((dirtyFlags & 0x3L) != 0x0L && clickListener != null) {
            clickDelegate2 = this.clickDelegate;
            // The delegate is created once and reused, so later listener changes only swap its
            // target.
            if (clickDelegate2 == null) {
                clickDelegate2 = new SettingsBindingImpl.ClickDelegate();
                this.clickDelegate = clickDelegate2;
            }
            clickDelegate2.delegate = clickListener;
        }
        // A null listener leaves clickDelegate2 null, so all eight views lose their click
        // listener.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            final View.OnClickListener clickDelegate3 = clickDelegate2;
            this.prefFirst.setOnClickListener(clickDelegate3);
            this.prefSecond.setOnClickListener(clickDelegate3);
            this.prefThird.setOnClickListener(clickDelegate3);
            this.prefFourth.setOnClickListener(clickDelegate3);
            this.buttonFirst.setOnClickListener(clickDelegate3);
            this.buttonSecond.setOnClickListener(clickDelegate3);
            this.prefFifth.setOnClickListener(clickDelegate3);
            this.prefSixth.setOnClickListener(clickDelegate3);
        }
    }

    @Override
    public void setClickListener(final View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * Forwards each click to the current delegate; because the views hold this object, replacing
     * delegate redirects clicks without resetting the views' listeners.
     */
    public static class ClickDelegate implements View.OnClickListener {

            public View.OnClickListener delegate;

            @Override
            public void onClick(final View view) {
                // Installed on views only after delegate has been set to a non-null listener.
                this.delegate.onClick(view);
            }
    }
}
