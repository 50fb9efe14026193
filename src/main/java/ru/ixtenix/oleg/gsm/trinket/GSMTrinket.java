/*
 * Android application object that, on start, sets logging, stores a collection flag in shared
 * preferences, points the default Realm at app_config.realm, seeds a default AppConfig when that
 * file is empty, resolves the app locale and builds a locale-adjusted Context, then posts a
 * TrinketInitTask for five seconds later. Static helpers open the schedules file or any named
 * file, each with its own schema version and migration. The localized context built in
 * attachBaseContext uses the system locale, since the stored language can only be read after
 * onCreate sets up Realm.
 */
package ru.ixtenix.oleg.gsm.trinket;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.LocaleList;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import g.c.b.b.m.h_2;
import g.c.d.g_2;
import g.c.d.k.i_2;
import g.c.d.k.j.j.a0;
import g.c.d.k.j.j.g0;
import g.f.l3;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.Locale;
import java.util.Objects;

import app.trinket.config.SaveConfigTransaction;
import app.trinket.config.TrinketHolder;
import app.trinket.config.TrinketInitTask;
import app.alerts.ConsentManager;
import app.alerts.NotificationHelper;
import app.alerts.AlarmScheduler;
import app.alerts.SmsSender;
import app.migration.NoOpMigration;
import app.migration.TrinketMigration;
import app.migration.ImportantUpdateMigration;
import app.input.AppLogger;

import ru.ixtenix.oleg.gsm.trinket.model.AppConfig;
import ru.ixtenix.oleg.gsm.trinket.realm.AppConfigModules;
import ru.ixtenix.oleg.gsm.trinket.realm.SchedulesModules;
import ru.ixtenix.oleg.gsm.trinket.realm.TrinketModules;
import ru.ixtenix.oleg.gsm.trinket.ui.activity.MainActivity;

public class GSMTrinket extends Application {
    @SuppressLint("StaticFieldLeak")
    public static GSMTrinket instance = null;

    /**
     * These three are created by their getters on first call; smsSender has no getter and is never
     * assigned in this class.
     */
    @Nullable public ConsentManager   toolbox;
    @Nullable public NotificationHelper dataStore;
    @Nullable public AlarmScheduler eventStore;
    @Nullable public SmsSender smsSender;
    public Runnable startupTask;
    public Handler handler;

    /**
     * Captured before createLocalizedContext changes Locale.getDefault(), so it keeps the device
     * locale used as the fallback.
     */
    public Locale systemLocale;
    public Locale appLocale;

    public Context localizedContext;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Сохраняем системную локаль
        systemLocale = Locale.getDefault();

        // Настраиваем локализованный контекст
        localizedContext = createLocalizedContext(base);
    }

    /**
     * Synchronized so concurrent first calls create one NoOpMigration; each call returns a Realm
     * at schema version 1 that the caller must close.
     */
    @NonNull
    public static synchronized Realm openSchedulesRealm() {
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder()
                .name("schedules.realm");
        if (NoOpMigration.instance == null) {
            NoOpMigration.instance = new NoOpMigration();
        }
        return Realm.getInstance(builder
                .migration(NoOpMigration.instance)
                .schemaVersion(1)
                .modules(new SchedulesModules())
                .allowQueriesOnUiThread(true)
                .allowWritesOnUiThread(true)
                .build());
    }

    /**
     * Appends the extension when absent, so "home" and "home.realm" open the same file, and the
     * migration is looked up by that completed name.
     */
    @NonNull
    public static synchronized Realm openNamedRealm(@NonNull String name) {
        if (!name.endsWith(".realm")) {
            name += ".realm";
        }
        return Realm.getInstance(new RealmConfiguration.Builder()
                .name(name)
                .migration(TrinketMigration.getInstance(name))
                .schemaVersion(3)
                .modules(new TrinketModules())
                .allowQueriesOnUiThread(true)
                .allowWritesOnUiThread(true)
                .build());
    }

    /**
     * Creates the instance on first call and returns the same one afterwards; the two getters
     * below follow the same pattern.
     */
    @NonNull
    public ConsentManager getToolbox() {
        if (toolbox == null) {
            toolbox = new ConsentManager();
        }
        return toolbox;
    }

    @NonNull
    public NotificationHelper getDataStore() {
        if (dataStore == null) {
            dataStore = new NotificationHelper();
        }
        return dataStore;
    }

    @NonNull
    public AlarmScheduler getEventStore() {
        if (eventStore == null) {
            eventStore = new AlarmScheduler();
        }
        return eventStore;
    }

    /**
     * Needs Realm.init and the default configuration from onCreate. A stored language other than
     * DEFAULT becomes a Locale from its lower-cased enum name, so a constant named EN would give
     * "en"; no stored config, or DEFAULT, falls back to systemLocale.
     */
    public final void loadAppLocale() {
        try (Realm r = Realm.getDefaultInstance()) {
            AppConfig config = r.where(AppConfig.class).findFirst();
            if (config != null && AppConfig.Language.DEFAULT != config.getLanguage()) {
                appLocale = new Locale(config.getLanguage().name().toLowerCase());
            } else {
                appLocale = systemLocale;
            }
        }
    }


    public final void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK is required because the activity is started from the application context;
        // SINGLE_TOP reuses MainActivity if it is already on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Also changes process-wide state: Locale.setDefault and, on API 24 and later, the default
     * LocaleList are set to appLocale, which is first replaced by systemLocale when null.
     */
    @NonNull
    public Context createLocalizedContext(Context context) {
        if (appLocale == null) {
            appLocale = systemLocale;
        }

        Locale.setDefault(appLocale);

        Resources resources = context.getResources();
        // Copying leaves the source context's Configuration untouched; only the returned context
        // carries the new locale.
        Configuration config = new Configuration(resources.getConfiguration());

        Context newContext;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            config.setLocale(appLocale);

            LocaleList localeList = new LocaleList(appLocale);
            LocaleList.setDefault(localeList);
            config.setLocales(localeList);

            newContext = context.createConfigurationContext(config);
        } else {
            // Для Android до 7.0
            config.setLocale(appLocale);
            newContext = context.createConfigurationContext(config);
        }

        return newContext;
    }

    @Override
    public void onConfigurationChanged(@androidx.annotation.NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Пересоздаем локализованный контекст при изменении конфигурации
        localizedContext = createLocalizedContext(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        // Логгер
        synchronized (AppLogger.class) {
            // OR-ing 9 sets bits 0 and 3 and keeps any bits already set.
            AppLogger.logLevel |= 9;
        }
        synchronized (AppLogger.class) {
            AppLogger.TAG = "gsmt";
        }
        synchronized (AppLogger.class) {
            AppLogger.fileLogEnabled = false;
        }

        AppLogger.info("===== Application started. Version: 4.3.4_(Google_Play)-39");

        // Enable Crashlytics collection
        g_2 firebaseApp = g_2.b();
        firebaseApp.a();
        i_2 crashlytics = firebaseApp.d.a(i_2.class);
        Objects.requireNonNull(crashlytics, "FirebaseCrashlytics component is not present.");
        a0 crashlyticsCore = crashlytics.a;
        // Fixed to TRUE, so the non-null branches below are taken: f is cleared, g_4 becomes TRUE
        // and the preference key is stored as true.
        Boolean collectionEnabled = Boolean.TRUE;
        g0 arbiter = crashlyticsCore.b;
        synchronized (arbiter) {
            if (collectionEnabled != null) {
                arbiter.f = false;
            }
            Boolean resolved;
            if (collectionEnabled != null) {
                resolved = collectionEnabled;
            } else {
                g_2 arbiterApp = arbiter.b;
                arbiterApp.a();
                resolved = arbiter.a(arbiterApp.a_4);
            }
            arbiter.g_4 = resolved;
            SharedPreferences.Editor editor = arbiter.a.edit();
            if (collectionEnabled != null) {
                editor.putBoolean("firebase_crashlytics_collection_enabled", true);
            } else {
                editor.remove("firebase_crashlytics_collection_enabled");
            }
            editor.apply();
            // e records whether d.b(null) has run for the current d: it runs at most once while
            // b() is true, and when b() is false a fresh h_2 replaces d so the call can happen
            // again later.
            synchronized (arbiter.c) {
                if (arbiter.b()) {
                    if (!arbiter.e) {
                        arbiter.d.b(null);
                        arbiter.e = true;
                    }
                } else if (arbiter.e) {
                    arbiter.d = new h_2<>();
                    arbiter.e = false;
                }
            }
        }

        // Config realm
        Realm.init(this);
        RealmConfiguration.Builder configBuilder = new RealmConfiguration.Builder()
                .name("app_config.realm")
                .schemaVersion(3);
        if (ImportantUpdateMigration.instance == null) {
            ImportantUpdateMigration.instance = new ImportantUpdateMigration();
        }
        Realm.setDefaultConfiguration(configBuilder
                .migration(ImportantUpdateMigration.instance)
                .modules(new AppConfigModules())
                .allowWritesOnUiThread(true)
                .allowQueriesOnUiThread(true)
                .build());
        // Create default settings if Realm is empty
        try (Realm r = Realm.getDefaultInstance()) {
            // Only a file with no objects is seeded; storing DEFAULT makes loadAppLocale fall back
            // to the system locale on first start.
            if (r.isEmpty()) {
                AppConfig stored = new AppConfig();
                stored.setLanguage(AppConfig.Language.DEFAULT);
                r.executeTransaction(new SaveConfigTransaction(stored));
            }
        }

        loadAppLocale();
        localizedContext = createLocalizedContext(this);
        l3.A(localizedContext);
        l3.n_2 = new TrinketHolder(this);
        if (l3.o_2) {
            l3.i();
        }

        // Created on the main thread, so the task posted below runs on the main looper 5000 ms
        // after onCreate.
        handler = new Handler();
        startupTask = new TrinketInitTask(this);
        handler.postDelayed(startupTask, 5000L);
    }
}
