/*
 * Base binding for a button row. It keeps okButton, a check box and a message text as public
 * fields, and declares an abstract setter for a UserAgreementFragment value that subclasses bind.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui.fragment.UserAgreementFragment;

public abstract class DialogButtonsBaseBinding extends ViewDataBinding {
    public DialogButtonsBaseBinding(Object bindingComponent, View root, int localFieldCount
            , final LinearLayout firstButton, final Button okButton, final CheckBox dontAskCheckBox
            , final TextView messageText, final TextView unused) {
        super(bindingComponent, root, localFieldCount);
        this.okButton = okButton;
        this.dontAskCheckBox = dontAskCheckBox;
        this.messageText = messageText;
    }

    public final Button okButton;
    public final CheckBox dontAskCheckBox;
    public final TextView messageText;

    /**
     * The field below is where that value is kept for subclasses; it starts as null.
     */
    public abstract void setDialogButtons(@Nullable UserAgreementFragment dialogButtons);
    public UserAgreementFragment dialogButtons;
}
