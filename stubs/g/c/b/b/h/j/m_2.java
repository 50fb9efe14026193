// Stand-in for Google Play Billing internals (g.c.b.b.h.j.m_2 in this release): an immutable list.
package g.c.b.b.h.j;

import java.util.AbstractList;
import java.util.RandomAccess;

public abstract class m_2<E> extends AbstractList<E> implements RandomAccess {
}
