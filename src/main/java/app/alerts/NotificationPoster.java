package app.alerts;

public final class NotificationPoster implements Runnable {

    public final NotificationHelper manager;
    public final String tag;
    public final int notificationId;
    public final f.j.b.l_2 notification;

    public NotificationPoster(NotificationHelper nm, String tag, int id, f.j.b.l_2 notif) {
        manager = nm;
        this.tag = tag;
        notificationId = id;
        notification = notif;
    }

    @Override
    public final void run() {
        // Tag and ID together identify the notification, so posting again with both unchanged
        // replaces the earlier one.
        manager.notificationManager.notify(tag, notificationId, notification.a());
    }
}
