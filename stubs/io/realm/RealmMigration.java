// Stand-in for Realm (io.realm, not served here; its native runtime cannot load on the JVM).
package io.realm;

/** Run when a Realm is opened with a configuration of a higher schema version than its store. */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
