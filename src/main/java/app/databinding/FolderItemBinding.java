/*
 * Base binding type for a list row showing a checkbox, an icon and a name. The views are held in
 * final fields filled once by a subclass constructor, and inflate() produces the concrete binding
 * from a layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.ixtenix.oleg.gsm.trinket.R;

public abstract class FolderItemBinding extends ViewDataBinding {

    public static final int UNSET_STATE = 0;

    public final CheckBox selectCheckBox;

    public final ImageView folderIcon;

    public final TextView nameText;

    public FolderItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox selectCheckBox, ImageView folderIcon, TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selectCheckBox = selectCheckBox;
        this.folderIcon = folderIcon;
        this.nameText = nameText;
    }

    /**
     * Inflates layout_file_item and returns its binding.
     */
    public static FolderItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The return type fixes the generic result, so if this layout is bound to another binding
        // class, the implicit cast on return throws ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.layout_file_item, root, attachToRoot);
    }
}
