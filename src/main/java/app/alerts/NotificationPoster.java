/*
 * Posts a notification when run, through the helper's notificationManager, under the stored tag
 * and id.
 */
package app.alerts;

import androidx.core.app.NotificationCompat;

public final class NotificationPoster implements Runnable {

    public final NotificationHelper manager;
    public final String tag;
    public final int notificationId;
    public final NotificationCompat.Builder notification;

    public NotificationPoster(NotificationHelper nm, String tag, int id, NotificationCompat.Builder notif) {
        manager = nm;
        this.tag = tag;
        notificationId = id;
        notification = notif;
    }

    @Override
    public final void run() {
        // The builder is built only at this point, so changes made to it before run() are part of
        // the posted notification.
        manager.notificationManager.notify(tag, notificationId, notification.build());
    }
}
