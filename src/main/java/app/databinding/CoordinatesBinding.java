/*
 * Concrete binding for a coordinates form with format, latitude, longitude and message sections.
 * The public constructor maps the root's views into 25 slots by id, then hands them to the base
 * constructor in that constructor's parameter order, not slot order. The layout has no bound
 * variables, so the dirty flags only record that a pass is pending and executeBindings just clears
 * them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import ru.ixtenix.oleg.gsm.trinket.R;

public class CoordinatesBinding extends CoordinatesFormatBaseBinding {

    /**
     * Id-to-slot table for mapBindings; for example R.id.latD lands in slot 5, which becomes
     * latDegreesInput. Slot 0 is not listed; it holds the root scroll view, whose tag the
     * constructor clears.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.format_card, 1);
        sViewsWithIds.put(R.id.format_spinner, 2);
        sViewsWithIds.put(R.id.coordinates_card, 3);
        sViewsWithIds.put(R.id.lat_layout, 4);
        sViewsWithIds.put(R.id.latD, 5);
        sViewsWithIds.put(R.id.latDSign, 6);
        sViewsWithIds.put(R.id.latM, 7);
        sViewsWithIds.put(R.id.latMSign, 8);
        sViewsWithIds.put(R.id.latS, 9);
        sViewsWithIds.put(R.id.latSSign, 10);
        sViewsWithIds.put(R.id.lat_spinner, 11);
        sViewsWithIds.put(R.id.lng_layout, 12);
        sViewsWithIds.put(R.id.lngD, 13);
        sViewsWithIds.put(R.id.lngDSign, 14);
        sViewsWithIds.put(R.id.lngM, 15);
        sViewsWithIds.put(R.id.lngMSign, 16);
        sViewsWithIds.put(R.id.lngS, 17);
        sViewsWithIds.put(R.id.lngSSign, 18);
        sViewsWithIds.put(R.id.lng_spinner, 19);
        sViewsWithIds.put(R.id.sms_card, 20);
        // This id is taken from a library R class rather than the app's own, unlike the other
        // entries.
        sViewsWithIds.put(com.mopub.mobileads.R.id.message, 21);
        sViewsWithIds.put(R.id.goole, 22);
        sViewsWithIds.put(R.id.yandex, 23);
        sViewsWithIds.put(R.id.browser, 24);
    }

    public CoordinatesBinding(DataBindingComponent bindingComponent, View root) {
        // 25 is the slot count, one more than the highest slot index, 24.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, null, sViewsWithIds));
    }

    // The views are mapped once and handed over as an array
    private CoordinatesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameter order. browserButton is slot 24, the format card and
        // spinner are slots 1 and 2, and rootScrollView is slot 0.
        super(bindingComponent, root, 0, (Button) bindings[24]
                , (CardView) bindings[3]
                , (CardView) bindings[1]
                , (Spinner) bindings[2]
                , (Button) bindings[22]
                , (EditText) bindings[5]
                , (TextView) bindings[6]
                , (LinearLayout) bindings[4]
                , (EditText) bindings[7]
                , (TextView) bindings[8]
                , (EditText) bindings[9]
                , (TextView) bindings[10]
                , (Spinner) bindings[11]
                , (EditText) bindings[13]
                , (TextView) bindings[14]
                , (LinearLayout) bindings[12]
                , (EditText) bindings[15]
                , (TextView) bindings[16]
                , (EditText) bindings[17]
                , (TextView) bindings[18]
                , (Spinner) bindings[19]
                , (EditText) bindings[21]
                , (NestedScrollView) bindings[0]
                , (CardView) bindings[20]
                , (Button) bindings[23]);
        // All bits are set here until invalidateAll replaces them with 1 a few lines below.
        this.mDirtyFlags = -1L;
        super.rootScrollView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    /**
     * Only clears the flags; with nothing bound there is nothing to push to the views, but
     * clearing is what lets hasPendingBindings report false afterwards.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) return true;
        }
        return false;
    }

    /**
     * Marks a pass pending and asks the framework to schedule executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
