package binding.adapters.widget;

import android.widget.CompoundButton;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;

/**
 * Binding adapter for the checked state of compound buttons: the data binding one under the name
 * RadioChoiceBinding calls.
 */
public final class CheckedAdapters {

    private CheckedAdapters() {
    }

    /** See {@link CompoundButtonBindingAdapter#setChecked}. */
    public static void setChecked(CompoundButton view, boolean checked) {
        CompoundButtonBindingAdapter.setChecked(view, checked);
    }
}
