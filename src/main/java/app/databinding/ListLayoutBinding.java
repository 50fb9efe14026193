/*
 * Holds the views of a list screen: two recycler views, a header card, a card, a frame, a
 * container and a guideline. It also holds column and row counts, set through setters the subclass
 * implements.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListLayoutBinding extends ViewDataBinding {


    public abstract void setColumnCount(int columnCount);

    public abstract void setRowCount(int rowCount);

    public int columns;
    public int rows;

    /**
     * Stores each view under its own field. The two card views map to card and headerCard in that
     * order, and the two recycler views to list and secondList.
     */
    public ListLayoutBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout linearLayout, RecyclerView recyclerView, CardView cardView, FrameLayout frameLayout, CardView cardView2, Guideline guideline, RecyclerView recyclerView2) {
        super(bindingComponent, root, localFieldCount);
        this.container = linearLayout;
        this.list = recyclerView;
        this.card = cardView;
        this.frame = frameLayout;
        this.headerCard = cardView2;
        this.guideline = guideline;
        this.secondList = recyclerView2;
    }

    public final LinearLayout container;
    public final RecyclerView list;
    public final CardView headerCard;
    public final CardView card;
    public final Guideline guideline;
    public final RecyclerView secondList;
    public final FrameLayout frame;
}
