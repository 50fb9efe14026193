/*
 * Binds two strings to two text views that may sit under separate root views. Every root is mapped
 * into one shared array and tagged with this binding. Setters mark bit 0x1 for the second text and
 * 0x2 for the first, and 0x4 stands for a full rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.ixtenix.oleg.gsm.trinket.R;

public class TextPairBinding extends TextPairBaseBinding {

    public long dirtyFlags = -1L;

    public TextPairBinding(DataBindingComponent bindingComponent, View[] root) {
        this(bindingComponent, root, mapRoots(bindingComponent, root));
    }

    /**
     * Each root is searched into the same two-slot array, slot 0 for the first text view and slot
     * 1 for the second. An empty root array fails at root[0] in the private constructor, and a
     * view that no root holds fails at its setTag call.
     */
    private static Object[] mapRoots(DataBindingComponent bindingComponent, View[] root) {
        Object[] bindings = new Object[2];
        for (int index = 0; index < root.length; index++) {
            mapBindings(bindingComponent, root[index], bindings, null, null, true);
        }
        return bindings;
    }

    // The views are mapped once and handed over as an array
    private TextPairBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent, root[0], NONE, (TextView) bindings[1], (TextView) bindings[0]);
        secondTextView.setTag(null);
        firstTextView.setTag(null);
        for (View view : root) {
            view.setTag(R.id.dataBinding, this);
        }
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long flags;
        String firstText;
        String secondText;

        // Reading the strings under the same lock that clears the flags keeps each string paired
        // with the bit that announced it.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = NONE;
            firstText = this.firstText;
            secondText = this.secondText;
        }
        // Mask 0x6 is the first text's bit joined with the full-rebind bit, and 0x5 is the
        // second's. For example, setFirstText alone leaves the flags at 0x2, so only the first
        // view is set.
        boolean nullFirstFlag = (flags & 0x6L) != NONE;
        boolean nullSecondFlag = (flags & 0x5L) != NONE;

        if (nullSecondFlag) {
            TextViewBindingAdapter.setText(secondTextView, secondText);
        }
        if (nullFirstFlag) {
            TextViewBindingAdapter.setText(firstTextView, firstText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != NONE;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setSecondText(@Nullable String secondText) {
        this.secondText = secondText;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        requestRebind();
    }

    @Override
    public void setFirstText(@Nullable String firstText) {
        this.firstText = firstText;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        requestRebind();
    }
}
