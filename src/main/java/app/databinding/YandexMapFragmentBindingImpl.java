package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ru.yandex.yandexmapkit.MapView;
import ru.ixtenix.oleg.gsm.trinket.R;

public class YandexMapFragmentBindingImpl extends YandexMapFragmentBinding {

    public long mPendingFlags = -1L;

    public YandexMapFragmentBindingImpl(f.m.c bindingComponent, View view) {
        // The root view is the map itself: one slot, index 0, with no include table or id table.
        super(bindingComponent, view, 0, (MapView) ViewDataBinding.m(bindingComponent, view, 1, null, null)[0]);
        this.mapView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        j();
    }

    /**
     * Nothing is bound here; a pass only clears the flag.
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
        // Bit 1 is the only flag. h() reports pending until the next pass clears it.
        synchronized (this) {
            this.mPendingFlags = 1L;
        }
        o();
    }

}
