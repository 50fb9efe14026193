/*
 * Posts, repeats and cancels notifications for incoming messages kept in per-trinket named Realms,
 * where the Realm name also serves as the channel id, notification tag and group. On Android O and
 * later, the constructor registers a channel group and three fixed channels.
 * showIncomingNotification builds the per-Realm channel and reads the first Trinket and the
 * message by id. It then builds the notification with open and delete intents, hands it to
 * NotificationPoster after 500 ms, and schedules an alarm-clock broadcast to
 * RepeatNotificationReceiver carrying the next repetition count. cancelNotification and
 * markMessageRead undo both halves, relying on PendingIntent request codes that match the ones
 * used when scheduling.
 */
package app.alerts;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import io.realm.Realm;

import java.util.List;

import ru.ixtenix.oleg.gsm.trinket.GSMTrinket;
import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.model.LogMessage;
import ru.ixtenix.oleg.gsm.trinket.model.Trinket;
import ru.ixtenix.oleg.gsm.trinket.receiver.DeleteNotificationReceiver;
import ru.ixtenix.oleg.gsm.trinket.receiver.RepeatNotificationReceiver;
import ru.ixtenix.oleg.gsm.trinket.ui.activity.MainActivity;

/**
 * The constructor and every builder read GSMTrinket.instance, so the application object must exist
 * before this class is created.
 */
public class NotificationHelper {

    public AlarmManager alarmManager;
    public NotificationManager notificationManager;

    public NotificationHelper() {

        alarmManager = (AlarmManager) GSMTrinket.instance.getSystemService(Context.ALARM_SERVICE);
        notificationManager = (NotificationManager) GSMTrinket.instance.getSystemService(Context.NOTIFICATION_SERVICE);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The group is created only if no existing group has this id; the loop checks every
            // group without stopping early, which gives the same answer.
            List<NotificationChannelGroup> notificationChannelGroups = notificationManager.getNotificationChannelGroups();
            boolean hasChannelGroup = false;
            if (notificationChannelGroups != null && notificationChannelGroups.size() > 0) {
                for (NotificationChannelGroup group : notificationChannelGroups) {
                    if (group.getId().equals("gsm_trinket_incoming_message_group")) {
                        hasChannelGroup = true;
                    }
                }
            }
            if (!hasChannelGroup) {
                notificationManager.createNotificationChannelGroup(new NotificationChannelGroup(
                        "gsm_trinket_incoming_message_group",
                        GSMTrinket.instance.localizedContext.getString(R.string.incoming_sms_receiver_details)));
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Used for a first showing when the trinket asks not to play sound the first time: it
            // has no sound but still lights and vibrates, and unlike the per-Realm channels it
            // does not bypass Do Not Disturb.
            NotificationChannel firstMessageChannel = new NotificationChannel("gsm_trinket_first_incoming_message_channel",
                    GSMTrinket.instance.localizedContext.getString(R.string.channel_first_incoming_skip_name),
                    NotificationManager.IMPORTANCE_HIGH);
            firstMessageChannel.setBypassDnd(false);
            firstMessageChannel.setShowBadge(true);
            firstMessageChannel.enableLights(true);
            firstMessageChannel.enableVibration(true);
            // Vibration timings in milliseconds, alternating wait and vibrate: no delay, vibrate
            // 350, pause 150, then three 100 ms pulses separated by 50 ms pauses, 900 ms in all.
            long[] pattern = new long[]{0, 350, 150, 100, 50, 100, 50, 100};
            firstMessageChannel.setVibrationPattern(pattern);
            firstMessageChannel.setLightColor(Color.BLUE);
            firstMessageChannel.setSound(null, null);
            firstMessageChannel.setGroup("gsm_trinket_incoming_message_group");
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(firstMessageChannel);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Both service channels are quiet, with low importance and no sound, lights, vibration
            // or badge; an exception while creating either is printed and does not stop the
            // constructor.
            try {
                NotificationChannel notificationChannel = new NotificationChannel("gsm_trinket_schedules_service_channel",
                        GSMTrinket.instance.localizedContext.getString(R.string.channel_schedules_service_name),
                        NotificationManager.IMPORTANCE_LOW);
                notificationChannel.setShowBadge(false);
                notificationChannel.enableLights(false);
                notificationChannel.enableVibration(false);
                notificationChannel.setLockscreenVisibility(-1);
                notificationChannel.setSound(null, null);
                notificationManager.createNotificationChannel(notificationChannel);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel("gsm_trinket_sending_service_channel",
                        GSMTrinket.instance.localizedContext.getString(R.string.channel_sending_service_name),
                        NotificationManager.IMPORTANCE_LOW);
                notificationChannel.setShowBadge(false);
                notificationChannel.enableLights(false);
                notificationChannel.enableVibration(false);
                notificationChannel.setLockscreenVisibility(-1);
                notificationChannel.setSound(null, null);
                notificationManager.createNotificationChannel(notificationChannel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Removes the notification tagged realmName with id messageId, then cancels any pending repeat
     * alarm for the same message.
     */
    public synchronized void cancelNotification(String realmName, int messageId, int trinketId) {
        notificationManager.cancel(realmName, messageId);
        // The repeat PendingIntent is rebuilt with repeated 0. PendingIntent matching ignores
        // extras, so the same action, component and request code still find an alarm scheduled
        // with any repetition count.
        alarmManager.cancel(buildRepeatIntent(realmName, messageId, 0, trinketId));
    }

    /**
     * The user has seen the message (opened its notification or tapped it in the log): an unread
     * incoming message becomes read, and its notification and repeat alarm are cancelled.
     */
    public synchronized void markMessageRead(String realmName, int messageId, int trinketId) {
        // A missing message, or one of any type other than INCOMING, is left unchanged; the
        // notification and alarm are cancelled in every case after the Realm closes.
        try (Realm realm = GSMTrinket.openNamedRealm(realmName)) {
            LogMessage message = realm.where(LogMessage.class).equalTo("mId", messageId).findFirst();
            if (message != null && message.getType() == LogMessage.MessageType.INCOMING) {
                message.setType(LogMessage.MessageType.INCOMING_READ);
            }
        }
        cancelNotification(realmName, messageId, trinketId);
    }

    /**
     * Does nothing before O or when the Realm has no Trinket. The channel id is the Realm name and
     * its visible name is the trinket name. Once a channel with that id exists, Android keeps the
     * sound and vibration it was created with, so a later change to the trinket's sound path does
     * not alter it.
     */
    public void createChannelForRealm(String realmName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try (Realm realm = GSMTrinket.openNamedRealm(realmName)) {
                Trinket trinket = realm.where(Trinket.class).findFirst();
                if(trinket != null) {
                    NotificationChannel notificationChannel = new NotificationChannel(realmName, trinket.getName(), NotificationManager.IMPORTANCE_HIGH);
                    notificationChannel.setBypassDnd(true);
                    notificationChannel.setShowBadge(true);
                    notificationChannel.enableLights(true);
                    notificationChannel.enableVibration(true);
                    long[] pattern = new long[]{0, 350, 150, 100, 50, 100, 50, 100};
                    notificationChannel.setVibrationPattern(pattern);
                    notificationChannel.setLightColor(Color.BLUE);
                    notificationChannel.setGroup("gsm_trinket_incoming_message_group");
                    String notificationPath = trinket.getNotificationSoundPath();
                    AudioAttributes audioAttributes = new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_INSTANT)
                            .build();
                    Uri uri;
                    // An empty path or the literal "default" uses the system notification sound,
                    // and a path that fails to parse falls back to it too.
                    if (TextUtils.isEmpty(notificationPath) || notificationPath.equals("default")) {
                        uri = Settings.System.DEFAULT_NOTIFICATION_URI;
                        notificationChannel.setSound(uri, audioAttributes);
                    } else {
                        try {
                            uri = Uri.parse(notificationPath);
                            notificationChannel.setSound(uri, audioAttributes);
                        } catch (Exception e) {
                            uri = Settings.System.DEFAULT_NOTIFICATION_URI;
                            notificationChannel.setSound(uri, audioAttributes);
                        }
                    }
                    if (notificationManager != null) {
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                }
            }
        }
    }

    /**
     * This intent is the alarm clock's show intent. Its request code is the fixed 4 * 256 + 1 =
     * 1025 for every Realm, but the data URI ends with the Realm name, so each Realm gets its own
     * PendingIntent and repeated calls for one Realm only update its extras.
     */
    public final PendingIntent buildSettingsIntent(String realmName, int trinketId) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("gsmtrinket").authority("open_notifications_settings").appendPath(realmName);
        Uri uri = builder.build();
        Intent intent = new Intent(GSMTrinket.instance, MainActivity.class);
        intent.setData(uri);
        intent.putExtra("realmName", realmName);
        intent.putExtra("trinket_id", trinketId);
        return PendingIntent.getActivity(GSMTrinket.instance, 4 * 256 + 1, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * A BitmapDrawable's own bitmap is returned, and a VectorDrawable is drawn onto a new
     * ARGB_8888 bitmap of its intrinsic size. Any other type, including null for a missing
     * resource, ends in IllegalArgumentException, which propagates out of
     * showIncomingNotification.
     */
    public final Bitmap drawableToBitmap(Context context, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof VectorDrawable) {
            // Render the vector drawable into a bitmap of its intrinsic size
            VectorDrawable vectorDrawable = (VectorDrawable) drawable;
            Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            vectorDrawable.draw(canvas);
            return bitmap;
        } else {
            throw new IllegalArgumentException("unsupported drawable type");
        }
    }

    /**
     * Tapping the notification opens MainActivity with an open_message URI holding the Realm and
     * message id, which are also passed as extras.
     */
    public final PendingIntent buildMessageIntent(String realmName, int messageId, int trinketId) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("gsmtrinket").authority("open_message").appendPath(realmName).appendPath(String.valueOf(messageId));
        Uri uri = builder.build();
        Intent intent = new Intent(GSMTrinket.instance, MainActivity.class);
        intent.setData(uri);
        intent.putExtra("realmName", realmName);
        intent.putExtra("id", messageId);
        intent.putExtra("trinket_id", trinketId);
        // The request code is trinketId * 10000 + messageId, e.g. trinket 3 and message 42 give
        // 30042; distinct pairs get distinct codes only while messageId stays below 10000. The
        // delete and repeat intents reuse this code but target other components, so they remain
        // separate PendingIntents.
        return PendingIntent.getActivity(GSMTrinket.instance, trinketId * 10000 + messageId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Fired when the user dismisses the notification, this goes to DeleteNotificationReceiver with
     * the Realm and message id in both the URI and the extras.
     */
    public final PendingIntent buildDeleteIntent(String realmName, int messageId, int trinketId) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("gsmtrinket").authority("delete_notification").appendPath(realmName).appendPath(String.valueOf(messageId));
        Uri uri = builder.build();
        Intent broadcastIntent = new Intent(GSMTrinket.instance, DeleteNotificationReceiver.class);
        broadcastIntent.setData(uri);
        broadcastIntent.putExtra("realmName", realmName);
        broadcastIntent.putExtra("id", messageId);
        broadcastIntent.putExtra("trinket_id", trinketId);
        return PendingIntent.getBroadcast(GSMTrinket.instance, trinketId * 10000 + messageId, broadcastIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * No data URI is set, so the action (the Realm name), the receiver component and the request
     * code tell one repeat intent from another; repeated is the count carried to the receiver for
     * the next showing.
     */
    public final PendingIntent buildRepeatIntent(String realmName, int messageId, int repeated, int trinketId) {
        Intent broadcastIntent = new Intent(GSMTrinket.instance, RepeatNotificationReceiver.class);
        broadcastIntent.setAction(realmName);
        broadcastIntent.putExtra("realmName", realmName);
        broadcastIntent.putExtra("id", messageId);
        broadcastIntent.putExtra("repeated", repeated);
        return PendingIntent.getBroadcast(GSMTrinket.instance, trinketId * 10000 + messageId, broadcastIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public Notification buildSendingNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(GSMTrinket.instance.localizedContext, "gsm_trinket_sending_service_channel");
        builder.setContentTitle(GSMTrinket.instance.localizedContext.getString(R.string.channel_sending_service_name));
        builder.setSmallIcon(R.drawable.ic_incoming);
        // Zero maximum and progress with the indeterminate flag give a progress bar with no fixed
        // amount.
        builder.setProgress(0, 0, true);
        return builder.build();
    }

    /**
     * repeated is 0 for the first showing and grows by one with each scheduled repeat. Nothing is
     * posted when the Realm has no Trinket or no message with this id.
     */
    public synchronized void showIncomingNotification(String realmName, int messageId, int repeated) {
        createChannelForRealm(realmName);
        try (Realm realm = GSMTrinket.openNamedRealm(realmName)) {
            Trinket trinket = realm.where(Trinket.class).findFirst();
            LogMessage message = realm.where(LogMessage.class).equalTo("mId", messageId).findFirst();
            if (trinket != null && message != null) {
                String channelId = realmName;
                // Only the first showing can go to the silent channel; every repeat uses the
                // per-Realm channel with sound.
                if(repeated == 0 && trinket.isNotPlayNotificationSoundFirstTime()) {
                    channelId = "gsm_trinket_first_incoming_message_channel";
                }
                NotificationCompat.Builder builder = new NotificationCompat.Builder(GSMTrinket.instance, channelId);
                builder.setCategory(Notification.CATEGORY_ALARM);
                builder.setAutoCancel(true);
                builder.setSmallIcon(R.drawable.ic_incoming);
                builder.setLargeIcon(drawableToBitmap(GSMTrinket.instance.localizedContext, R.drawable.ic_incoming));
                builder.setAutoCancel(true);
                builder.setColor(ContextCompat.getColor(GSMTrinket.instance.localizedContext, R.color.colorAccent));
                builder.setShowWhen(true);
                long date = message.getDate();
                builder.setWhen(date);
                builder.setContentTitle(trinket.getName());
                builder.setContentText(message.getMessage());
                NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
                bigStyle.bigText(message.getMessage());
                builder.setStyle(bigStyle);
                builder.setGroup(realmName);
                PendingIntent cancelPendingIntent = buildDeleteIntent(realmName, messageId, trinket.getId());
                builder.setDeleteIntent(cancelPendingIntent);
                builder.setContentIntent(buildMessageIntent(realmName, messageId, trinket.getId()));
                // Before O there are no channels, so lights, priority, sound and vibration are set
                // on the builder here instead.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    builder.setLights(Color.BLUE, 2000, 1000);
                    builder.setPriority(NotificationCompat.PRIORITY_MAX);

                    // Alarm stream when the ringer is not in normal mode and the trinket asks to sound anyway
                    int streamType;
                    AudioManager audioManager = (AudioManager) GSMTrinket.instance.getSystemService(Context.AUDIO_SERVICE);
                    // The alarm stream is used only when the ringer is silent or on vibrate and
                    // the trinket asks to sound anyway; otherwise the notification stream is used.
                    if (audioManager != null && audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL
                            && trinket.isPlaySoundEvenIfSilenceMode()) {
                        streamType = AudioManager.STREAM_ALARM;
                    } else {
                        streamType = AudioManager.STREAM_NOTIFICATION;
                    }

                    // This mirrors the channel choice above: a first showing gets sound only if
                    // the trinket does not ask to skip it.
                    if (repeated > 0 || !trinket.isNotPlayNotificationSoundFirstTime()) {

                        String notificationPath = trinket.getNotificationSoundPath();
                        if (TextUtils.isEmpty(notificationPath) || notificationPath.equals("default")) {
                            builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, streamType);
                        } else {
                            try {
                                builder.setSound(Uri.parse(notificationPath), streamType);
                            } catch (Exception e) {
                                builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, streamType);
                            }
                        }
                    }
                    // When the trinket asks to vibrate always, the Vibrator is driven directly
                    // with repeat index -1, so the pattern plays once; otherwise the pattern is
                    // only attached to the notification.
                    if (!trinket.isVibrateOnNotificationAlways()) {
                        long pattern[] = {0, 350, 150, 100, 50, 100, 50, 100};
                        builder.setVibrate(pattern);
                    } else {
                        Vibrator vib = (Vibrator) GSMTrinket.instance.getSystemService(Context.VIBRATOR_SERVICE);
                        if (vib != null) {
                            long pattern[] = {0, 350, 150, 100, 50, 100, 50, 100};
                            vib.vibrate(pattern, -1);
                        }
                    }
                }
                // new Handler() binds to the calling thread's Looper, so this method must run on a
                // thread that has one; NotificationPoster runs on that thread 500 ms later.
                new Handler().postDelayed(new NotificationPoster(this, realmName, messageId, builder), 500);
                int repeatNumbers = trinket.getNumberOfNotificationRepetitions();
                // A negative count means repeat without limit; otherwise another showing is
                // scheduled while repeated is below the count. With 2 repetitions, repeated 0
                // schedules 1, 1 schedules 2 and 2 schedules nothing, so the message is shown
                // three times.
                if (repeatNumbers < 0 || repeatNumbers > repeated) {
                    long current = System.currentTimeMillis();
                    // The period is in minutes, and multiplying by a long keeps the product from
                    // overflowing an int; 5 minutes, for example, gives now plus 300000 ms.
                    current += trinket.getPeriodOfNotificationRepetitions() * 60_000L;
                    AlarmManager.AlarmClockInfo alarmClockInfo = new AlarmManager.AlarmClockInfo(current, buildSettingsIntent(realmName, trinket.getId()));
                    // setAlarmClock fires at the exact time even in idle modes. An equal
                    // PendingIntent, meaning the same Realm, message and trinket, replaces any
                    // alarm already set for this message.
                    alarmManager.setAlarmClock(alarmClockInfo, buildRepeatIntent(realmName, messageId, repeated + 1, trinket.getId()));
                }
            }
        }
    }
}
