// Stand-in for Firebase Crashlytics' FirebaseCrashlytics (g.c.d.k.i_2 in this release): holds the
// core whose data-collection arbiter GSMTrinket.onCreate sets. No report is ever sent.
package g.c.d.k;

import g.c.d.g_2;
import g.c.d.k.j.j.a0;
import g.c.d.k.j.j.g0;

public final class i_2 {
    /** The Crashlytics core. */
    public final a0 a;

    public i_2(g_2 app) {
        a = new a0(new g0(app));
    }
}
