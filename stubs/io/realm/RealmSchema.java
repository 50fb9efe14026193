// Stand-in for Realm (io.realm, not served here; its native runtime cannot load on the JVM).
package io.realm;

import io.realm.internal.ColumnInfo;

/** The model classes of a Realm's configuration, found by class name. */
public class RealmSchema {

    private final BaseRealm realm;

    RealmSchema(BaseRealm realm) {
        this.realm = realm;
    }

    /** The schema of the model class with that simple name, or null when the Realm has none. */
    public RealmObjectSchema get(String className) {
        for (Class<? extends RealmModel> clazz : realm.configuration.modelClasses) {
            if (clazz.getSimpleName().equals(className)) {
                return new RealmObjectSchema(realm, clazz);
            }
        }
        return null;
    }

    /** Native column information; the in-memory store keeps objects, not columns. */
    ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        throw new UnsupportedOperationException("The in-memory Realm stand-in has no native columns for " + clazz.getName());
    }
}
