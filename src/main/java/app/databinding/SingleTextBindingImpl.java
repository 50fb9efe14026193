/*
 * Concrete binding for the single-text layout: mapBindings returns one slot, the root, which is
 * the text view itself and goes to the base class. With no bound expressions, invalidateAll() sets
 * bit 1 to mark a pending pass and executeBindings() clears it. That bit is all
 * hasPendingBindings() reports.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import ru.ixtenix.oleg.gsm.trinket.R;

public class SingleTextBindingImpl extends SingleTextBinding {

    public long mPendingFlags = -1L;

    public SingleTextBindingImpl(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0, (TextView) ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null)[0]);
        this.titleText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mPendingFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mPendingFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mPendingFlags = 1L;
        }
        requestRebind();
    }

}
