package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ru.ixtenix.oleg.gsm.trinket.R;

import top.defaults.colorpicker.ColorPickerView;

public class ColorPickerDialogBindingImpl extends ColorPickerDialogBinding  {

    public static final ViewDataBinding.c sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;

    public ColorPickerDialogBindingImpl(f.m.c bindingComponent, View root) {
        // The 5 slots are: 0 the root LinearLayout, 1 the included button bar, and 2 to 4 the
        // picker, label and hex field keyed in sViewsWithIds.
        this(bindingComponent, root, m(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ColorPickerDialogBindingImpl(f.m.c bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (OkCancelBinding) bindings[1]
                , (TextView) bindings[3]
                , (ColorPickerView) bindings[2]
                , (EditText) bindings[4]
        );
        // the included button bar belongs to this binding
        ViewDataBinding buttons = this.includedLayout;
        if (buttons != null) {
            buttons.i = this;
        }
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);

        j();
    }

    /**
     * Sets 0x2 as the only dirty bit and forwards the same request to the included button bar.
     */
    @Override
    public void j() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        includedLayout.j();
        o();
    }

    /**
     * Work is pending if either this binding or the included bar has any.
     */
    @Override
    public boolean h() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includedLayout.h()) {
            return true;
        }
        return false;
    }

    /**
     * No variables are bound here, so applying only clears the flags and hands over to the
     * included bar.
     */
    @Override
    public void d() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        includedLayout.e();
    }

    static {
        // Slot 1 comes from layout_dialog_buttons inside slot 0 and must stay the OkCancelBinding
        // cast in the constructor.
        sIncludes = new ViewDataBinding.c(5);
        sIncludes.a(0
                , new String[] {"layout_dialog_buttons"}
                , new int[] {1}
                , new int[] {R.layout.layout_dialog_buttons});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.colorPicker, 2);
        sViewsWithIds.put(R.id.colorLabel, 3);
        sViewsWithIds.put(R.id.hexColor, 4);
    }
}
