package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ru.ixtenix.oleg.gsm.trinket.R;

public class SingleTextBindingImpl extends SingleTextBinding {

    public long mPendingFlags = -1L;

    public SingleTextBindingImpl(f.m.c bindingComponent, View view) {
        // The root view is the TextView itself, which takes the single slot, index 0.
        super(bindingComponent, view, 0, (TextView) ViewDataBinding.m(bindingComponent, view, 1, null, null)[0]);
        this.titleText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        j();
    }

    /**
     * No variables are bound; a pass only clears the flag.
     */
    @Override
    public void d() {
        synchronized (this) {
            this.mPendingFlags = 0L;
        }
    }

    @Override
    public boolean h() {
        synchronized (this) {
            if (this.mPendingFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void j() {
        // Bit 1 is the only flag, and it stays set until the next pass.
        synchronized (this) {
            this.mPendingFlags = 1L;
        }
        o();
    }

}
