/*
 * Holds the two views of a layout with a button and a recycler view, set once in the constructor
 * and never replaced.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerButtonBinding extends ViewDataBinding {


    public RecyclerButtonBinding(Object bindingComponent, View root, int localFieldCount, Button button, RecyclerView recyclerView, CardView cardView) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.recycler = recyclerView;
    }

    public final Button button;
    public final RecyclerView recycler;
}
