/*
 * Base binding for a layout with a frame container, a recycler list and a nested OK/Cancel
 * binding, each held in a final field set once. The parameters come as buttons, list, container,
 * so callers must pass views in that order.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListContainerBinding extends ViewDataBinding {

    public final OkCancelBinding buttonsBinding;

    public final FrameLayout container;

    public final RecyclerView itemList;

    public ListContainerBinding(Object _bindingComponent, View _root, int _localFieldCount, OkCancelBinding buttonsBinding, RecyclerView itemList, FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonsBinding = buttonsBinding;
        this.container = container;
        this.itemList = itemList;
    }

}
