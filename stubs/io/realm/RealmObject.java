// Stand-in for Realm (io.realm, not served here; its native runtime cannot load on the JVM).
package io.realm;

/**
 * Base of the stored model classes. An object is unmanaged until a Realm stores it; the stored
 * object is the very instance the store keeps. The state here is transient, so neither Gson nor
 * Java serialization carries it.
 */
public abstract class RealmObject implements RealmModel {

    /** The store that keeps this object; null while it is unmanaged. */
    transient RealmStore store;
    /** Set once the object was deleted from its store (or its insertion was rolled back). */
    transient boolean deleted;

    /**
     * The Realm of a managed object, null for an unmanaged one. A deleted object throws
     * IllegalStateException, since nothing may be read or written through it any more.
     */
    public Realm getRealm() {
        if (deleted) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        return store == null ? null : store.handle;
    }

    /** False once the object was deleted from its Realm; an unmanaged object is valid. */
    public boolean isValid() {
        return !deleted;
    }
}
