// Stand-in for Google Play Billing internals (g.c.b.b.h.j.l_2 in this release): an immutable list
// over an array; d is the empty one.
package g.c.b.b.h.j;

public final class l_2<E> extends m_2<E> {

    public static final m_2<Object> d = new l_2<>(new Object[0]);

    private final Object[] items;

    l_2(Object[] items) {
        this.items = items;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
