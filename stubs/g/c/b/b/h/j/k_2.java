// Stand-in for Google Play Billing internals (g.c.b.b.h.j.k_2 in this release): holds the empty
// immutable list.
package g.c.b.b.h.j;

public final class k_2 {

    public static final m_2<Object> b = l_2.d;

    private k_2() {
    }
}
