// Stand-in for androidx.databinding.BaseObservable (androidx data-binding runtime, not served).
package androidx.databinding;

/**
 * Base of the bindings. The app registers no property-change callbacks on them, so a changed
 * property has no one to tell.
 */
public class BaseObservable {

    /** Tells the property-change callbacks that the property with this BR id changed: there are none. */
    public void notifyPropertyChanged(int fieldId) {
    }
}
