// Stand-in for Firebase Crashlytics' CrashlyticsCore (g.c.d.k.j.j.a0 in this release): holds the
// data-collection arbiter. It collects and sends nothing.
package g.c.d.k.j.j;

public final class a0 {
    /** The data-collection arbiter. */
    public final g0 b;

    public a0(g0 arbiter) {
        b = arbiter;
    }
}
