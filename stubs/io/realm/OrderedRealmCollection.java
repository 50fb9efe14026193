// Stand-in for Realm (io.realm, not served here; its native runtime cannot load on the JVM).
package io.realm;

import java.util.List;

/** An ordered collection of stored objects: RealmResults or RealmList. */
public interface OrderedRealmCollection<E> extends List<E> {

    /** Deletes the object at that position from the Realm (and so from this collection). */
    void deleteFromRealm(int location);
}
