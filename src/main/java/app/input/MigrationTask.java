/*
 * Converts data left by an older install into the current storage when the default preferences
 * still hold USER_AGREE_WITH_TERMS, then reports completion to a waiting screen. doInBackground
 * first upgrades the preference files step by step by stored APP_VERSION. For each trinket id it
 * then turns the per-trinket preferences into a Realm record, copies that trinket's rows from
 * log.db and schedules.db into Realm, and deletes the old preference file. After that it copies
 * app-wide settings into the AppConfig object and clears the old preferences and database files.
 * onPostExecute then either moves the UpdateFinishFragment on or marks it to do so later.
 */
package app.input;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.SparseArray;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.alerts.LogMessageSaveTransaction;
import app.alerts.PreferencesMigrator;
import app.alerts.ScheduleSaveTransaction;
import app.ui.fragment.UpdateFinishFragment;

import ru.ixtenix.oleg.gsm.trinket.GSMTrinket;
import ru.ixtenix.oleg.gsm.trinket.model.AppConfig;
import ru.ixtenix.oleg.gsm.trinket.model.LogMessage;
import ru.ixtenix.oleg.gsm.trinket.model.Schedule;

public class MigrationTask extends AsyncTask<Void, Void, Void>
{
    /**
     * Only read in onPostExecute, where it is cast to UpdateFinishFragment, so any non-null value
     * must be that fragment or the cast throws.
     */
    public final Callback callback;

    /**
     * Declares no methods and serves only as the type of the callback field.
     */
    public interface Callback
    {
    }

    public MigrationTask(Callback callback)
    {
        this.callback = callback;
    }

    @Override
    public Void doInBackground(Void... params)
    {
        PreferencesMigrator migrator = new PreferencesMigrator();

        LogMessage.MessageType sent = LogMessage.MessageType.OUTGOING_SMS;
        LogMessage.MessageType incoming = LogMessage.MessageType.INCOMING;
        LogMessage.MessageType incomingRead = LogMessage.MessageType.INCOMING_READ;
        LogMessage.MessageType call = LogMessage.MessageType.OUTGOING_CALL;
        LogMessage.MessageType error = LogMessage.MessageType.ERROR;
        LogMessage.MessageType errorRead = LogMessage.MessageType.ERROR_READ;

        // Every preference file, database path and file directory below is resolved through this
        // one context.
        Context context = GSMTrinket.instance.localizedContext;

        // Opens the file under the package name plus "_preferences", the name Android uses for
        // default preferences, where the old install kept its settings.
        SharedPreferences pref = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);

        if (pref.contains("USER_AGREE_WITH_TERMS")) // Старое приложение
        {
            SharedPreferences.Editor editor = pref.edit();

            // Read once and never updated, so each of the three upgrade steps below compares
            // against the original value; with 0 stored, all three run in order.
            int oldVersion = pref.getInt("APP_VERSION", 0);

            // Moves per-trinket keys from the shared file into "trinket0"; USER_AGREE_WITH_TERMS,
            // APP_PASSWORD, SECURITY_LEVEL and LANGUAGE stay behind because the AppConfig step
            // reads them later.
            if (oldVersion < 4)
            {
                Map<String, ?> keys = pref.getAll();

                Set<String> keysSet = keys.keySet();

                SharedPreferences prefNew = context.getSharedPreferences("trinket0", Context.MODE_MULTI_PROCESS);
                SharedPreferences.Editor editorNew = prefNew.edit();

                for (String k : keysSet) {
                    // The trinket name is renamed to TRINKET_NAME in the new file and kept in the
                    // old file with a "0" suffix, keyed to trinket id 0.
                    if (k.equals("GUARDED_OBJECT")) {
                        Object v = keys.get(k);
                        String val = (String) v;
                        editorNew.putString("TRINKET_NAME", val);
                        editorNew.apply();
                        editor.putString("TRINKET_NAME" + "0", val);
                        editor.remove("GUARDED_OBJECT");
                        editor.apply();
                    } else if (k.equals("PHONE_NUMBER")) {
                        Object v = keys.get(k);
                        String val = (String) v;
                        editorNew.putString("PHONE_NUMBER", val);
                        editorNew.apply();
                        editor.putString("PHONE_NUMBER" + "0", val);
                        editor.remove("PHONE_NUMBER");
                        editor.apply();
                    } else if (k.equals("USER_AGREE_WITH_TERMS")) {
                        continue;
                    } else if (k.equals("APP_PASSWORD")) {
                        continue;
                    } else if (k.equals("SECURITY_LEVEL")) {
                        continue;
                    } else if (k.equals("LANGUAGE")) {
                        continue;
                    } else {
                        // Only String, Integer and Boolean values are moved and removed; a value
                        // of another type is neither copied nor removed, and remains until the
                        // final clear.
                        Object v = keys.get(k);

                        if (v instanceof String) {
                            String val = (String) v;
                            editorNew.putString(k, val);
                            editorNew.apply();
                            editor.remove(k);
                            editor.apply();
                        } else if (v instanceof Integer) {
                            int val = (Integer) v;
                            editorNew.putInt(k, val);
                            editorNew.apply();
                            editor.remove(k);
                            editor.apply();
                        } else if (v instanceof Boolean) {
                            boolean val = (Boolean) v;
                            editorNew.putBoolean(k, val);
                            editorNew.apply();
                            editor.remove(k);
                            editor.apply();
                        }
                    }
                }
                // Registers the single migrated trinket as id 0; the later steps split this
                // comma-separated list.
                editor.putString("TRINKETS_IDS", "0");

                editor.putInt("APP_VERSION", 4);
                editor.apply();
            }

            // Replaces each action's "as call" flag with an integer type, for both the off and on
            // command of every action index up to NUMBER_OF_ACTIONS.
            if (oldVersion < 29) {
                String trinketsIdsString = pref.getString("TRINKETS_IDS", "0");

                String[] trinketIdsList = trinketsIdsString.split(",");

                for (String id : trinketIdsList) {
                    SharedPreferences prths = context.getSharedPreferences("trinket" + id, Context.MODE_MULTI_PROCESS);
                    SharedPreferences.Editor editten = prths.edit();

                    int numberOfActions = prths.getInt("NUMBER_OF_ACTIONS", 0);
                    for (int i = 0; i < numberOfActions; i++) {
                        String offCommand = prths.getString("ACTION_OFF_COMMAND_" + Integer.toString(i), "");
                        boolean offAsCall = prths.getBoolean("ACTION_OFF_AS_CALL" + Integer.toString(i), false);
                        // Type 2 when the action was sent as a call, else 0 for an empty command
                        // and 1 for a non-empty one; for example command "#1" with flag false
                        // gives 1, and flag true gives 2 whatever the command.
                        if (offCommand.equals("") || offAsCall) {
                            if (offAsCall)
                                editten.putInt("ACTION_OFF_TYPE" + Integer.toString(i), 2);
                            else
                                editten.putInt("ACTION_OFF_TYPE" + Integer.toString(i), 0);
                        } else
                            editten.putInt("ACTION_OFF_TYPE" + Integer.toString(i), 1);
                        editten.remove("ACTION_OFF_AS_CALL" + Integer.toString(i));

                        String onCommand = prths.getString("ACTION_ON_COMMAND_" + Integer.toString(i), "");
                        boolean onAsCall = prths.getBoolean("ACTION_ON_AS_CALL" + Integer.toString(i), false);
                        if (onCommand.equals("") || onAsCall) {
                            if (onAsCall)
                                editten.putInt("ACTION_ON_TYPE" + Integer.toString(i), 2);
                            else
                                editten.putInt("ACTION_ON_TYPE" + Integer.toString(i), 0);
                        } else
                            editten.putInt("ACTION_ON_TYPE" + Integer.toString(i), 1);
                        editten.remove("ACTION_ON_AS_CALL" + Integer.toString(i));
                    }
                    // One apply per trinket file commits all action types and flag removals for
                    // that trinket together.
                    editten.apply();
                }
                editor.putInt("APP_VERSION", 29);
                editor.apply();
            }

            if (oldVersion < 30) {
                // Maps the old stored click-protection words onto PreferencesMigrator.typeNames; a
                // value matching no case is left unchanged.
                String clickP = pref.getString("CLICK_PROTECTION", PreferencesMigrator.typeNames[0]);
                switch (clickP) {
                    case "doppio": {
                        // Double click
                        editor.putString("CLICK_PROTECTION", PreferencesMigrator.typeNames[2]);
                        break;
                    }
                    case "lungo": {
                        // Long click
                        editor.putString("CLICK_PROTECTION", PreferencesMigrator.typeNames[1]);
                        break;
                    }
                    case "breve": {
                        // No protection
                        editor.putString("CLICK_PROTECTION", PreferencesMigrator.typeNames[0]);
                        break;
                    }
                    case "conferma": {
                        // Confirmation dialog
                        editor.putString("CLICK_PROTECTION", PreferencesMigrator.typeNames[3]);
                        break;
                    }

                }
                editor.putInt("APP_VERSION", 30);
                editor.apply();
            }

            // Инкрементное обновление данных пультов
            String trinketsIdsString = pref.getString("TRINKETS_IDS", "0");

            String[] trinketIdsList = trinketsIdsString.split(",");

            for (String id : trinketIdsList)
            {
                SharedPreferences prths = context.getSharedPreferences("trinket" + id, Context.MODE_MULTI_PROCESS);
                // Maps each stored display color to a message type, because log rows only record a
                // color; if two settings share a color, the later put wins, so equal unread and
                // read incoming colors both become INCOMING_READ.
                SparseArray<LogMessage.MessageType> colorsTypes = new SparseArray<>();

                colorsTypes.put(prths.getInt("SENDING_COLOR", Color.GRAY), sent);
                colorsTypes.put(prths.getInt("SENT_COLOR", Color.LTGRAY), sent);
                colorsTypes.put(prths.getInt("DELIVERED_COLOR", Color.WHITE), sent);
                colorsTypes.put(prths.getInt("INCOMING_UNREAD_COLOR", Color.GREEN), incoming);
                colorsTypes.put(prths.getInt("INCOMING_READ_COLOR", Color.parseColor("#ff82e682")), incomingRead);
                colorsTypes.put(prths.getInt("OUTGOING_CALL_COLOR", Color.parseColor("#fffffc73")), call);
                colorsTypes.put(prths.getInt("ERROR_UNREAD_COLOR", Color.RED), error);
                colorsTypes.put(prths.getInt("ERROR_READ_COLOR", Color.parseColor("#ffe68282")), errorRead);

                // Мигрируем данные из настроек (все из них)
                Integer trinketRealmNo = migrator.migrateFromPrefs(prths);

                // The path climbs from the files directory to its sibling shared_prefs folder; the
                // file is removed whether or not migrateFromPrefs returned a realm number, after
                // the preferences have already been read.
                File file = new File(context.getFilesDir(), "../shared_prefs/trinket" + id + ".xml");

                file.delete();

                // A null result skips the log and schedule import for this trinket.
                if (trinketRealmNo != null)
                {
                    // Создаем отдельный Realm для данных о сообщениях журнала
                    Realm trinketRealm = GSMTrinket.openNamedRealm(String.format(Locale.US, "trinket%1$d.realm", trinketRealmNo));

                    SQLiteDatabase LogDb = null;
                    Cursor cursor = null;
                    int version;

                    try
                    {
                        LogDb = SQLiteDatabase.openDatabase(
                                GSMTrinket.instance.localizedContext.getDatabasePath("log.db").getAbsolutePath(), null, SQLiteDatabase.OPEN_READWRITE);

                        // Only version 1 is upgraded; that adds trinket_id with default 0, so rows
                        // written before the column existed belong to trinket "0".
                        version = LogDb.getVersion();

                        if (version == 1)
                        {
                            LogDb.execSQL("ALTER TABLE messages ADD trinket_id TEXT NOT NULL DEFAULT 0");
                            LogDb.setVersion(2);
                        }

                        // Column indexes used below follow this array: 0 date, 1 send_time, 2
                        // delivered_time, 3 details, 4 message, 5 color.
                        cursor = LogDb.query("messages",
                                new String[]{"date", "send_time", "delivered_time", "details", "message", "color"},
                                "trinket_id = ?", new String[]{id}, null, null, null);

                        if (cursor != null)
                            while (cursor.moveToNext())
                            {
                                try
                                {
                                    int color = cursor.getInt(5);
                                    // A color not found in colorsTypes gives UNKNOWN rather than
                                    // failing.
                                    LogMessage.MessageType type = colorsTypes.get(color, LogMessage.MessageType.UNKNOWN);
                                    LogMessage message = new LogMessage(type);

                                    message.setDate(cursor.getLong(0));

                                    final String msgText = cursor.getString(4);
                                    message.setMessage(TextUtils.isEmpty(msgText) ? "" : msgText);

                                    final String detailsText = cursor.getString(3);
                                    message.setDetails(TextUtils.isEmpty(detailsText) ? "" : detailsText);

                                    // For error types, send_time holds the error text rather than
                                    // a time, so it is copied as text instead of being parsed.
                                    if (message.getType() == error || message.getType() == errorRead) {
                                        String errMsgText = cursor.getString(1);
                                        message.setError(TextUtils.isEmpty(errMsgText) ? "" : errMsgText);
                                    }
                                    else
                                    {
                                        try
                                        {
                                            // Any text that does not parse as a long, including
                                            // null, leaves the send date null instead of stopping
                                            // the import.
                                            long sendTime = Long.parseLong(cursor.getString(1));

                                            message.setSendDate(new Date(sendTime));
                                        } catch (Exception e)
                                        {
                                            message.setSendDate(null);
                                        }
                                    }

                                    try
                                    {
                                        long deliveredTime = Long.parseLong(cursor.getString(2));

                                        message.setDeliveredDate(new Date(deliveredTime));
                                    } catch (Exception e)
                                    {
                                        message.setDeliveredDate(null);
                                    }

                                    // Each message is saved in its own transaction, so if a later
                                    // row fails, messages saved before it stay in the trinket
                                    // realm.
                                    trinketRealm.executeTransaction(new LogMessageSaveTransaction(message));
                                }
                                catch (Exception e)
                                {
                                    // Перенос журнала прекращается на первой ошибке
                                    break;
                                }
                            }
                    } catch (Exception e)
                    {
                        // Ничего тут поделать не получится, придется пропустить миграцию
                    } finally
                    {
                        // The nested finally makes sure the trinket realm is closed even if
                        // closing the cursor or database throws.
                        try
                        {
                            if (cursor != null && !cursor.isClosed())
                                cursor.close();

                            if (LogDb != null && LogDb.isOpen())
                                LogDb.close();
                        } finally
                        {
                            if (trinketRealm != null)
                                trinketRealm.close();
                        }
                    }

                    // Получаем данные о расписаниях
                    String realmName = String.format(Locale.US, "trinket%1$d.realm", trinketRealmNo);

                    Realm schedulesRealm = GSMTrinket.openSchedulesRealm();

                    try
                    {
                        RealmResults<Schedule> sch = schedulesRealm.where(Schedule.class).findAll();

                        // New ids continue after the highest existing id in all schedules; with
                        // ids up to 5 stored, the first imported schedule gets 6, and with none it
                        // gets 1.
                        long id0 = 1;

                        if (sch != null && sch.size() > 0)
                            id0 = sch.sort("mId", Sort.DESCENDING).first().getId() + 1;

                        sch = schedulesRealm.where(Schedule.class).equalTo("mTrinketRealmName", realmName).findAll();

                        // Positions are counted only within this trinket's realm name, so each
                        // trinket's imported schedules follow its own highest position, starting
                        // at 1 when it has none.
                        int pos = 1;

                        if (sch != null && sch.size() > 0)
                            pos = sch.sort("mPosition", Sort.DESCENDING).first().getPosition() + 1;

                        // cursor still refers to the closed log cursor here; the isClosed check in
                        // the finally below keeps it from being closed twice if opening
                        // schedules.db fails.
                        LogDb = null;

                        try
                        {
                            LogDb = SQLiteDatabase.openDatabase(
                                    GSMTrinket.instance.localizedContext.getDatabasePath("schedules.db").getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY);

                            // Rows are read in order of details, so ids and positions are handed
                            // out in that order.
                            cursor = LogDb.query("schedules",
                                    new String[]{"details", "message", "hours", "minutes", "days_of_week"},
                                    "trinket_id = ?", new String[]{id}, null, null, "details");

                            if (cursor != null)
                                while (cursor.moveToNext())
                                {
                                    Schedule schedule;

                                    try {
                                        // id0 and pos advance once per row; a row that cannot be
                                        // converted ends this trinket's schedule import, keeping
                                        // the ones saved before it.
                                        schedule = migrator.scheduleFromCursor(cursor, id0++, pos++, realmName);
                                    }
                                    catch (Exception e)
                                    {
                                        break;
                                    }

                                    schedulesRealm.executeTransaction(new ScheduleSaveTransaction(schedule));
                                }
                        } catch (Exception e)
                        {
                            // Ничего тут поделать не получится, придется пропустить миграцию
                        } finally
                        {
                            if (cursor != null && !cursor.isClosed())
                                cursor.close();

                            if (LogDb != null && LogDb.isOpen())
                                LogDb.close();
                        }
                    }
                    finally
                    {
                        // Closed in the outer finally so the schedules realm is released even if
                        // the id or position queries throw.
                        schedulesRealm.close();
                    }
                }
            }

            Realm migrationRealm = Realm.getDefaultInstance();

            try
            {
                // Settings are copied only into an AppConfig that already exists in the default
                // realm; with none, this step changes nothing.
                AppConfig appConfig = migrationRealm.where(AppConfig.class).findFirst();

                if (appConfig != null)
                {
                    // Пароль
                    String pass = pref.getString("APP_PASSWORD", "");

                    // The PIN and security level are set only when an old password exists, and the
                    // PIN is forced to four characters: "12" becomes "1200", "123456" becomes
                    // "1234".
                    if (!TextUtils.isEmpty(pass))
                    {
                        if (pass.length() < 4)
                            while (pass.length() < 4)
                                pass += "0";
                        else if (pass.length() > 4)
                            pass = pass.substring(0, 4);

                        appConfig.setPinCode(pass);
                        appConfig.setSecurityLevel(pref.getInt("SECURITY_LEVEL", 0));
                    }

                    // Параметры приложения
                    String language = pref.getString("LANGUAGE", "default");

                    // Any stored language other than "en" or "ru", including the "default"
                    // fallback, maps to DEFAULT.
                    if ("en".equals(language))
                        appConfig.setLanguage(AppConfig.Language.EN);
                    else if ("ru".equals(language))
                        appConfig.setLanguage(AppConfig.Language.RU);
                    else
                        appConfig.setLanguage(AppConfig.Language.DEFAULT);

                    // Index 0 and any value outside indexes 1 to 3 fall through to no protection.
                    String clickP = pref.getString("CLICK_PROTECTION", PreferencesMigrator.typeNames[0]);
                    if (clickP.equals(PreferencesMigrator.typeNames[1]))
                        appConfig.setClickProtection(AppConfig.ClickProtection.LONG_CLICK);
                    else if (clickP.equals(PreferencesMigrator.typeNames[2]))
                        appConfig.setClickProtection(AppConfig.ClickProtection.DOUBLE_CLICK);
                    else if (clickP.equals(PreferencesMigrator.typeNames[3]))
                        appConfig.setClickProtection(AppConfig.ClickProtection.CONFIRMATION_DIALOG);
                    else
                        appConfig.setClickProtection(AppConfig.ClickProtection.NO);

                    boolean uA = pref.getBoolean("USER_AGREE_WITH_TERMS", false);
                    appConfig.setUserAgreeWithTerms(uA);
                    appConfig.setDisplayAds(pref.getBoolean("ADS", true));
                    appConfig.setSchedulesNotification(pref.getBoolean("SCHEDULES_NOTIFICATION", false));
                    appConfig.setDeliveryReport(pref.getBoolean("DELIVERY_REPORT", true));

                    // Each font size is stored as text, falls back to "14" when missing, and is
                    // converted by parseTextSize.
                    String trinketTextSize = pref.getString("TRINKET_DISPLAY_FONT", "14");
                    appConfig.setTrinketDisplayFontSize(migrator.parseTextSize(trinketTextSize));

                    String logTextSize = pref.getString("LOG_MESSAGE_FONT", "14");
                    appConfig.setLogItemFontSize(migrator.parseTextSize(logTextSize));

                    String bodyButtonTextSize = pref.getString("TRINKET_BODY_FONT", "14");
                    appConfig.setTrinketBodyFontSize(migrator.parseTextSize(bodyButtonTextSize));

                    String choiceButtonTextSize = pref.getString("TRINKET_BUTTONS_FONT", "14");
                    appConfig.setTrinketButtonFontSize(migrator.parseTextSize(choiceButtonTextSize));
                }
            }
            finally
            {
                migrationRealm.close();
            }

            // Очищаем старые настройки
            pref.edit().clear().apply();

            // Удаляем старые базы данных
            try
            {
                // The "-journal" file is SQLite's rollback journal beside the database and is
                // removed with it; any failure while deleting is ignored.
                File file = context.getDatabasePath("log.db");

                if (file != null)
                {
                    File file1 = new File(file.getAbsolutePath() + "-journal");

                    file.delete();

                    file1.delete();
                }
            } catch (Exception e)
            {
            }

            try
            {
                // Same deletion as for log.db, applied to the schedules database and its journal.
                File file = context.getDatabasePath("schedules.db");

                if (file != null)
                {
                    File file1 = new File(file.getAbsolutePath() + "-journal");

                    file.delete();

                    file1.delete();
                }
            } catch (Exception e)
            {
            }
        }

        // Runs on every start, migrated or not, and throws NullPointerException from the worker
        // thread if the event store is null.
        Objects.requireNonNull(GSMTrinket.instance.getEventStore());

        return null;
    }

    @Override
    public void onPostExecute(Void aVoid)
    {
        super.onPostExecute(aVoid);

        if (callback != null)
        {
            // When the fragment is not resumed, navigating now is skipped and the navigated flag
            // records that the work has finished.
            UpdateFinishFragment ufp = (UpdateFinishFragment) callback;

            // Если мы уже свернулись, надо запомнить, что произошло
            if (ufp.isResumed())
            {
                ufp.navigateNext();
            } else
                ufp.navigated = true;
        }
    }
}
