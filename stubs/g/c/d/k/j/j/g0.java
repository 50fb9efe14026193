// Stand-in for Firebase Crashlytics' DataCollectionArbiter (g.c.d.k.j.j.g0 in this release): keeps
// whether crash data collection is on, stored in its own preferences, and a task that is resolved
// while it is on. Nothing waits on that task here and nothing is ever sent.
package g.c.d.k.j.j;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import g.c.b.b.m.h_2;
import g.c.d.g_2;

public final class g0 {
    private static final String KEY = "firebase_crashlytics_collection_enabled";

    /** The arbiter's preferences. */
    public final SharedPreferences a;
    /** The app. */
    public final g_2 b;
    /** Lock for the task below. */
    public final Object c = new Object();
    /** Resolved while collection is on. */
    public h_2<Void> d = new h_2<>();
    /** Whether d is resolved. */
    public boolean e;
    /** Whether the value came from the manifest. */
    public boolean f;
    /** Whether collection is on; null = not set. */
    public Boolean g_4;

    public g0(g_2 app) {
        b = app;
        a = app.a_4.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE);
        if (a.contains(KEY)) {
            g_4 = a.getBoolean(KEY, true);
        } else {
            g_4 = a(app.a_4);
            f = g_4 != null;
        }
        synchronized (c) {
            if (b()) {
                d.b(null);
                e = true;
            }
        }
    }

    /** The manifest's meta-data value for the key, or null when it is not there. */
    public Boolean a(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.containsKey(KEY)) {
                return info.metaData.getBoolean(KEY);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return null;
    }

    /** isAutomaticDataCollectionEnabled(): the set value, on when none is set. */
    public synchronized boolean b() {
        return g_4 == null || g_4;
    }
}
