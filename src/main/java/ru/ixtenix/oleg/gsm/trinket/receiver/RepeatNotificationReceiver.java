package ru.ixtenix.oleg.gsm.trinket.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.GSMTrinket;
import ru.ixtenix.oleg.gsm.trinket.model.LogMessage;

/**
 * Fired by the repeat alarm NotificationHelper arms. While the message is unread it shows the
 * notification again; "repeated" already holds the next count, and the next alarm is armed there.
 */
public class RepeatNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String realmName = intent.getStringExtra("realmName");
        int id = intent.getIntExtra("id", 0);
        boolean unread;
        try (Realm realm = GSMTrinket.openNamedRealm(realmName)) {
            LogMessage message = realm.where(LogMessage.class).equalTo("mId", id).findFirst();
            unread = message != null && message.getType() == LogMessage.MessageType.INCOMING;
        }
        if (unread) {
            GSMTrinket.instance.getDataStore().showIncomingNotification(realmName, id, intent.getIntExtra("repeated", 1));
        }
    }
}
