// Stand-in for androidx.databinding.DataBindingComponent (androidx data-binding runtime, not served).
package androidx.databinding;

/**
 * Holder of binding-adapter instances. The app declares no instance adapters, so every binding gets
 * a null component; the type only travels through the constructors and the mapper.
 */
public interface DataBindingComponent {
}
