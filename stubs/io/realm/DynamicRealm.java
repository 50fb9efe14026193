// Stand-in for Realm (io.realm, not served here; its native runtime cannot load on the JVM).
package io.realm;

/** The Realm a RealmMigration gets: its schema reaches the stored objects by class name. */
public final class DynamicRealm extends BaseRealm {

    DynamicRealm(RealmStore store, RealmConfiguration configuration) {
        super(store, configuration);
    }
}
