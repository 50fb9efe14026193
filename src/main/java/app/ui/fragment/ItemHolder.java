package app.ui.fragment;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import app.ui.dialog.InformationDialogFragment;
import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.model.AppConfig;
import ru.ixtenix.oleg.gsm.trinket.model.RequestItem;

/**
 * Only keeps the fragment it was built with; the reference never changes.
 * A requests-menu item id is the index of the saved request, which is sent the way
 * TrinketFragment.confirmAction sends a button: after the confirm dialog (code 1021) when click
 * protection asks for it, otherwise at once.
 */
public final class ItemHolder implements PopupMenu.OnMenuItemClickListener {
    public final TrinketFragment fragment;

    public ItemHolder(TrinketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int index = item.getItemId();
        if (fragment.appConfig.getClickProtection() == AppConfig.ClickProtection.CONFIRMATION_DIALOG) {
            RequestItem request = fragment.trinket.getRequests().get(index);
            InformationDialogFragment.dismissExisting(fragment.getParentFragmentManager());
            InformationDialogFragment dialog = new InformationDialogFragment();
            Bundle args = dialog.getArguments();
            args.putString("title", null);
            args.putCharSequence("text", fragment.getString(R.string.confirm_send_sms, fragment.trinket.getName(), request.getName()));
            // Returned with the OK result; TrinketFragment passes it to onResultReceived.
            args.putInt("result", index);
            dialog.setTargetFragment(fragment, 1021);
            dialog.show(fragment.getParentFragmentManager(), dialog.getClass().getSimpleName());
        } else if (fragment.listener != null) {
            fragment.listener.onResultReceived(fragment.realmName, index);
        }
        return true;
    }
}
