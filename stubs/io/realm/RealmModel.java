// Stand-in for Realm (io.realm, not served here; its native runtime cannot load on the JVM).
package io.realm;

/** Marks a class whose objects a Realm can store. */
public interface RealmModel {
}
