/*
 * Declares the binding for a layout that pairs a RecyclerView list with an included OK/Cancel
 * button binding, both handed in by a subclass constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListWithButtonsBinding extends ViewDataBinding {

        public final OkCancelBinding includedButtons;
        public final RecyclerView list;

        public ListWithButtonsBinding(Object bindingComponent, View root, int localFieldCount, OkCancelBinding includedButtons, RecyclerView list) {
            super(bindingComponent, root, localFieldCount);
            this.includedButtons = includedButtons;
            this.list = list;
        }
}
