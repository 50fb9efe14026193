// Stand-in for Realm (io.realm, not served here; its native runtime cannot load on the JVM).
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;

/**
 * A list field of a model. Unmanaged it is a plain list. Managed (the list of a stored object) it
 * may change only inside a write transaction, and an unmanaged object added to it is stored (a
 * copy, or an update by primary key) and the stored object is what the list holds.
 */
public class RealmList<E> extends AbstractList<E> implements OrderedRealmCollection<E> {

    /** The store of the object that holds this list; null while unmanaged. */
    transient RealmStore store;
    final ArrayList<E> items = new ArrayList<>();

    public RealmList() {
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public E set(int location, E element) {
        E stored = manage(element);
        return items.set(location, stored);
    }

    @Override
    public void add(int location, E element) {
        E stored = manage(element);
        items.add(location, stored);
        modCount++;
    }

    /** Takes the object out of the list only; it stays in the Realm. */
    @Override
    public E remove(int location) {
        if (store != null) {
            store.checkInTransaction();
        }
        modCount++;
        return items.remove(location);
    }

    /** A query on the objects of this list. */
    public RealmQuery<E> where() {
        return new RealmQuery<>(this);
    }

    /** Deletes the object at that position from the Realm, and so from this list. */
    @Override
    public void deleteFromRealm(int location) {
        if (store == null) {
            throw new UnsupportedOperationException("This method is only available in managed mode.");
        }
        store.checkInTransaction();
        RealmObject object = (RealmObject) items.remove(location);
        modCount++;
        store.delete(object);
    }

    private E manage(E element) {
        if (store == null) {
            return element;
        }
        store.checkInTransaction();
        return (E) store.adopt(element);
    }
}
