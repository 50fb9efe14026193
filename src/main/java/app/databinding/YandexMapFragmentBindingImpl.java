/*
 * Concrete binding for a layout whose root is the map-kit map view: mapBindings returns one slot,
 * and slot 0 is cast to the map view for the base class. There are no bound expressions, so the
 * flag word only records a pending pass. invalidateAll() in the constructor sets it and
 * executeBindings() clears it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import ru.yandex.yandexmapkit.MapView;
import ru.ixtenix.oleg.gsm.trinket.R;

public class YandexMapFragmentBindingImpl extends YandexMapFragmentBinding {

    public long mPendingFlags = -1L;

    public YandexMapFragmentBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The root itself is the map view, so one slot and no id table are enough.
        super(bindingComponent, view, 0, (MapView) ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null)[0]);
        this.mapView.setTag(null);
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
        // Bit 1 is the only flag. hasPendingBindings() reports pending until the next pass clears it.
        synchronized (this) {
            this.mPendingFlags = 1L;
        }
        requestRebind();
    }

}
