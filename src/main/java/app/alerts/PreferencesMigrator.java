/*
 * Copies one trinket's settings from flat SharedPreferences keys into Realm. migrateFromPrefs
 * checks that a name and phone number exist and picks the next trinket ID from the AppConfig in
 * the default realm. It then builds a Trinket through trinketFromPrefs, writes it into its own
 * named realm file, and records a TrinketBaseInfo in the config. trinketFromPrefs relies on
 * parseButtonType to turn stored integers into button types. parseTextSize and scheduleFromCursor
 * are separate converters; the latter turns one cursor row into an unsaved SMS Schedule.
 */
package app.alerts;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import common.util.Utils;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.Locale;

import ru.ixtenix.oleg.gsm.trinket.GSMTrinket;
import ru.ixtenix.oleg.gsm.trinket.model.ActionItem;
import ru.ixtenix.oleg.gsm.trinket.model.AppConfig;
import ru.ixtenix.oleg.gsm.trinket.model.RequestItem;
import ru.ixtenix.oleg.gsm.trinket.model.Schedule;
import ru.ixtenix.oleg.gsm.trinket.model.Time;
import ru.ixtenix.oleg.gsm.trinket.model.Trinket;
import ru.ixtenix.oleg.gsm.trinket.model.TrinketBaseInfo;
import ru.ixtenix.oleg.gsm.trinket.model.TrinketButton;

/**
 * Helper class that reads settings from shared preferences and
 * migrates them to Realm database.
 */
public class PreferencesMigrator {

    public static final String[] typeNames = new String[]{"short", "long", "double", "dialog"};

    public Gson gson;

    public PreferencesMigrator() {
        final GsonBuilder builder = new GsonBuilder();
        builder.setDateFormat("dd.MM.yyyy HH:mm:ss Z");
        gson = builder.create();
    }

    /**
     * Reads trinket data from preferences and saves it to separate Realm file
     * @param preferences shared preferences to read the data from
     * @return primary key of restored trinket or null if there is no data or no app config
     */
    public final Integer migrateFromPrefs(SharedPreferences preferences) {
        final String trinketName = preferences.getString("TRINKET_NAME", "");
        final String phoneNumber = preferences.getString("PHONE_NUMBER", "");
        // Both values are required. An empty or missing name or phone number means there is
        // nothing to migrate, so no realm is opened.
        if (TextUtils.isEmpty(trinketName) || TextUtils.isEmpty(phoneNumber)) {
            return null;
        }

        Integer trinketId;
        // The default realm holds the global AppConfig. Try-with-resources closes it on every
        // return path, including the early null return below.
        try (final Realm realm = Realm.getDefaultInstance()) {
            // Get AppConfig
            AppConfig config = realm.where(AppConfig.class).findFirst();
            // Without a config there is nowhere to register the trinket, so migration stops before
            // any trinket file is created.
            if (config == null) {
                return null;
            }

            // Calculate ID for this trinket
            final RealmList<TrinketBaseInfo> trinkets = config.getTrinkets();
            // IDs continue from the highest existing one: with trinkets 0, 1 and 4 the new ID is
            // 5, and with none it is 0.
            if (Utils.isEmpty(trinkets)) {
                // this is the first trinket
                trinketId = 0;
            } else {
                // take the max ID and increment
                final Number currentIdNum = trinkets.where().max("mId");
                // max returns null when there are no values to compare, so this case also falls
                // back to 0.
                if (currentIdNum == null) {
                    trinketId = 0;
                } else {
                    trinketId = currentIdNum.intValue() + 1;
                }
            }

            // insert trinket data
            final String trinketRealmName = String.format(Locale.US, "trinket%1$d.realm", trinketId);
            try (final Realm trinketRealm = GSMTrinket.openNamedRealm(trinketRealmName)) {
                final Trinket trinket = trinketFromPrefs(preferences, trinketId);
                // TrinketReplaceTransaction clears this file first, so objects already stored in a
                // file of the same name do not remain beside the migrated trinket.
                trinketRealm.executeTransaction(new TrinketReplaceTransaction(trinket));
            }

            // insert trinket base info to global config
            final TrinketBaseInfo baseInfo = new TrinketBaseInfo();
            baseInfo.setId(trinketId);
            baseInfo.setName(trinketName);
            baseInfo.setPhoneNumber(phoneNumber);
            config.addTrinketBaseInfo(baseInfo);
        }

        return trinketId;
    }

    /**
     * Builds an unmanaged Trinket from flat preference keys. Per-item keys end in the item's
     * index, e.g. ACTION_NAME_0, and missing keys fall back to the defaults given in each call.
     */
    public final Trinket trinketFromPrefs(SharedPreferences preferences, int trinketId) {
        Trinket trinket = new Trinket();
        trinket.setId(trinketId);
        trinket.setName(preferences.getString("TRINKET_NAME", ""));
        trinket.setPhoneNumber(preferences.getString("PHONE_NUMBER", ""));

        // Each action has a left (OFF) and a right (ON) button, read from parallel key sets. If
        // NUMBER_OF_ACTIONS is absent, the loop runs zero times.
        int numOfActions = preferences.getInt("NUMBER_OF_ACTIONS", 0);
        for (int i = 0; i < numOfActions; i++) {
            final String num = String.valueOf(i);
            ActionItem item = new ActionItem();
            // A missing name becomes Command plus the index, e.g. Command2 for the third action.
            item.setName(preferences.getString("ACTION_NAME_" + num, "Command" + num));
            item.setParameterPosition(preferences.getInt("ACTION_PARAMETER_POSITION_" + num, 0));

            TrinketButton leftButton = new TrinketButton();
            String offName = preferences.getString("ACTION_OFF_NAME_" + num, "");
            String offCommand = preferences.getString("ACTION_OFF_COMMAND_" + num, "");
            // The type key has no underscore before the index (e.g. ACTION_OFF_TYPE2), unlike the
            // other keys. The command is passed along because type 2 splits into CALL or DTMF
            // depending on it.
            leftButton.setType(parseButtonType(preferences.getInt("ACTION_OFF_TYPE" + num, 0), offCommand));
            // A NONE button keeps the defaults of a new TrinketButton. Name, command and icons are
            // read only for the other types.
            if (leftButton.getType() != TrinketButton.Type.NONE) {
                leftButton.setName(offName);
                leftButton.setCommand(offCommand);
                leftButton.setIconUri(preferences.getString("ACTION_OFF_ICON_PATH_" + num, ""));
                int iconNumber = preferences.getInt("ACTION_OFF_ICON_" + num, 0);
                // A CALL or DTMF button with neither a stored icon number nor a name gets icon
                // number 5 instead of 0.
                if ((leftButton.getType() == TrinketButton.Type.CALL || leftButton.getType() == TrinketButton.Type.DTMF) && iconNumber == 0 && TextUtils.isEmpty(leftButton.getName())) {
                    iconNumber = 5;
                }
                leftButton.setIconNumber(iconNumber);
            }

            item.setLeftButton(leftButton);

            // The right button repeats the left-button steps using the ACTION_ON_ keys.
            TrinketButton rightButton = new TrinketButton();
            String onName = preferences.getString("ACTION_ON_NAME_" + num, "");
            String onCommand = preferences.getString("ACTION_ON_COMMAND_" + num, "");
            rightButton.setType(parseButtonType(preferences.getInt("ACTION_ON_TYPE" + num, 0), onCommand));
            if (rightButton.getType() != TrinketButton.Type.NONE) {
                rightButton.setName(onName);
                rightButton.setCommand(onCommand);
                rightButton.setIconUri(preferences.getString("ACTION_ON_ICON_PATH_" + num, ""));
                int iconNumber = preferences.getInt("ACTION_ON_ICON_" + num, 0);
                if ((rightButton.getType() == TrinketButton.Type.CALL || rightButton.getType() == TrinketButton.Type.DTMF) && iconNumber == 0 && TextUtils.isEmpty(rightButton.getName())) {
                    iconNumber = 5;
                }
                rightButton.setIconNumber(iconNumber);
            }
            item.setRightButton(rightButton);

            trinket.addActionItem(item);
        }

        // When their keys are missing, requests default to name<i> and command<i>, e.g. name0 and
        // command0.
        int numOfRequests = preferences.getInt("NUMBER_OF_REQUESTS", 0);
        for (int i = 0; i < numOfRequests; i++) {
            final String num = String.valueOf(i);
            RequestItem item = new RequestItem();
            item.setName(preferences.getString("REQUEST_NAME_" + num, "name" + num));
            item.setCommand(preferences.getString("REQUEST_COMMAND_" + num, "command" + num));
            trinket.addRequestItem(item);
        }

        trinket.setDisplaySizeInPercent(preferences.getInt("DISPLAY_SIZE", 36));
        trinket.setSmsPassword(preferences.getString("SMS_PASSWORD", ""));
        // A stored 0 means BEGIN; any other value, e.g. 1, means END.
        trinket.setSmsPasswordPosition(
            preferences.getInt("SMS_PASS_POS", 0) == 0 ? Trinket.SmsPasswordPosition.BEGIN : Trinket.SmsPasswordPosition.END
        );
        trinket.setVibrateOnClick(preferences.getBoolean("BUTTON_PRESSED_VIBRO", true));
        trinket.setGPSCoordinatesFormat(preferences.getInt("COORDINATES_FORMAT", 0));
        // Stored map types are remapped: 0 to 1, 1 to 3, 2 to 2 and 3 to 4. Any other value
        // matches no case, so the setter is not called.
        switch (preferences.getInt("GOOGLE_MAP_TYPE", 0)) {
            case 0:
                trinket.setGoogleMapType(1);
                break;
            case 1:
                trinket.setGoogleMapType(3);
                break;
            case 2:
                trinket.setGoogleMapType(2);
                break;
            case 3:
                trinket.setGoogleMapType(4);
                break;
        }
        trinket.setYandexMapType(preferences.getInt("YANDEX_MAP_TYPE", 0));
        trinket.setUseCustomNotification(preferences.getBoolean("USE_CUSTOM_NOTIFICATION", true));
        // These two counts are stored as strings and parsed here. A non-numeric value makes
        // Integer.parseInt throw NumberFormatException out of this method.
        trinket.setNumberOfNotificationRepetitions(Integer.parseInt(preferences.getString("NUMBER_OF_NOTIFICATION_REPEAT", "0")));
        trinket.setPeriodOfNotificationRepetitions(Integer.parseInt(preferences.getString("PERIOD_OF_NOTIFICATION_REPEAT", "15")));

        String sound = preferences.getString("INC_SMS_SOUND", "");
        trinket.setNotificationSoundPath(sound);

        trinket.setVibrateOnNotificationAlways(preferences.getBoolean("INC_SMS_VIBRO", false));
        trinket.setNotPlayNotificationSoundFirstTime(preferences.getBoolean("DISABLE_SOUND_FIRST_TIME", false));
        trinket.setPlaySoundEvenIfSilenceMode(preferences.getBoolean("SOUND_WHEN_SILENCE", false));
        trinket.setLogDateFormat(preferences.getString("DATE_FORMAT", "dd.MM.yy"));
        trinket.setLogTimeFormat(preferences.getString("TIME_FORMAT", "kk:mm:ss"));
        trinket.setIncomingMessageLogFormat(preferences.getInt("INC_FORMAT", -1));

        // A stored value of default becomes an empty sound path. This check runs last, so it
        // overrides the value set from INC_SMS_SOUND.
        if ("default".equals(trinket.getNotificationSoundPath()))
            trinket.setNotificationSoundPath("");

        return trinket;
    }

    /**
     * Maps a stored text-size string to a font size: 16 to MEDIUM, 18 to LARGE and 22 to
     * VERY_LARGE. Anything else, including null, gives SMALL.
     */
    public final AppConfig.FontSize parseTextSize(String textSize) {
        if ("16".equals(textSize)) {
            return AppConfig.FontSize.MEDIUM;
        } else if ("18".equals(textSize)) {
            return AppConfig.FontSize.LARGE;
        } else if ("22".equals(textSize)) {
            return AppConfig.FontSize.VERY_LARGE;
        }
        return AppConfig.FontSize.SMALL;
    }

    /**
     * Maps a stored button type: 1 to SMS, 3 to PARAMETRIZED and 31 to PARAMETER. Type 2 gives
     * CALL when the command is empty or null and DTMF otherwise. 0 and unknown values give NONE.
     */
    public final TrinketButton.Type parseButtonType(int typeInt, String command) {
        switch (typeInt) {
            case 0:
            default:
                return TrinketButton.Type.NONE;
            case 1:
                return TrinketButton.Type.SMS;
            case 2:
                return TextUtils.isEmpty(command) ? TrinketButton.Type.CALL : TrinketButton.Type.DTMF;
            case 3:
                return TrinketButton.Type.PARAMETRIZED;
            case 31:
                return TrinketButton.Type.PARAMETER;
        }
    }

    /**
     * Converts the cursor's current row into an unsaved SMS Schedule with the given id, position
     * and realm name. A column the cursor lacks (index -1) is skipped, and its field keeps its
     * default.
     */
    public final Schedule scheduleFromCursor(Cursor cursor, long guid, int position, String trinketRealmName) {
        final Schedule schedule = new Schedule();
        schedule.setId(guid);
        schedule.setPosition(position);
        schedule.setTrinketRealmName(trinketRealmName);
        schedule.setType(Schedule.ScheduleType.SMS);

        int columnIndex;
        columnIndex = cursor.getColumnIndex("days_of_week");
        if (columnIndex >= 0) {
            // Days are digits in one string, 1 for Monday through 7 for Sunday, so 135 selects
            // Monday, Wednesday and Friday.
            final String daysOfWeek = cursor.getString(columnIndex);
            schedule.setMonday(daysOfWeek.contains("1"));
            schedule.setTuesday(daysOfWeek.contains("2"));
            schedule.setWednesday(daysOfWeek.contains("3"));
            schedule.setThursday(daysOfWeek.contains("4"));
            schedule.setFriday(daysOfWeek.contains("5"));
            schedule.setSaturday(daysOfWeek.contains("6"));
            schedule.setSunday(daysOfWeek.contains("7"));
        }
        // With at least one day selected, the schedule uses DAYS_OF_WEAK periodicity with both
        // counts at -1. Otherwise it is ONCE, with an initial count of 1 and a count of 0.
        if (schedule.hasSelectedDaysOfWeek()) {
            schedule.setInitialCount(-1);
            schedule.setCount(-1);
            schedule.setPeriodicity(Schedule.Periodicity.DAYS_OF_WEAK);
        } else {
            schedule.setInitialCount(1);
            schedule.setCount(0);
            schedule.setPeriodicity(Schedule.Periodicity.ONCE);
        }

        columnIndex = cursor.getColumnIndex("details");
        if (columnIndex >= 0) {
            schedule.setName(cursor.getString(columnIndex));
        }

        columnIndex = cursor.getColumnIndex("message");
        if (columnIndex >= 0) {
            schedule.setCommand(cursor.getString(columnIndex));
        }

        int columnIndex1 = cursor.getColumnIndex("hours");
        int columnIndex2 = cursor.getColumnIndex("minutes");
        // A time is added only when both the hours and minutes columns exist. For example, 7 and
        // 30 append one Time of 7:30 to the schedule's time list.
        if ((columnIndex1 >= 0) && (columnIndex2 >= 0)) {
            final Time time = new Time();
            time.setHours(cursor.getInt(columnIndex1));
            time.setMinutes(cursor.getInt(columnIndex2));
            schedule.getTime().add(time);
        }

        // Only whether next_run is non-zero is used. Non-zero makes recalculateNextRun compute a
        // fresh value instead of copying the stored one, while zero or a missing column sets null.
        columnIndex = cursor.getColumnIndex("next_run");
        if (columnIndex >= 0) {
            if (cursor.getLong(columnIndex) != 0L) {
                schedule.recalculateNextRun();
            } else {
                schedule.setNextRun(null);
            }
        } else {
            schedule.setNextRun(null);
        }

        return schedule;
    }

}
