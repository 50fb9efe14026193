/*
 * Holds the views and bound values of a sheet built around a list, with a floating button, action
 * and cancel buttons, a progress bar, empty-state text, message text and a card. The subclass
 * implements the two setters and reads backupType, selected and message when it rebinds, turning
 * them into each view's visibility and text.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.ui.fragment.RestoreFilesFragment;

public abstract class BackupSheetBinding extends ViewDataBinding {


    public abstract void setSelected(boolean selected);

    public abstract void setMessage(String message);

    /**
     * Has no setter, so code that assigns it directly must also mark the binding dirty, or the
     * change never reaches the views.
     */
    public RestoreFilesFragment.SelectMode backupType;
    public boolean selected;
    public String message;

    public BackupSheetBinding(Object bindingComponent, View root, int localFieldCount, FloatingActionButton fab, Button actionButton, Button cancelButton, ProgressBar progressBar, TextView emptyView, RecyclerView list, TextView messageView, CardView card) {
        super(bindingComponent, root, localFieldCount);
        this.fab = fab;
        this.actionButton = actionButton;
        this.cancelButton = cancelButton;
        this.progressBar = progressBar;
        this.emptyView = emptyView;
        this.list = list;
        this.messageView = messageView;
        this.card = card;
    }

    public final Button actionButton;
    public final Button cancelButton;
    public final CardView card;
    public final FloatingActionButton fab;
    public final RecyclerView list;
    public final TextView messageView;
    public final ProgressBar progressBar;
    public final TextView emptyView;
}
