/*
 * Handles clicks on log rows of the trinket screen. For an incoming message it first marks the
 * message read in that trinket's store, then builds a Bundle from the message and the trinket's
 * date-time format and opens LogMessageDialog through the parent fragment manager. onItemAction
 * does nothing.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.text.format.DateFormat;

import app.alerts.FingerprintSession;
import app.trinket.list.listener.ItemActionListener;
import app.ui.dialog.LogMessageDialog;
import io.realm.RealmObject;

import java.util.Date;
import java.util.Locale;

import ru.ixtenix.oleg.gsm.trinket.GSMTrinket;
import ru.ixtenix.oleg.gsm.trinket.model.LogMessage;

public class LogItemClickListener implements ItemActionListener {
    public final TrinketFragment fragment;

    public LogItemClickListener(TrinketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final RealmObject object, final int position) {
        // The adapter must pass LogMessage objects here; any other RealmObject makes this cast
        // throw ClassCastException.
        final LogMessage message = (LogMessage) object;
        if (LogMessage.MessageType.INCOMING == message.getType()) {
            // The store name comes from the trinket id, so id 7 gives "trinket7.realm".
            final String realmName = String.format(Locale.ENGLISH, "trinket%1$d.realm", fragment.trinket.getId());
            GSMTrinket.instance.getDataStore().markMessageRead(realmName,
                    message.getId(), fragment.trinket.getId());
        }
        final Bundle args = new Bundle();
        final String dateTimeFormat = fragment.trinket.getLogDateTimeFormat();
        args.putString("title", message.getDetails());
        args.putString("date", DateFormat.format(dateTimeFormat, new Date(message.getDate())).toString());
        // The message body goes into the dialog only when the stored PIN code is not a four-digit
        // code.
        if (!FingerprintSession.isFourDigitCode(fragment.appConfig.getPinCode())) {
            args.putString("text", message.getMessage());
        }
        args.putString("error", message.getError());
        // The sent and delivered dates are optional, so a missing date leaves its key out of the
        // Bundle.
        if (message.getSendDate() != null) {
            args.putString("sentDate", DateFormat.format(dateTimeFormat, message.getSendDate()).toString());
        }
        if (message.getDeliveredDate() != null) {
            args.putString("deliveredDate", DateFormat.format(dateTimeFormat, message.getDeliveredDate()).toString());
        }
        args.putBoolean("goToMap", message.isIncomingSms());
        args.putString("realmName", fragment.realmName);
        args.putBoolean("dtmf", message.isDtmf());
        LogMessageDialog.show(fragment.getParentFragmentManager(), args);
    }

    @Override
    public void onItemAction(RealmObject object, int position) {
    }
}
