package binding.adapters.widget;

import android.widget.CompoundButton;

/**
 * Binding adapter for the checked state of compound buttons.
 */
public final class CheckedAdapters {

    private CheckedAdapters() {
    }

    /** Sets the state only when it changes, so no listener fires for an unchanged value. */
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }
}
