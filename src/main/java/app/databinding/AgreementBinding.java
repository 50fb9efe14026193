/*
 * Binds the agreement dialog layout, giving the OK button and the checkbox click listeners that
 * forward to the fragment set through setDialogButtons. Construction maps six views once, then
 * calls invalidateAll, which sets bit 2 and schedules executeBindings. That pass attaches both
 * listeners. Because onItemClick reads dialogButtons only when a click arrives, the fragment can
 * be set before or after the first bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.ui.fragment.UserAgreementFragment;
import ru.ixtenix.oleg.gsm.trinket.R;
import ui.listener.ClickHandler;

public class AgreementBinding extends DialogButtonsBaseBinding implements ClickHandler.ItemClickCallback {

    /**
     * Maps layout ids to slots in the bindings array: label to 3, responsibility to 4 and
     * agree_layout to 5. Slot 0 holds the root, and slots 1 and 2 are not listed, so they are
     * filled from view tags.
     */
    public static final SparseIntArray sViewsWithIds;

    public final NestedScrollView mRoot;
    @Nullable
    public final View.OnClickListener mCallback2;
    @Nullable
    public final View.OnClickListener mCallback1;
    /**
     * Pending-update bits guarded by synchronized(this). Bit 1 is set by setDialogButtons and bit
     * 2 by invalidateAll, and executeBindings reads and clears the word in one locked step.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.label, 3);
        sViewsWithIds.put(R.id.responsibility, 4);
        sViewsWithIds.put(R.id.agree_layout, 5);
    }

    public AgreementBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    // The views are mapped once and handed over as an array
    private AgreementBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[5]
                , (Button) bindings[2]
                , (CheckBox) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[4]);
        this.mDirtyFlags = -1L;
        // Clears the binding tags on the two tagged views now that their references are held in
        // fields.
        super.okButton.setTag(null);
        super.dontAskCheckBox.setTag(null);
        this.mRoot = (NestedScrollView) bindings[0];
        this.mRoot.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The ids 1 and 2 match the cases in onItemClick's switch. executeBindings gives
        // mCallback2 to okButton and mCallback1 to dontAskCheckBox.
        this.mCallback2 = new ClickHandler(this, 2);
        this.mCallback1 = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    public void setDialogButtons(UserAgreementFragment dialogButtons) {
        this.dialogButtons = dialogButtons;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Tells property observers that id 23 changed, then schedules a rebind.
        this.notifyPropertyChanged(23);
        this.requestRebind();
    }

    /**
     * Both source ids route the click and its view to onAgreementClick. If no fragment has been
     * set yet, the click is dropped.
     */
    @Override
    public final void onItemClick(int sourceId, View view) {
        boolean dialogButtonsNotNull = false;
        switch (sourceId) {
            case 1: {
                UserAgreementFragment dialogButtons = super.dialogButtons;
                dialogButtonsNotNull = (dialogButtons != null);
                if (dialogButtonsNotNull) {
                    dialogButtons.onAgreementClick(view);
                }
                break;
            }
            case 2: {
                UserAgreementFragment dialogButtons = super.dialogButtons;
                dialogButtonsNotNull = (dialogButtons != null);
                if (dialogButtonsNotNull) {
                    dialogButtons.onAgreementClick(view);
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirty = 0L;
        synchronized (this) {
            dirty = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Listeners are attached only when bit 2, set by invalidateAll, is pending. A
        // setDialogButtons call alone sets bit 1 and does not reattach them, and it needs to,
        // because the fragment is looked up at click time.
        if ((dirty & 2L) != 0L) {
            super.okButton.setOnClickListener(mCallback2);
            super.dontAskCheckBox.setOnClickListener(mCallback1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending bit 1 is folded into the full pass.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }
}
