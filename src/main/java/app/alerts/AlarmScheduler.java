/*
 * Collects the alarm system service, the app's data store and an SmsSender from the application
 * singleton. The sender is created on first construction only, and every later instance reuses
 * that same shared sender.
 */
package app.alerts;

import android.app.AlarmManager;
import android.content.Context;

import ru.ixtenix.oleg.gsm.trinket.GSMTrinket;

public class AlarmScheduler {
    public final NotificationHelper config;
    public final AlarmManager alarmManager;
    public final SmsSender sms;

    public AlarmScheduler() {
        this.alarmManager = (AlarmManager) GSMTrinket.instance.getSystemService(Context.ALARM_SERVICE);
        this.config = GSMTrinket.instance.getDataStore();
        GSMTrinket app = GSMTrinket.instance;
        if (app.smsSender == null) {
            app.smsSender = new SmsSender();
        }
        this.sms = app.smsSender;
    }
}
