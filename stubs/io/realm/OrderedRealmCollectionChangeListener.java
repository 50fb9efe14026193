// Stand-in for Realm (io.realm, not served here; its native runtime cannot load on the JVM).
package io.realm;

public interface OrderedRealmCollectionChangeListener<T> {
    void onChange(T t, OrderedCollectionChangeSet changeSet);
}
