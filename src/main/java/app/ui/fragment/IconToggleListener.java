/*
 * Switches the right button's icon on or off in the edit action fragment, keeping the icon view's
 * visibility and the stored icon fields in step.
 */
package app.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

public final class IconToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final EditActionFragment owner;
    public IconToggleListener(EditActionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked) {
            owner.binding.rightButtonIcon.setVisibility(View.VISIBLE);
            // Turning the icon on with no custom image falls back to icon number 1; turning it off
            // resets the icon to number 0 with an empty URI.
            if(TextUtils.isEmpty(owner.actionItem.getRightButton().getIconUri())) {
                owner.actionItem.getRightButton().setIconUri("");
                owner.actionItem.getRightButton().setIconNumber(1);
            }
            owner.updateRightIcon();
        }
        else {
            owner.binding.rightButtonIcon.setVisibility(View.GONE);
            owner.actionItem.getRightButton().setIconUri("");
            owner.actionItem.getRightButton().setIconNumber(0);
        }
    }
}
