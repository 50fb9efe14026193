/*
 * Abstract base for the progress dialog binding. It passes the framework arguments up and does not
 * store the progress bar or text view it receives.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressDialogBaseBinding extends ViewDataBinding {
    public ProgressDialogBaseBinding(Object c, View root, int fieldCount, ProgressBar progress, TextView progressText) {
        super(c, root, fieldCount);
    }

}
