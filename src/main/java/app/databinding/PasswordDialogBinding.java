/*
 * Binds a dialog with a password EditText, a checkbox with its label, and a radio group holding
 * two radio buttons. An included layout_dialog_buttons binding sits in slot 1. Each of
 * executeBindings, hasPendingBindings and invalidateAll handles this binding's own flag word first
 * and then forwards to includedHeader, inherited from ChoiceFormBaseBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import ru.ixtenix.oleg.gsm.trinket.R;

public class PasswordDialogBinding extends ChoiceFormBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    public final ConstraintLayout mRoot;
    public long mDirtyFlags;

    static {
        // Eight slots: 0 is the root, 1 the include, and 2 to 7 the views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"layout_dialog_buttons"}, new int[]{1},
                new int[]{R.layout.layout_dialog_buttons});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sms_password, 2);
        // This id and the end id come from a library R class; the other ids are the app's own.
        sViewsWithIds.put(com.mopub.mobileads.R.id.checkbox, 3);
        sViewsWithIds.put(R.id.label, 4);
        sViewsWithIds.put(R.id.password_position, 5);
        sViewsWithIds.put(R.id.begin, 6);
        sViewsWithIds.put(com.mopub.mobileads.R.id.end, 7);
    }

    public PasswordDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    // The views are mapped once and handed over as an array
    private PasswordDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base parameter order differs from slot order: the begin radio button, slot 6, comes
        // first and the password EditText, slot 2, comes last.
        super(bindingComponent, root, 1
                , (RadioButton) bindings[6]
                , (OkCancelBinding) bindings[1]
                , (CheckBox) bindings[3]
                , (RadioButton) bindings[7]
                , (TextView) bindings[4]
                , (RadioGroup) bindings[5]
                , (EditText) bindings[2]);
        this.mDirtyFlags = -1L;
        // Makes this binding the container of includedHeader, so its rebind requests go through
        // this one.
        if (includedHeader != null) {
            includedHeader.mContainingBinding = this;
        }
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // Runs includedHeader's pending bindings in the same pass, after clearing this binding's
        // own flags.
        this.includedHeader.executeBindingsInternal();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) return true;
        }
        // Pending if either this binding or includedHeader has work.
        return this.includedHeader.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        // Both this binding and includedHeader are marked dirty before the one rebind request.
        this.includedHeader.invalidateAll();
        this.requestRebind();
    }
}
