/*
 * Abstract binding for a list screen holding a root layout, a RecyclerView and an empty-state text
 * view, with one bindable title variable.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBaseBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final ConstraintLayout rootLayout;
    public final TextView emptyText;
    /**
     * Written by setTitle; the concrete list binding shows it in emptyText.
     */
    public String mTitle;

    public RecyclerListBaseBinding(Object c, View root, int fieldCount, ConstraintLayout rootLayout, TextView emptyText, RecyclerView recyclerView) {
        super(c, root, fieldCount);
        this.rootLayout = rootLayout;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
    }

    public abstract void setTitle(@Nullable String v);
}
