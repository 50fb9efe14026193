// Stand-in for Realm (io.realm.internal, not served here; its native runtime cannot load on the JVM).
package io.realm.internal;

import io.realm.RealmModel;

/**
 * Implemented by Realm's generated proxies of managed objects. The in-memory store keeps the model
 * objects themselves, so no stored object is a proxy.
 */
public interface RealmObjectProxy extends RealmModel {

    void realm$injectObjectContext();

    /** A detached copy made at some depth of a copy from Realm. */
    final class CacheData<E extends RealmModel> {
    }
}
