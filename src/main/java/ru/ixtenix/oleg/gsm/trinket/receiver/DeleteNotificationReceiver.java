package ru.ixtenix.oleg.gsm.trinket.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ru.ixtenix.oleg.gsm.trinket.GSMTrinket;

/**
 * Fired when the user swipes an incoming-message notification away: no repeat follows.
 */
public class DeleteNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        GSMTrinket.instance.getDataStore().cancelNotification(intent.getStringExtra("realmName"),
                intent.getIntExtra("id", 0), intent.getIntExtra("trinket_id", 0));
    }
}
