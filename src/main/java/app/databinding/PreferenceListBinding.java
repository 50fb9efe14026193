/*
 * Binds a list of four preference rows to PreferenceListBase and relays their clicks to one
 * listener. Bit 1 of mDirtyFlags means the listener changed and bit 2 means a full invalidation;
 * executeBindings copies and clears the flags under the lock. When either bit is set it reuses or
 * creates a PreferenceClickForwarder holding the current listener and installs it on all four
 * rows, or null when there is no listener.
 */
package app.databinding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.ui.view.PreferenceView;

public class PreferenceListBinding extends PreferenceListBase {

    /**
     * -1 keeps the binding pending until invalidateAll sets it to 2.
     */
    public long mDirtyFlags = -1L;
    /**
     * Created on the first pass with a non-null listener and reused afterwards.
     */
    public PreferenceClickForwarder listenerWrapper;

    public PreferenceListBinding(DataBindingComponent bindingComponent, View root) {
        // 5 slots, root plus four rows; neither includes nor an id table are needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5,
                null, null));
    }

    private PreferenceListBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // Row order differs from slot order: first is slot 3, second slot 4, third slot 1, fourth
        // slot 2.
        super(bindingComponent, root, 0, (PreferenceView) views[3], (PreferenceView) views[4],
                (PreferenceView) views[1], (PreferenceView) views[2], (NestedScrollView) views[0]);
        // Clears each view's tag, then tags root with this binding so it can be found from the
        // view.
        this.firstPreference.setTag(null);
        this.secondPreference.setTag(null);
        this.thirdPreference.setTag(null);
        this.fourthPreference.setTag(null);
        this.scrollRoot.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Stays null when no listener is set, so each row is given null on that pass.
        PreferenceClickForwarder javaLangObjectNullCast = null;
        View.OnClickListener clickListener = this.clickListener;
        // Mask 3 covers both bits; after setClickListener the flags are 1, 1 & 3 = 1, so the
        // forwarder's listener is refreshed.
        if ((dirtyFlags & 3L) != 0L && clickListener  != null) {
            javaLangObjectNullCast = this.listenerWrapper;
            if (javaLangObjectNullCast == null) {
                javaLangObjectNullCast = new PreferenceClickForwarder();
                this.listenerWrapper = javaLangObjectNullCast;
            }
            javaLangObjectNullCast.listener = clickListener;
        }
        // Runs even with a null listener, removing any earlier one.
        if ((dirtyFlags & 3L) != 0L) {
            this.firstPreference.setOnClickListener(javaLangObjectNullCast);
            this.secondPreference.setOnClickListener(javaLangObjectNullCast);
            this.thirdPreference.setOnClickListener(javaLangObjectNullCast);
            this.fourthPreference.setOnClickListener(javaLangObjectNullCast);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits, but bit 2 is inside mask 3, so the listener is reinstalled
            // anyway.
            this.mDirtyFlags = 2L;
        }
        requestRebind();

    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        // Stores the listener, then sets bit 1 under the lock so the next pass installs it on all
        // four rows.
        this.clickListener = clickListener;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(27);
        requestRebind();
    }

    /**
     * One instance per binding is installed on every row; swapping its listener field changes the
     * target without touching the rows.
     */
    public static class PreferenceClickForwarder implements View.OnClickListener {
        public View.OnClickListener listener;

        @Override
        public void onClick(View view) {
            // listener is assigned before the forwarder is installed and only while a non-null
            // listener exists.
            this.listener.onClick(view);
        }
    }

}
