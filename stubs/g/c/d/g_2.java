// Stand-in for Firebase core's FirebaseApp (g.c.d.g_2 in this release): the default app over the
// application context, with the component lookup that the Crashlytics block in
// GSMTrinket.onCreate uses. Nothing here talks to any server.
package g.c.d;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import g.c.d.k.i_2;

public final class g_2 {
    private static g_2 instance;

    /** The application context. */
    public final Context a_4;
    /** The app's components. */
    public final Components d;

    private g_2(Context context) {
        a_4 = context;
        d = new Components(this);
    }

    /** getInstance(): the default app of this process. */
    public static synchronized g_2 b() {
        Application application = ActivityThread.currentApplication();
        if (application == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        if (instance == null || instance.a_4 != application) {
            instance = new g_2(application);
        }
        return instance;
    }

    /** checkNotDeleted(): this stand-in's app is never deleted, so there is nothing to check. */
    public void a() {
    }

    /** The component container of one app; each component is made on first request. */
    public static final class Components {
        private final g_2 app;
        private final Map<Class<?>, Object> instances = new HashMap<>();

        Components(g_2 app) {
            this.app = app;
        }

        /** get(type): the component of that type, or null when the app has none. */
        public synchronized <T> T a(Class<T> type) {
            Object component = instances.get(type);
            if (component == null && type == i_2.class) {
                component = new i_2(app);
                instances.put(type, component);
            }
            return type.cast(component);
        }
    }
}
