/*
 * Turns the three bound values into view state for the sheet. Each setter stores its value, sets
 * its own dirty bit and asks for a rebind. executeBindings later takes and clears the bits under
 * the lock and updates only the views whose inputs changed. selected swaps the list and cancel
 * button for the progress bar and empty text. An empty message hides the message view. backupType
 * picks the cancel button and title strings and, together with selected, decides whether the
 * floating button, the action button and the card show.
 */
package app.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.ui.fragment.RestoreFilesFragment;

import ru.ixtenix.oleg.gsm.trinket.R;

public class BackupSheetBindingImpl extends BackupSheetBinding  {

    /**
     * Bits are 0x1 selected, 0x2 message, 0x4 backupType and 0x8 full rebind. The constructor's
     * invalidateAll() replaces the initial -1 with 0x8.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    public final TextView titleView;

    public BackupSheetBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a ten-slot array from the inflated tree. With no include or id table,
        // each view is found by its binding tag and lands at the index the private constructor
        // casts from.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, null));
    }

    private BackupSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FloatingActionButton) bindings[9]
                , (Button) bindings[5]
                , (Button) bindings[6]
                , (ProgressBar) bindings[7]
                , (TextView) bindings[8]
                , (RecyclerView) bindings[4]
                , (TextView) bindings[3]
                , (CardView) bindings[1]
        );
        // Clears the binding tags mapBindings used to locate each view, which leaves the views'
        // plain tags free for other code.
        this.fab.setTag(null);
        this.actionButton.setTag(null);
        this.cancelButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.progressBar.setTag(null);
        this.list.setTag(null);
        this.emptyView.setTag(null);
        this.messageView.setTag(null);
        this.card.setTag(null);
        // Lets the binding be looked up again from its root view.
        root.setTag(R.id.dataBinding, this);

        // Schedules the first bind with every view marked dirty, so the views get values even if
        // no setter is ever called.
        invalidateAll();
    }

    /**
     * Sets 0x8 as the only dirty bit, and every mask in executeBindings() includes 0x8.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x8L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the bits in one locked step means a setter that runs during the bind
        // sets a fresh bit and triggers another pass, instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean selected = this.selected;
        String message = this.message;
        RestoreFilesFragment.SelectMode bindingType = this.backupType;
        int hiddenVisibility = 8;
        // Mask 0x9 is selected or a full rebind. 8 is View.GONE and 0 is View.VISIBLE. With
        // selected true, the list and cancel button go and the progress bar and empty text show;
        // with false it is the reverse.
        long selectedFlags = dirtyFlags & 0x9L;
        int selectedGoneVisibility;
        int unselectedGoneVisibility;
        if (selectedFlags != 0L) {
            if (selectedFlags != 0L) {
                if (selected) {
                    dirtyFlags = dirtyFlags | 0x200L | 0x200000L;
                }
                else {
                    dirtyFlags = dirtyFlags | 0x100L | 0x100000L;
                }
            }
            if (selected) {
                selectedGoneVisibility = 8;
            }
            else {
                selectedGoneVisibility = 0;
            }
            if (!selected) {
                unselectedGoneVisibility = 8;
            }
            else {
                unselectedGoneVisibility = 0;
            }
        }
        else {
            selectedGoneVisibility = 0;
            unselectedGoneVisibility = 0;
        }
        long messageFlags = dirtyFlags & 0xaL;
        int messageVisibility;
        if (messageFlags != 0L) {
            // Null and "" both count as empty, so either one hides the message view.
            boolean messageEmpty = TextUtils.isEmpty(message);
            if (messageFlags != 0L) {
                dirtyFlags |= messageEmpty ? 0x20L : 0x10L;
            }
            messageVisibility = messageEmpty ? 8 : 0;
        }
        else {
            messageVisibility = 0;
        }
        boolean selectBackupDirectory;
        boolean isBackupFiles;
        String titleText;
        String actionText;
        // Mask 0xd covers selected, backupType and a full rebind. A null backupType makes both
        // tests below false, so it is handled like any mode other than FOLDER and BACKUP_FILES.
        if ((dirtyFlags & 0xdL) != 0L) {
            selectBackupDirectory = RestoreFilesFragment.SelectMode.FOLDER.equals(bindingType);
            isBackupFiles = RestoreFilesFragment.SelectMode.BACKUP_FILES.equals(bindingType);
            if ((dirtyFlags & 0xcL) != 0L) {
                if (selectBackupDirectory) {
                    dirtyFlags = dirtyFlags | 0x800L | 0x8000L;
                }
                else {
                    dirtyFlags = dirtyFlags | 0x400L | 0x4000L;
                }
            }
            if ((dirtyFlags & 0xdL) != 0L) {
                if (selectBackupDirectory) {
                    // This bit is set only for FOLDER, and it is what lets the block after this
                    // one compute showFolderActions.
                    dirtyFlags |= 0x20000L;
                }
                else {
                    dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0xdL) != 0L) {
                dirtyFlags |= isBackupFiles ? 0x2000L : 0x1000L;
            }
            if ((dirtyFlags & 0xcL) != 0L) {
                // Only a type change or a full rebind reloads strings. FOLDER gives btn_backup on
                // the cancel button and the directory title; any other value gives btn_restore and
                // the files title.
                actionText = this.cancelButton.getResources().getString(selectBackupDirectory ? R.string.btn_backup : R.string.btn_restore);
                titleText = this.titleView.getResources()
                        .getString(selectBackupDirectory ? R.string.save_and_restore_choose_directory_title
                        : R.string.save_and_restore_choose_files_title);
            }
            else {
                actionText = null;
                titleText = null;
            }
        }
        else {
            actionText = null;
            titleText = null;
            isBackupFiles = false;
            selectBackupDirectory = false;
        }
        boolean showFolderActions;
        if ((dirtyFlags & 0x22000L) != 0L) {
            if ((dirtyFlags & 0x9L) != 0L) {
                if (selected) {
                    dirtyFlags = dirtyFlags | 0x200L | 0x200000L;
                }
                else {
                    dirtyFlags = dirtyFlags | 0x100L | 0x100000L;
                }
            }
            if ((dirtyFlags & 0x20000L) != 0L) {
                // In FOLDER mode the floating button and the action button show only while nothing
                // is selected.
                showFolderActions = !selected;
            }
            else {
                showFolderActions = false;
            }
        }
        else {
            showFolderActions = false;
        }
        long modeFlags = dirtyFlags & 0xdL;
        int cardVisibility;
        int actionVisibility;
        if (modeFlags != 0L) {
            // The real selected flag is no longer needed, because the visibilities that depend on
            // it were computed above. From here on the local means "selected in BACKUP_FILES
            // mode".
            if (!isBackupFiles) {
                selected = false;
            }
            if (!selectBackupDirectory) {
                showFolderActions = false;
            }
            if (modeFlags != 0L) {
                dirtyFlags |= selected ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0xdL) != 0L) {
                dirtyFlags |= showFolderActions ? 0x80000L : 0x40000L;
            }
            // Worked case: BACKUP_FILES with selected true hides the card and both action buttons.
            // FOLDER with selected false shows the card, the floating button and the action
            // button.
            cardVisibility = selected ? 8 : 0;
            actionVisibility = showFolderActions ? 0 : hiddenVisibility;
        }
        else {
            actionVisibility = 0;
            cardVisibility = 0;
        }
        // Each write below is guarded by the mask its value was computed under. A pass caused only
        // by message therefore leaves the other views untouched, and the placeholder defaults are
        // never written.
        if ((dirtyFlags & 0xdL) != 0L) {
            this.fab.setVisibility(actionVisibility);
            this.actionButton.setVisibility(actionVisibility);
            this.card.setVisibility(cardVisibility);
        }
        if ((dirtyFlags & 0xcL) != 0L) {
            TextViewBindingAdapter.setText(this.cancelButton, actionText);
            TextViewBindingAdapter.setText(this.titleView, titleText);
        }
        if ((dirtyFlags & 0x9L) != 0L) {
            this.cancelButton.setVisibility(selectedGoneVisibility);
            this.progressBar.setVisibility(unselectedGoneVisibility);
            this.emptyView.setVisibility(unselectedGoneVisibility);
            this.list.setVisibility(selectedGoneVisibility);
        }
        if ((dirtyFlags & 0xaL) != 0L) {
            TextViewBindingAdapter.setText(this.messageView, message);
            this.messageView.setVisibility(messageVisibility);
        }
    }

    // variable ids: 31 selected, 40 message, 44 backupType
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id this layout does not declare, so the caller knows the variable
        // was not taken.
        boolean variableSet = true;
        if (31 == variableId) {
            setSelected((Boolean) variable);
        }
        else if (40 == variableId) {
            setMessage((String) variable);
        }
        else if (44 == variableId) {
            // backupType has no setter, so this branch repeats a setter's steps inline: store the
            // value, mark bit 0x4, notify and request a rebind.
            this.backupType = (RestoreFilesFragment.SelectMode) variable;
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(44);
            requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSelected(boolean selected) {
        // The field is written before the dirty bit, so the bind pass that the bit triggers reads
        // the new value.
        this.selected = selected;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        requestRebind();
    }

    @Override
    public void setMessage(String message) {
        this.message = message;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
        requestRebind();
    }
}
